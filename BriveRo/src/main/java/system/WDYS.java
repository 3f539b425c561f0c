package system;

import gui.WDYSFrame;

/**
 * This class starts the WDYS program with a Graphical Front-end.
 */
public class WDYS {

    /**
     * Since this is the main class of the program, this method is ran when the
     * program is launched. This way, the GUI front-end is initiated.
     *
     * @param   args    The command line parameters. Since these are ignored, leave
     *                  this blank.
     */
    public static void main(String[] args) {
        // Creating the frame is the only startup step; args is never read.
        new WDYSFrame();
    }
}
