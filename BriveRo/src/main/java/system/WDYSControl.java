package system;

import BriveRo.BriveRoControl;
import BriveRo.BriveRoException;

import GarsaZo.GarsaZoControl;
import GarsaZo.GarsaZoException;

import gui.WDYSFrame;

import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

/**
 * The control class of the WDYS program. This class calls the right methods
 * of the decryption and encryption controls on behalf of the GUI.
 */
public class WDYSControl implements ActionListener {

    /** The GUI front-end.*/
    protected WDYSFrame gui;

    /**
     * Initializes the control by connecting a GUI to this backend.
     *
     * @param   gui     The front-end which connects to this back-end.
     */
    public WDYSControl(WDYSFrame gui) {
        this.gui = gui;
    }

    /**
     * The actionPerformed method is used by the GUI to indicate which method
     * to start (encrypt or decrypt) and to obtain some information, which
     * datafield has to be set (filenames).
     *
     * @param   evt     The ActionEvent that occured in the GUI.
     */
    @Override
    public void actionPerformed(ActionEvent evt) {
        // Commands must match these strings exactly; any other command is ignored.
        String param = evt.getActionCommand();
        
        if(param.equals("DECRYPT")) {
            // Decrypt reads from the encrypted field and writes to the decrypted field; encrypt
            // uses the same two fields in the opposite direction.
            decrypt(gui.getEncryptedFilename(), gui.getDecryptedFilename());
        } else if(param.equals("ENCRYPT")) {
            encrypt(gui.getDecryptedFilename(), gui.getEncryptedFilename());
        } else if(param.equals("DECRYPTBROWSE")) {
            setDecryptedFilename();
        } else if(param.equals("ENCRYPTBROWSE")) {
            setEncryptedFilename();
        }
    }

    /**
     * Decrypts an encrypted file to a plain-text file and reports the result
     * to the GUI.
     *
     * @param   in  The encrypted file, that has to be decrypted.
     * @param   out The decrypted file that will be written in plain-text.
     */
    protected void decrypt(String in, String out) {
        try {
            BriveRoControl decryptControl = new BriveRoControl();
            
            decryptControl.decrypt(in, out);
            // Reached only when decrypt returns without throwing; I/O and decryption failures
            // become popups and are not passed on.
            gui.popup(in + " succesfully decrypted into " + out + ".");
        } catch(IOException ioe) {
            gui.popup("An error occured while trying to read/write the file: " + ioe.getMessage());
        } catch(BriveRoException wdyse) {
            gui.popup("An error occured while decrypting the file: " + wdyse.getMessage());
        }
    }

    /**
     * Encrypts a plain-text file to an encrypted file and reports the result
     * to the GUI.
     *
     * @param   in  The file that has to be encrypted.
     * @param   out The encrypted file that will be written.
     */
    protected void encrypt(String in, String out) {
        try {
            GarsaZoControl encryptControl = new GarsaZoControl();
            
            encryptControl.encrypt(in, out);
            // Same as decrypt: success is reported only after encrypt returns normally.
            gui.popup(in + " succesfully encrypted into " + out + ".");
        } catch(IOException ioe) {
            gui.popup("An error occured while trying to read/write the file: " + ioe.getMessage());
        } catch(GarsaZoException wdyse) {
            gui.popup("An error occured while encrypting the file: " + wdyse.getMessage());
        }
    }

    /**
     * Opens a filebrowser in which the user can select the decrypted file. After
     * this, the filename of the chosen file is set in the front-end. Furthermore,
     * when the encrypted filefield is empty and a file was chosen, the encrypted
     * filefield gets set to the chosen filename without its last four characters
     * (the ".txt" extension).
     */
    public void setDecryptedFilename() {
        String filename = gui.askForFileSelection("Please select a decrypted file...",
                FileDialog.LOAD);
        // The field is overwritten even when the selection comes back empty.
        gui.setDecryptedFilename(filename);
        // The other field is filled only when it is still empty, so a name the user typed is never
        // replaced.
        if(gui.getEncryptedFilename().equals("") && !filename.equals("")) {
            // Always cuts the last four characters, whatever they are, e.g. "notes.txt" becomes
            // "notes"; a name shorter than four characters makes substring throw.
            gui.setEncryptedFilename(filename.substring(0, filename.length() - 4));
            // Selecting the derived name before focusing the field lets the user overwrite it by
            // typing.
            gui.selectEncryptedFilenameFieldText();
            gui.setEncryptedFilenameFieldFocus();
        } else {
            gui.setDecryptedFilenameFieldFocus();
        }
    }

    /**
     * Opens a filebrowser in which the user can select the encrypted file. After
     * this, the filename of the chosen file is set in the front-end. Furthermore,
     * when the decrypted filefield is empty and a file was chosen, the decrypted
     * filefield gets set to the chosen filename, followed by the ".txt" extension.
     */
    public void setEncryptedFilename() {
        String filename = gui.askForFileSelection("Please select an encrypted file...",
                FileDialog.LOAD);
        gui.setEncryptedFilename(filename);
        if(gui.getDecryptedFilename().equals("") && !filename.equals("")) {
            // Mirrors the stripping in setDecryptedFilename, e.g. "notes" becomes "notes.txt".
            gui.setDecryptedFilename(filename + ".txt");
            gui.selectDecryptedFilenameFieldText();
            gui.setDecryptedFilenameFieldFocus();
        } else {
            gui.setEncryptedFilenameFieldFocus();
        }
    }
}
