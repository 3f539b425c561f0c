package kirk.io.sdl;

/**
 * This class represents an exception which is thrown when multiple matches are found while a single match is expected.
 */
public class MultipleMatchException extends Exception {
    /**
     * Constructs an exception with an error message.
     */
    public MultipleMatchException(String message) {
        // SDLNormalElement's single-element lookups throw this as soon as a second match is seen.
        super(message);
    }
    
    /**
     * Constructs an exception without an error message.
     */
    public MultipleMatchException() {
        super();
    }
}
