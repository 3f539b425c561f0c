package kirk.gui.closer;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 *
 * <p>Title: WindowCloser</p>
 * <p>Descritpion:</p>
 * <p>A window listener closing its window. Can exit.</p>
 *
 * <p>Responsibilities:</p>
 * <ul>
 * <li>Disposes a window when the user closes it.</li>
 * <li>Ends the application afterwards if asked to.</li>
 * </ul>
 *
 * <p>Collaborators:</p>
 * <ul>
 * <li>FinishingCloser</li>
 * <li>GLWindowCloser</li>
 * </ul>
 *
 **/

public class WindowCloser extends WindowAdapter {


	// basic constructor

	/**
	 * Constructs a window closer
	 * @param exit whether to exit the application
	 */
	public WindowCloser(boolean exit) {
		this.exit=exit;
	}


	/**
	 * Constructs a window closer that only closes its window
	 */
	public WindowCloser() {
		this(false);
	}


	// getting things done

	/**
	 * Is invoked when a window is in the process of being closed as the result of the user clicking on the close button on the window border.
	 * Disposes the window, then exits the application if this closer was built to.
	 * @param e the window event
	 */
	public void windowClosing(WindowEvent e) {
		e.getWindow().dispose();
		if (exit) {
			System.exit(0);
		}
	}


	// variables

	/**
	 * Whether to exit the application
	 */
	protected boolean exit;

}
