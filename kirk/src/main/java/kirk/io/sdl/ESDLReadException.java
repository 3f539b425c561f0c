package kirk.io.sdl;

/**
 * This class represents an exception which is thrown when an error has occurred while reading in Extended SDL. As soon as this exception is thrown no more parsing of the SDL file should be attempted.
 */
public class ESDLReadException extends Exception {
    /**
     * Constructs an exception with an error message.
     */
    public ESDLReadException(String message) {
        // ESDLReader.getException passes a message that already carries the approximate character
        // position.
        super(message);
    }
    
    /**
     * Constructs an exception without an error message.
     */
    public ESDLReadException() {
        super();
    }
}
