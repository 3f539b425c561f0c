package kirk.gui.dialog;

import java.awt.Button;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

import kirk.gui.layout.CenteredLineLayout;

/**
 *
 * <p>Title: SingleInputDialog</p>
 * <p>Descritpion:</p>
 * <p>A popup dialog letting the user enter a value into a text field. Automatically shows up until the user has entered a correct value.</p>
 *
 * <p>Responsibilities:</p>
 * <ul>
 * <li>Lets the user enter a value into a text field</li>
 * </ul>
 *
 * <p>Collaborators:</p>
 * <ul>
 * <li>SingleInputRetriever</li>
 * </ul>
 *
 **/

public class SingleInputDialog extends InputDialog {


	// basic constructor

	/**
	 * Constructs a input dialog with a message and a text field. Constructs the dialog to an automatically fitting width
	 * @param owner the owner of the input dialog
	 * @param retriever the retriever that checks wether the entered value is ok.
	 * @param message the message that is displayed above the text field. Automatically wrapped to this message
	 * @param columns the number of columns of the text field
	 * @param amount the maximum amount of charachters in one line - if wrongly cut, lines will be bigger
	 */
	public SingleInputDialog(Frame owner, Retriever retriever, String message, int columns, int amount) {
		super(owner,retriever);
		setLayout(new CenteredLineLayout());
		// A positive amount wraps the message into one centered label per line. Zero or a negative
		// amount keeps a single label.
		if (amount>0) {
			String[] newmessage=convertMessage(message,amount);
			Panel messagepanel=new Panel(new CenteredLineLayout(0,0));
			add(messagepanel);
			for (int index=0;index<newmessage.length;index++) {
				Label messagelabel=new Label(newmessage[index],Label.CENTER);
				messagepanel.add(messagelabel);
			}
		}
		else {
			Label messagelabel=new Label(message,Label.CENTER);
			add(messagelabel);
		}
		// columns only sets the field's preferred width; it does not limit the input length.
		inputfield=new TextField(columns);
		add(inputfield);
		Panel buttonpanel=new Panel();
		Button okbutton=new Button("OK");
		// These command strings must match the ones InputDialog.actionPerformed compares against.
		// Any other string would be ignored and the button would do nothing.
		okbutton.setActionCommand("OK");
		okbutton.addActionListener(this);
		buttonpanel.add(okbutton);
		Button cancelbutton=new Button("Cancel");
		cancelbutton.setActionCommand("CANCEL");
		cancelbutton.addActionListener(this);
		// Both buttons share one panel, so they sit side by side in a single row under the
		// centered layout.
		buttonpanel.add(cancelbutton);
		// The children are added in order: message, input field, buttons. CenteredLineLayout
		// stacks them from top to bottom in that order.
		add(buttonpanel);
	}


	/**
	 * Constructs a input dialog with a message and a text field. Constructs the dialog to an automatically fitting width
	 * @param owner the owner of the input dialog
	 * @param retriever the retriever that checks wether the entered value is ok.
	 * @param message the message that is displayed above the text field
	 * @param columns the number of columns of the text field
	 */
	public SingleInputDialog(Frame owner, Retriever retriever, String message, int columns) {
		// An amount of 0 means the message is not wrapped.
		this(owner,retriever,message,columns,0);
	}


	// getting and setting

	/**
	 * Retrieves the value entered in the text field
	 * @return the value entered in the text field
	 */
	public String getValue() {
		// Read by SingleInputRetriever.retrieve when OK is pressed.
		return inputfield.getText();
	}


	// variables

	/**
	 * The input field for the value of the dialog
	 */
	protected TextField inputfield;

}
