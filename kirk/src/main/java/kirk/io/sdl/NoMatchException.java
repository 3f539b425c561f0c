package kirk.io.sdl;

/**
 * This class represents an exception which is thrown when no match is found while a single match is expected.
 */
public class NoMatchException extends Exception {
    /**
     * Constructs an exception with an error message.
     */
    public NoMatchException(String message) {
        // SDLNormalElement's single-element lookups throw this when no child matches.
        super(message);
    }
    
    /**
     * Constructs an exception without an error message.
     */
    public NoMatchException() {
        super();
    }
}
