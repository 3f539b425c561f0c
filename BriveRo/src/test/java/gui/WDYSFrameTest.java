/*
 * Drives the encrypt-and-decrypt main window from JUnit the way a user would: it builds a
 * WDYSFrame, finds its buttons by action command and fires action events at them. Buttons whose
 * answer is a modal error popup are pressed on the event thread by pressForPopup, which polls the
 * open windows for the popup, reads its message and closes it. AnsweringFrame replaces the file
 * dialog's answer so Browse runs unattended. CloseMainWindow runs in a separate JVM, so closing
 * the window may end that process without ending the test run. Each test stores its window in
 * frame so closeFrame can dispose it.
 */
package gui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Label;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kirk.gui.dialog.ErrorDialog;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WDYSFrameTest
{

    /**
     * Gives every test a fresh folder, deleted afterwards, for the plain, encrypted and decrypted
     * files.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Set by each test that opens a window and left null otherwise, which closeFrame checks.
     */
    private WDYSFrame frame;

    @After
    public void closeFrame()
    {
        // Disposing releases the window's native resources and takes it out of Window.getWindows,
        // which pressForPopup scans in later tests.
        if(frame != null)
            frame.dispose();
    }

    /** A frame whose file dialog answers with a set name, so Browse runs without a person. */
    static class AnsweringFrame extends WDYSFrame
    {
        /**
         * Returned unchanged by every file selection, whatever the title or mode; a test sets it
         * before each Browse press.
         */
        String answer;

        public String askForFileSelection(String title, int mode)
        {
            return answer;
        }
    }

    /** Started in a child JVM: opens the main window and closes it as its frame button would. */
    public static class CloseMainWindow
    {
        public static void main(String[] args) throws Exception
        {
            WDYSFrame frame = new WDYSFrame();
            // Sends the closing event straight to the window's listeners, as the frame's close
            // button would.
            frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
            // If closing does not end the JVM, this sleep outlasts the parent's 15 second wait,
            // and reaching the exit with code 3 would still fail the parent's check for 0.
            Thread.sleep(20000);
            System.exit(3);
        }
    }

    private static Button button(Container container, String command)
    {
        // Only direct children are searched, so a button inside a nested panel would not be found.
        for(Component component : container.getComponents())
            if(component instanceof Button && command.equals(((Button)component).getActionCommand()))
                return (Button)component;
        // Failing here names the missing command instead of leaving a null to fail later.
        throw new AssertionError("no button " + command);
    }

    private static void press(Container container, String command)
    {
        Button button = button(container, command);
        // dispatchEvent delivers the event on the calling thread, so the handler has finished when
        // press returns.
        button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, command));
    }

    /**
     * Presses a button whose answer is a modal popup, reads the popup's message and presses its OK.
     * Both presses run on the event thread, as a click's would, so the popup's own event loop is
     * running before its OK is pressed.
     */
    private String pressForPopup(String command) throws Exception
    {
        // The press runs the frame's handler, which stays inside the modal popup's show() until
        // the popup closes, so this latch counts down only then.
        CountDownLatch pressed = new CountDownLatch(1);
        EventQueue.invokeLater(() -> {
            press(frame, command);
            pressed.countDown();
        });
        // Gives the popup up to 10 seconds to appear, checking every 50 ms.
        long end = System.currentTimeMillis() + 10000;
        while(System.currentTimeMillis() < end)
        {
            for(Window window : Window.getWindows())
            {
                if(window instanceof ErrorDialog && window.isShowing())
                {
                    Dialog popup = (Dialog)window;
                    assertEquals("Error", popup.getTitle());
                    // The popup's first child is the label holding its message; it is read before
                    // the popup is closed and disposed.
                    String message = ((Label)popup.getComponent(0)).getText();
                    // Queued to the event thread, which the popup's own event loop keeps serving
                    // while the first press waits in show().
                    EventQueue.invokeLater(() -> press(popup, "CLOSE"));
                    // Once the popup closes, its show() returns and the first press finishes, so
                    // the latch is released within the wait.
                    assertTrue(pressed.await(10, TimeUnit.SECONDS));
                    assertFalse(popup.isDisplayable());
                    assertTrue(frame.isDisplayable());
                    return message;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no popup after " + command);
    }

    @Test
    public void opensTheMainWindow()
    {
        frame = new WDYSFrame();
        assertEquals("WhatDoYouSee'd v2.10", frame.getTitle());
        assertTrue(frame.isShowing());
        // Components are checked by index, with labels at 0 and 3 and text fields at 2 and 5, so
        // inserting a component before them shifts these indices.
        assertEquals("Encrypted File:", ((Label)frame.getComponent(0)).getText());
        assertEquals("Decrypted File:", ((Label)frame.getComponent(3)).getText());
        assertTrue(frame.getComponent(2) instanceof TextField);
        assertTrue(frame.getComponent(5) instanceof TextField);
        assertEquals("Browse...", button(frame, "ENCRYPTBROWSE").getLabel());
        assertEquals("Browse...", button(frame, "DECRYPTBROWSE").getLabel());
        Button decrypt = button(frame, "DECRYPT");
        Button encrypt = button(frame, "ENCRYPT");
        assertEquals("Decrypt", decrypt.getLabel());
        assertEquals("Encrypt", encrypt.getLabel());
        // The grid puts the fields across four columns and the two big buttons beside them.
        Component field = frame.getComponent(2);
        assertTrue(field.getWidth() > 200);
        // The Decrypt button must start right of the first field's end, and Encrypt must lie fully
        // below Decrypt.
        assertTrue(decrypt.getX() > field.getX() + field.getWidth());
        assertTrue(encrypt.getY() > decrypt.getY() + decrypt.getHeight());
    }

    @Test
    public void encryptsAndDecryptsThroughTheWindow() throws Exception
    {
        frame = new WDYSFrame();
        // US-ASCII gives one byte per character, so the file holds exactly these 35 bytes.
        byte[] plain = "Some text that the window encrypts.".getBytes("US-ASCII");
        File original = folder.newFile("original.txt");
        Files.write(original.toPath(), plain);
        // The encrypted file takes the original's name without its extension.
        String encrypted = new File(folder.getRoot(), "original").getPath();
        String decrypted = new File(folder.getRoot(), "back.txt").getPath();

        frame.setDecryptedFilename(original.getPath());
        frame.setEncryptedFilename(encrypted);
        // Encrypting reads the Decrypted File field and writes to the Encrypted File field, and
        // the popup reports success with both paths.
        assertEquals(original.getPath() + " succesfully encrypted into " + encrypted + ".", pressForPopup("ENCRYPT"));
        frame.setDecryptedFilename(decrypted);
        // Decrypting reads the encrypted file just written and writes back.txt, whose bytes must
        // equal the original's.
        assertEquals(encrypted + " succesfully decrypted into " + decrypted + ".", pressForPopup("DECRYPT"));
        assertArrayEquals(plain, Files.readAllBytes(new File(decrypted).toPath()));

        frame.setEncryptedFilename(original.getPath());
        // A plain text file lacks the encrypted header, so decrypting it fails with a header
        // message in the popup.
        assertTrue(pressForPopup("DECRYPT").startsWith("An error occured while decrypting the file: Header is incorrect."));
        frame.setDecryptedFilename(new File(folder.getRoot(), "missing.txt").getPath());
        // Reading a file that does not exist reports a read/write error through the same popup.
        assertTrue(pressForPopup("ENCRYPT").startsWith("An error occured while trying to read/write the file: "));
    }

    @Test
    public void browseFillsTheFields()
    {
        AnsweringFrame answering = new AnsweringFrame();
        frame = answering;
        // With both fields empty on a new frame, browsing for the encrypted file also fills the
        // decrypted field with the same name plus ".txt".
        answering.answer = "/data/notes";
        press(frame, "ENCRYPTBROWSE");
        assertEquals("/data/notes", frame.getEncryptedFilename());
        assertEquals("/data/notes.txt", frame.getDecryptedFilename());

        // A field that is already filled is left alone.
        answering.answer = "/data/other.txt";
        press(frame, "DECRYPTBROWSE");
        assertEquals("/data/other.txt", frame.getDecryptedFilename());
        assertEquals("/data/notes", frame.getEncryptedFilename());

        // Once the encrypted field is empty again, browsing for the decrypted file fills it with
        // the ".txt" removed.
        frame.setEncryptedFilename("");
        press(frame, "DECRYPTBROWSE");
        assertEquals("/data/other", frame.getEncryptedFilename());
    }

    @Test
    public void closingTheMainWindowEndsTheProgram() throws Exception
    {
        // Starts the Java found under java.home with this test's class path, so the child sees the
        // same classes.
        String java = new File(System.getProperty("java.home"), "bin/java").getPath();
        Process child = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                CloseMainWindow.class.getName()).inheritIO().start();
        // 15 seconds is less than the child's 20 second sleep, so only a window close that ends
        // the JVM finishes in time.
        if(!child.waitFor(15, TimeUnit.SECONDS))
        {
            child.destroyForcibly();
            fail("the program did not end");
        }
        // Exit code 0 must come from the close ending the program, since the child's own fallback
        // exit uses 3.
        assertEquals(0, child.exitValue());
    }
}
