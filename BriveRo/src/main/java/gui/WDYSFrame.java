/*
 * Builds the fixed-size main window: an encrypted-file field and a decrypted-file field, each with
 * a label and a Browse button, plus Decrypt and Encrypt buttons to their right. Every button sends
 * its own action command (ENCRYPTBROWSE, DECRYPTBROWSE, DECRYPT or ENCRYPT) to the single
 * WDYSControl held in control. The public accessors and the two dialog methods let outside code
 * read and set the fields and prompt the user.
 */
package gui;

import java.awt.Button;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.awt.Toolkit;

import kirk.gui.closer.WindowCloser;
import kirk.gui.dialog.ErrorDialog;
import kirk.gui.layout.GridSpanConstraints;
import kirk.gui.layout.GridSpanLayout;

import system.WDYSControl;

public class WDYSFrame extends Frame
{

    public WDYSFrame()
    {
        super("WhatDoYouSee'd v2.10");
        addWindowListener(new WindowCloser(true));
        setSize(400, 150);
        setResizable(false);
        Dimension screensize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the window. For example, on a 1920x1080 screen the 400x150 frame is placed at
        // (760, 465).
        setLocation((screensize.width - getWidth()) / 2, (screensize.height - getHeight()) / 2);
        // The constraints below place components in columns 0-5 and rows 0-3.
        setLayout(new GridSpanLayout(6, 4, 4, 2));
        // Each component gets a new constraints object, so any anchor or fill left unset starts
        // from the class defaults rather than from the previous component's values.
        GridSpanConstraints constraints = new GridSpanConstraints();
        constraints.setX(0);
        constraints.setY(0);
        constraints.setWidth(3);
        constraints.setHeight(1);
        constraints.setHorizontalAnchor(0.0D);
        constraints.setVerticalAnchor(1.0D);
        Label encryptedlabel = new Label("Encrypted File:", Label.LEFT);
        add(encryptedlabel, constraints);
        constraints = new GridSpanConstraints();
        constraints.setX(3);
        constraints.setY(0);
        constraints.setWidth(1);
        constraints.setHeight(1);
        constraints.setVerticalAnchor(1.0D);
        Button encryptedbrowsebutton = new Button("Browse...");
        encryptedbrowsebutton.setActionCommand("ENCRYPTBROWSE");
        // All four buttons share this listener, and only their distinct action command strings
        // separate their events.
        encryptedbrowsebutton.addActionListener(control);
        add(encryptedbrowsebutton, constraints);
        constraints = new GridSpanConstraints();
        constraints.setX(0);
        constraints.setY(1);
        constraints.setWidth(4);
        constraints.setHeight(1);
        constraints.setHorizontalFill(1.0D);
        constraints.setVerticalAnchor(0.0D);
        encryptedfield = new TextField();
        add(encryptedfield, constraints);
        constraints = new GridSpanConstraints();
        constraints.setX(0);
        constraints.setY(2);
        constraints.setWidth(3);
        constraints.setHeight(1);
        constraints.setHorizontalAnchor(0.0D);
        constraints.setVerticalAnchor(1.0D);
        Label decryptedlabel = new Label("Decrypted File:", Label.LEFT);
        add(decryptedlabel, constraints);
        constraints = new GridSpanConstraints();
        constraints.setX(3);
        constraints.setY(2);
        constraints.setWidth(1);
        constraints.setHeight(1);
        constraints.setVerticalAnchor(1.0D);
        Button decryptedbrowsebutton = new Button("Browse...");
        decryptedbrowsebutton.setActionCommand("DECRYPTBROWSE");
        decryptedbrowsebutton.addActionListener(control);
        add(decryptedbrowsebutton, constraints);
        constraints = new GridSpanConstraints();
        constraints.setX(0);
        constraints.setY(3);
        constraints.setWidth(4);
        constraints.setHeight(1);
        constraints.setHorizontalFill(1.0D);
        constraints.setVerticalAnchor(0.0D);
        decryptedfield = new TextField();
        add(decryptedfield, constraints);
        constraints = new GridSpanConstraints();
        // The Decrypt and Encrypt buttons each span two columns and two rows to the right of the
        // fields. Decrypt sits beside the encrypted-file rows and Encrypt beside the
        // decrypted-file rows.
        constraints.setX(4);
        constraints.setY(0);
        constraints.setWidth(2);
        constraints.setHeight(2);
        constraints.setHorizontalFill(0.9D);
        constraints.setVerticalFill(0.9D);
        Button decryptbutton = new Button("Decrypt");
        decryptbutton.setActionCommand("DECRYPT");
        decryptbutton.addActionListener(control);
        add(decryptbutton, constraints);
        constraints = new GridSpanConstraints();
        constraints.setX(4);
        constraints.setY(2);
        constraints.setWidth(2);
        constraints.setHeight(2);
        constraints.setHorizontalFill(0.9D);
        constraints.setVerticalFill(0.9D);
        Button encryptbutton = new Button("Encrypt");
        encryptbutton.setActionCommand("ENCRYPT");
        encryptbutton.addActionListener(control);
        add(encryptbutton, constraints);
        setVisible(true);
        // Focus is requested only after setVisible, because AWT focus requests on a component that
        // is not yet shown may not take effect.
        setDecryptedFilenameFieldFocus();
    }

    public void popup(String message)
    {
        ErrorDialog popup = new ErrorDialog(this, message);
        popup.show();
    }


    public String askForFileSelection(String title, int mode)
    {
        FileDialog selection = new FileDialog(this, title, mode);
        // FileDialog is modal, so show() returns only after the user picks a file or cancels. On
        // cancel, getDirectory and getFile may return null.
        selection.show();
        String dir = selection.getDirectory();
        String file = selection.getFile();

        // Null parts become empty strings, so a cancel yields "" instead of null. For example,
        // directory "docs/" and file "a.wdys" give "docs/a.wdys".
        if(dir == null)
            dir = "";
        if(file == null)
            file = "";
        return dir + file;
    }


    /**
     * These getters and setters read and replace the raw field text with no trimming or path
     * checks.
     */
    public String getDecryptedFilename()
    {
        return decryptedfield.getText();
    }


    public void setDecryptedFilename(String filename)
    {
        decryptedfield.setText(filename);
    }


    public void selectDecryptedFilenameFieldText()
    {
        decryptedfield.selectAll();
    }


    public void setDecryptedFilenameFieldFocus()
    {
        decryptedfield.requestFocus();
    }


    public String getEncryptedFilename()
    {
        return encryptedfield.getText();
    }


    public void setEncryptedFilename(String filename)
    {
        encryptedfield.setText(filename);
    }


    public void selectEncryptedFilenameFieldText()
    {
        encryptedfield.selectAll();
    }


    public void setEncryptedFilenameFieldFocus()
    {
        encryptedfield.requestFocus();
    }


    protected TextField decryptedfield;
    protected TextField encryptedfield;
    /**
     * This initialiser runs before the constructor body, so WDYSControl receives the frame before
     * any component exists, and the buttons register an already-built listener.
     */
    protected WDYSControl control = new WDYSControl(this);

}
