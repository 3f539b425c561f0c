package kirk.io.sdl;

/**
 * This class represents an exception which is thrown when an error has occurred while writing Escaped SDL. As soon as this exception is thrown no more writing to the SDL file (e.g. using this writer) should be attempted.
 */
public class ESDLWriteException extends Exception {
    /**
     * Constructs an exception with an error message.
     */
    public ESDLWriteException(String message) {
        // ESDLWriter.getException fills the message with the writer's approximate position in
        // characters.
        super(message);
    }
    
    /**
     * Constructs an exception without an error message.
     */
    public ESDLWriteException() {
        super();
    }
}
