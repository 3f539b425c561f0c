package kirk.gui.dialog;

import java.awt.Button;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;

import kirk.gui.layout.CenteredLineLayout;

/**
 *
 * <p>Title: MessageDialog</p>
 * <p>Descritpion:</p>
 * <p>A little pop-up displaying a message</p>
 *
 * <p>Responsibilities:</p>
 * <ul>
 * <li>Displays a message with an OK button.</li>
 * </ul>
 *
 * <p>Collaborators:</p>
 * <ul>
 * <li>PopupDialog</li>
 * </ul>
 *
 **/

public class MessageDialog extends PopupDialog {


	// basic constructor

	/**
	 * Constructs a new message dialog that will automatically break the message into several new lines
	 * @param owner the owner of the message dialog
	 * @param title the title of the message dialog
	 * @param message the message to be displayed
	 * @param amount the maximum amount of charachters in one line - if wrongly cut, lines will be bigger
	 */
	public MessageDialog(Frame owner, String title, String message, int amount) {
		super(owner,title);
		setLayout(new CenteredLineLayout());
		// A positive amount splits the message with convertMessage into one centered label per
		// line, inside a panel with no gaps. Zero or a negative amount keeps the whole message on
		// a single label.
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
		Button okbutton=new Button("OK");
		// "CLOSE" is the command PopupDialog.actionPerformed reacts to, so pressing OK closes the
		// dialog.
		okbutton.setActionCommand("CLOSE");
		okbutton.addActionListener(this);
		add(okbutton);
	}


	/**
	 * Constructs a new message dialog that centers the message
	 * @param owner the owner of the message dialog
	 * @param title the title of the message dialog
	 * @param message the message to be displayed
	 */
	public MessageDialog(Frame owner, String title, String message) {
		// An amount of 0 means the message is not wrapped.
		this(owner,title,message,0);
	}

}
