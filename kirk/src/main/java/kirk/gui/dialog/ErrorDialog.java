package kirk.gui.dialog;

import java.awt.Frame;

/**
 *
 * <p>Title: ErrorDialog</p>
 * <p>Descritpion:</p>
 * <p>A popup dialog displaying an error.</p>
 *
 * <p>Responsibilities:</p>
 * <ul>
 * <li>Lets the user know an error appeared.</li>
 * </ul>
 *
 * <p>Collaborators:</p>
 * <ul>
 * <li>PopupDialog</li>
 * </ul>
 *
 **/

public class ErrorDialog extends MessageDialog {


	// basic constructor

	/**
	 * Constructs an error dialog
	 * @param owner the owner of the error dialog
	 * @param message the message describing the error
	 */
	public ErrorDialog(Frame owner, String message) {
		// Uses the fixed title "Error" and an amount of 0, so the message is never wrapped.
		super(owner,"Error",message);
	}

}
