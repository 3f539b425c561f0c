/*
 * Exercises the kirk dialogs from the test thread while the dialogs run on the AWT event thread.
 * start queues a call that opens a modal dialog and returns a latch that counts down once show()
 * returns. showing polls the open windows until the dialog appears, press queues a button action
 * onto the event thread for the modal loop to handle, and ended waits for the latch. Every dialog
 * is owned by a frame that is disposed after each test.
 */
package kirk.gui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

public class DialogTest {

	/**
	 * JUnit builds a new instance per test, so each test gets its own owner frame.
	 */
	private Frame owner=new Frame();

	@After
	public void disposeOwner() {
		owner.dispose();
	}

	/** Waits for a showing dialog of the given type; a modal dialog blocks its own thread. */
	private static <T extends Dialog> T showing(Class<T> type) throws InterruptedException {
		// 200 tries of 50 ms give a dialog about 10 seconds to appear.
		for (int tries=0;tries<200;tries++) {
			for (Window window : Window.getWindows()) {
				if (type.isInstance(window) && window.isShowing()) {
					return type.cast(window);
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no "+type.getSimpleName()+" showing");
	}

	private static <T extends Component> T find(Container container, Class<T> type, String label) {
		for (Component component : container.getComponents()) {
			// A non-null label casts the match to Button, so labels are only passed together with
			// Button as the type.
			if (type.isInstance(component) && (label==null || label.equals(((Button) component).getLabel()))) {
				return type.cast(component);
			}
			// Searches depth first, so a component inside a nested panel is found, and the first
			// match wins.
			if (component instanceof Container) {
				T found=find((Container) component,type,label);
				if (found!=null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Presses on the event thread, which the modal dialog's own event loop runs once it is showing. */
	private static void press(Container dialog, String label) {
		// The button is looked up on the test thread; only the action runs on the event thread.
		Button button=find(dialog,Button.class,label);
		EventQueue.invokeLater(() -> button.dispatchEvent(new ActionEvent(button,ActionEvent.ACTION_PERFORMED,button.getActionCommand())));
	}

	/** Runs on the event thread, as a button's action would; it ends when show() returns. */
	private static CountDownLatch start(Runnable runnable) {
		CountDownLatch done=new CountDownLatch(1);
		EventQueue.invokeLater(() -> {
			// A modal show() blocks here, inside the event thread, while its own loop keeps
			// serving queued events.
			runnable.run();
			done.countDown();
		});
		return done;
	}

	private static void ended(CountDownLatch done) throws InterruptedException {
		// Ten seconds without show() returning fails the test.
		assertTrue("show() did not return",done.await(10,TimeUnit.SECONDS));
	}

	@Test
	public void messageDialogWrapsItsMessage() {
		// A width of 4 splits "aaa bb" into the lines "aaa " and "bb", the space staying with the
		// first line.
		MessageDialog dialog=new MessageDialog(owner,"Title","aaa bb",4);
		Panel lines=(Panel) dialog.getComponent(0);
		assertEquals(2,lines.getComponentCount());
		assertEquals("aaa ",((Label) lines.getComponent(0)).getText());
		assertEquals("bb",((Label) lines.getComponent(1)).getText());
		assertEquals("Title",dialog.getTitle());
		dialog.dispose();
	}

	@Test
	public void errorDialogClosesOnOkOrItsFrameButton() throws Exception {
		final ErrorDialog dialog=new ErrorDialog(owner,"It went wrong.");
		assertEquals("Error",dialog.getTitle());
		assertEquals("It went wrong.",((Label) dialog.getComponent(0)).getText());
		// show() is started on the event thread, since it blocks until the dialog closes.
		CountDownLatch shower=start(dialog::show);
		showing(ErrorDialog.class);
		press(dialog,"OK");
		ended(shower);
		assertFalse(dialog.isDisplayable());

		final ErrorDialog other=new ErrorDialog(owner,"Again.");
		shower=start(other::show);
		showing(ErrorDialog.class);
		// This is the close-button path: WINDOW_CLOSING alone must also end show() and dispose the
		// dialog.
		EventQueue.invokeLater(() -> other.dispatchEvent(new WindowEvent(other,WindowEvent.WINDOW_CLOSING)));
		ended(shower);
		assertFalse(other.isDisplayable());
	}

	@Test
	public void singleInputRetrieverReturnsTheTextOrNull() throws Exception {
		// Starts as "unset" so that a later null proves the retriever returned null rather than
		// never assigning.
		final String[] value={"unset"};
		CountDownLatch asker=start(() -> value[0]=SingleInputRetriever.getValue(owner,"Your name?",10));
		SingleInputDialog dialog=showing(SingleInputDialog.class);
		assertEquals("Your name?",((Label) dialog.getComponent(0)).getText());
		// The text in the field is what OK makes getValue return.
		find(dialog,TextField.class,null).setText("Kirk");
		press(dialog,"OK");
		ended(asker);
		assertEquals("Kirk",value[0]);

		asker=start(() -> value[0]=SingleInputRetriever.getValue(owner,"Your name?",10));
		dialog=showing(SingleInputDialog.class);
		// Cancel returns null even when the field holds text.
		find(dialog,TextField.class,null).setText("ignored");
		press(dialog,"Cancel");
		ended(asker);
		assertNull(value[0]);
	}
}
