package kirk.gui.dialog;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.StringTokenizer;

import kirk.gui.closer.WindowCloser;

/**
 *
 * <p>Title: PopupDialog</p>
 * <p>Descritpion:</p>
 * <p>Superclass of all popup dialogs</p>
 *
 * <p>Responsibilities:</p>
 * <ul>
 * <li>Handles certain default behaviour such as centering and closing.</li>
 * </ul>
 *
 * <p>Collaborators:</p>
 * <ul>
 * <li>MessageDialog</li>
 * </ul>
 *
 **/

public abstract class PopupDialog extends Dialog implements ActionListener {


	// basic constructor

	/**
	 * Constructs a popup dialog as subclass
	 * @param owner the owner of the popup dialog
	 * @param title the title of the popup dialog
	 */
	public PopupDialog(Frame owner, String title) {
		// The third argument makes the dialog modal, so show() blocks the caller until close()
		// runs. SingleInputRetriever depends on this.
		super(owner,title,true);
		setLayout(null);
		setResizable(false);
		addWindowListener(new WindowCloser());
	}


	// putting things into action

	/**
	 * Handles basic button actions
	 * @param e the action event received from the system
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("CLOSE")) {
			close();
		}
	}


	/**
	 * Closes the dialog
	 */
	protected void close() {
		// Hiding ends the blocking show() call, and dispose then releases the native window.
		hide();
		dispose();
	}


	/**
	 * Handles the positioning of the dialog
	 */
	public void doLayout() {
		// The dialog resizes to its preferred size on every layout pass. The resize must come
		// before center(), which reads getWidth and getHeight.
		setSize(getPreferredSize());
		center();
		super.doLayout();
	}


	/**
	 * Centers the dialog
	 */
	protected void center() {
		Dimension screensize=Toolkit.getDefaultToolkit().getScreenSize();
		// Example: on a 1024x768 screen, a 300x100 dialog is placed at (362,334).
		setLocation((screensize.width-getWidth())/2,(screensize.height-getHeight())/2);
	}


	/**
	 * Converts a message of length about x into a string array
	 * @param message the message to be converted
	 * @param amount the about amount of characters per line
	 * @return an array representing all the lines of the converted message
	 */
	protected String[] convertMessage(String message, int amount) {
		// Delimiters are returned as tokens, so spacing and line breaks stay inside the lines that
		// are built.
		StringTokenizer tokenizer=new StringTokenizer(message," \t\n\r\f",true);
		ArrayList lines=new ArrayList();
		String token=null;
		StringBuffer line=new StringBuffer();
		while (tokenizer.hasMoreTokens()) {
			token=tokenizer.nextToken();
			// Whole tokens are never split, so a token longer than amount becomes a line longer
			// than amount. Example: "aaa bb" with amount 4 gives "aaa " and "bb".
			if (line.length()>0 && line.length()+token.length()>amount) {
				lines.add(line.toString());
				line=new StringBuffer(token);
			}
			else {
				line.append(token);
			}
		}
		// The last line is always added, so an empty message gives one empty string.
		lines.add(line.toString());
		return (String[]) lines.toArray(new String[0]);
	}

}
