/*
 * Checks the three window closers by sending WINDOW_CLOSING straight to a packed frame and
 * watching whether it stays displayable: WindowCloser disposes, FinishingCloser disposes only when
 * its Finisher returns true, and GLWindowCloser disposes its canvas while the frame is still open.
 */
package kirk.gui.closer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import gl4java.awt.GLCanvas;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class CloserTest {

	private static Frame frame(WindowCloser closer) {
		Frame frame=new Frame();
		frame.addWindowListener(closer);
		// Packing makes the frame displayable without showing it, so disposal can be seen through
		// isDisplayable.
		frame.pack();
		return frame;
	}

	private static void close(Frame frame) {
		frame.dispatchEvent(new WindowEvent(frame,WindowEvent.WINDOW_CLOSING));
	}

	@Test
	public void windowCloserDisposesAndTheProgramGoesOn() {
		Frame frame=frame(new WindowCloser());
		assertTrue(frame.isDisplayable());
		close(frame);
		assertFalse(frame.isDisplayable());
	}

	@Test
	public void finishingCloserClosesOnlyWhenTheFinisherAgrees() {
		final List<Window> asked=new ArrayList<Window>();
		final boolean[] answer={false};
		Frame frame=frame(new FinishingCloser(new Finisher() {
			public boolean finish(Window owner) {
				asked.add(owner);
				return answer[0];
			}
		}));
		// The finisher returns false here, so the frame must remain displayable.
		close(frame);
		assertTrue(frame.isDisplayable());
		answer[0]=true;
		close(frame);
		assertFalse(frame.isDisplayable());
		// Both close attempts ask the finisher, and the second passes the frame as owner.
		assertEquals(2,asked.size());
		assertSame(frame,asked.get(1));
	}

	@Test
	public void glWindowCloserDisposesTheCanvasBeforeTheFrame() {
		// An array holder lets the canvas subclass read the frame, which is created after the
		// canvas.
		final Frame[] frame=new Frame[1];
		final List<Boolean> frameOpenAtCanvasDispose=new ArrayList<Boolean>();
		GLCanvas canvas=new GLCanvas() {
			public void cvsDispose() {
				frameOpenAtCanvasDispose.add(frame[0].isDisplayable());
				super.cvsDispose();
			}
		};
		frame[0]=frame(new GLWindowCloser(canvas));
		frame[0].add(canvas);
		frame[0].pack();
		assertTrue(canvas.isDisplayable());
		close(frame[0]);
		// Exactly one canvas disposal, made while the frame was still displayable.
		assertEquals(List.of(true),frameOpenAtCanvasDispose);
		assertFalse(canvas.isDisplayable());
		assertFalse(frame[0].isDisplayable());
	}
}
