package kirk.gui.dialog;

/**
 *
 * <p>Title: Retriever</p>
 * <p>Descritpion:</p>
 * <p>Understands a protocol to try and retrive a value from an input dialog.</p>
 *
 * <p>Responsibilities:</p>
 * <ul>
 * <li>Works as call back for a sophisticated input dialog.</li>
 * <li>Checks wether the value received from the input dialog is ok and prepares for next value.</li>
 * </ul>
 *
 * <p>Collaborators:</p>
 * <ul>
 * <li>PopupDialog</li>
 * </ul>
 *
 **/

public interface Retriever {


//	 retrieving

	/**
	 * Checks wether the result of the entry dialog is ok and prepares for the next value.
	 * @param dialog the dialog that gives a value
	 * @return wether the value is ok.
	 */
	boolean retrieve(InputDialog dialog);

}
