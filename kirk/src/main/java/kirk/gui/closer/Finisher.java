package kirk.gui.closer;

import java.awt.Window;

/**
 *
 * <p>Title: Finisher</p>
 * <p>Descritpion:</p>
 * <p>Understands a certain protocol</p>
 *
 * <p>Responsibilities:</p>
 * <ul>
 * <li>Do something and return wether it's ok to finish.</li>
 * </ul>
 *
 * <p>Collaborators:</p>
 * <ul>
 * <li>FinishingCloser</li>
 * </ul>
 *
 **/

public interface Finisher {


	// getting things done

	/**
	 * Finishes a specific action
	 * @param owner the supposed "owner" of the action - the window the command sequence started with
	 * @return if it's ok to actually finish the operation
	 */
	boolean finish(Window owner);

}
