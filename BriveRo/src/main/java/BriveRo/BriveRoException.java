/*
 * Checked error raised when decryption meets a malformed or short WDYS file.
 */
package BriveRo;

public class BriveRoException extends Exception
{

    public BriveRoException(String message)
    {
        super(message);
    }

    public BriveRoException()
    {
        super();
    }

}
