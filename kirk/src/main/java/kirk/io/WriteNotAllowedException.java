package kirk.io;

/**
 * This class represents an exception which may be thrown when writing in read only Lists, ArrayLists, ... (i.e. non writeable)
 */
public class WriteNotAllowedException extends Exception {
    /**
     * Constructs this exception with a standard error message.
     */
    public WriteNotAllowedException() {
        // The message is always the same; FileLineList throws this from every mutator when the
        // list is not writable.
        super("Writing is not supported in read only mode.");
    }
}
