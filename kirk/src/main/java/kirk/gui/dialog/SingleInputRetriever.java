package kirk.gui.dialog;

import java.awt.Frame;

/**
 *
 * <p>Title: SingleInputRetriever</p>
 * <p>Descritpion:</p>
 * <p>A simple retriever providing only one simple value
 *
 * <p>Responsibilities:</p>
 * <ul>
 * <li>Retrieves a simple return value from an input dialog.</li>
 * </ul>
 *
 * <p>Collaborators:</p>
 * <ul>
 * <li>SingleInputDialog</li>
 * </ul>
 *
 **/

public class SingleInputRetriever implements Retriever {


	// basic constructor

	/**
	 * Internal constructor
	 * @param owner the owner of the return value
	 * @param message the message of the value to be returned
	 * @param columns the number of columns of the text field
	 */
	protected SingleInputRetriever(Frame owner, String message, int columns) {
		// The half-constructed retriever is passed to the dialog, so retrieve can run before this
		// constructor returns.
		SingleInputDialog inputdialog=new SingleInputDialog(owner,this,message,columns);
		// The dialog is modal, so this call blocks until OK or Cancel closes it.
		inputdialog.show();
	}


	// retrieving

	/**
	 * Checks wether the result of the entry dialog is ok and prepares for the next value. Always returns true and remembers the value for later queries
	 * @param dialog the dialog that gives a value
	 * @return true
	 */
	public boolean retrieve(InputDialog dialog) {
		// The cast requires a SingleInputDialog; any other InputDialog throws ClassCastException.
		value=((SingleInputDialog) dialog).getValue();
		return true;
	}


	/**
	 * Retrieves the value stored
	 * @return the value stored
	 */
	protected String getValue() {
		return value;
	}


	// activating and utilities

	/**
	 * Retrieves a simple string value with an input dialog
	 * @param owner the owner of the value dialog
	 * @param message the message to be asked for in the value dialog
	 * @param columns the amount of columns for the input value dialog
	 * @return the answer of the value dialog
	 */
	public static String getValue(Frame owner, String message, int columns) {
		SingleInputRetriever retriever=new SingleInputRetriever(owner,message,columns);
		// Returns null when the user cancelled, because retrieve never ran.
		return retriever.getValue();
	}


	// variables

	/**
	 * The simple return value
	 */
	protected String value=null;

}
