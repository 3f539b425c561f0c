package kirk.gui.closer;

import java.awt.event.WindowEvent;

/**
 *
 * <p>Title: FinishingCloser</p>
 * <p>Descritpion:</p>
 * <p>A WindowCloser executing a command if a condition is true</p>
 *
 * <p>Responsibilities:</p>
 * <ul>
 * <li>Provide behaviour to run a command if the windows gets closed.</li>
 * </ul>
 *
 * <p>Collaborators:</p>
 * <ul>
 * <li>Finisher</li>
 * </ul>
 *
 **/

public class FinishingCloser extends WindowCloser {


	// basic constructor

	/**
	 * Constructs a finishing closer
	 * @param exit whether to exit the application
	 * @param finisher the finisher doing whatever needed
	 */
	public FinishingCloser(boolean exit, Finisher finisher) {
		super(exit);
		this.finisher=finisher;
	}


	/**
	 * Constructs a finishing closer with the default exit behaviour
	 * @param finisher the finisher doing whatever needed to be done
	 */
	public FinishingCloser(Finisher finisher) {
		// Runs WindowCloser's no-argument constructor implicitly, so the exit behaviour is
		// whatever that constructor sets.
		this.finisher=finisher;
	}


	// getting things done

	/**
	 * Is invoked when a window is in the process of being closed as the result of the user clicking on the close button on the window border.
	 * The close operation can be overridden at this point.
	 * Does nothing when the window cannot be closed due to the finisher.
	 * @param e the window event
	 */
	public void windowClosing(WindowEvent e) {
		// The finisher runs first. When it returns false, the inherited closing behaviour is
		// skipped entirely and the window stays open. A null finisher fails here, not at
		// construction.
		if (finisher.finish(e.getWindow())) {
			super.windowClosing(e);
		}
	}


	// variables

	/**
	 * The finisher doing whatever needed to be done
	 */
	protected Finisher finisher;

}
