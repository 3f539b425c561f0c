package kirk.gui.closer;

import gl4java.awt.GLCanvas;

import java.awt.event.WindowEvent;

/**
 *
 * <p>Title: GLWindowCloser</p>
 * <p>Descritpion:</p>
 * <p>A window closer disposing a GL canvas. Can exit.</p>
 *
 * <p>Responsibilities:</p>
 * <ul>
 * <li>Automatically disposes a GL canvas.</li>
 * </ul>
 *
 * <p>Collaborators:</p>
 * <ul>
 * <li>GLCanvas</li>
 * </ul>
 *
 **/

public class GLWindowCloser extends WindowCloser {


	// basic constructor

	/**
	 * Constructs a GL window closer
	 * @param glcanvas the GL canvas to be disposed
	 * @param exit whether to exit the application
	 */
	public GLWindowCloser(GLCanvas glcanvas, boolean exit) {
		super(exit);
		this.glcanvas=glcanvas;
	}


	/**
	 * Constructs a GL window closer with the default exit behaviour
	 * @param glcanvas the GL canvas to be disposed
	 */
	public GLWindowCloser(GLCanvas glcanvas) {
		// Runs WindowCloser's no-argument constructor implicitly, so the exit behaviour is
		// whatever that constructor sets.
		this.glcanvas=glcanvas;
	}


	// getting things done

	/**
	 * Is invoked when a window is in the process of being closed as the result of the user clicking on the close button on the window border.
	 * The close operation can be overridden at this point.
	 * @param e the window event
	 */
	public void windowClosing(WindowEvent e) {
		// The canvas is disposed before the inherited closing runs. That way it is released even
		// when this closer was built to exit the application.
		glcanvas.cvsDispose();
		super.windowClosing(e);
	}


	// variables

	/**
	 * The GL canvas to be disposed
	 */
	protected GLCanvas glcanvas;

}
