package kirk.gui.dialog;

import java.awt.Frame;
import java.awt.event.ActionEvent;

/**
 *
 * <p>Title: InputDialog</p>
 * <p>Descritpion:</p>
 * <p>A popup dialog giving the user several options to enter a value.</p>
 *
 * <p>Responsibilities:</p>
 * <ul>
 * <li>Needs to determine wether a value was ok or not.</li>
 * </ul>
 *
 * <p>Collaborators:</p>
 * <ul>
 * <li>Retriever</li>
 * </ul>
 *
 **/

public abstract class InputDialog extends PopupDialog {


	// basic constructor

	/**
	 * Constructs an input dialog. Automatically shows up until the user has entered a correct value
	 * @param owner the owner of the input dialog
	 * @param retriever the retriever that checks wether the entered value is ok.
	 */
	public InputDialog(Frame owner, Retriever retriever) {
		super(owner,"Input Dialog");
		this.retriever=retriever;
	}


	// getting things done

	/**
	 * Handles the OK and CANCEL activities of the input dialog
	 * @param e the action event received from the components of the dialog
	 */
	public void actionPerformed(ActionEvent e) {
		// Only "OK" and "CANCEL" are handled here. This override replaces PopupDialog's, so a
		// "CLOSE" command does nothing in input dialogs.
		String command=e.getActionCommand();
		if (command.equals("OK")) {
			// The dialog closes only when the retriever accepts the value. On false it stays open
			// for another attempt.
			if (retriever.retrieve(this)) {
				close();
			}
		}
		else if (command.equals("CANCEL")) {
			// Cancel closes without calling the retriever, so no value is recorded.
			close();
		}
	}


	// variables

	/**
	 * The retriever for checking on the entered value
	 */
	protected Retriever retriever;

}
