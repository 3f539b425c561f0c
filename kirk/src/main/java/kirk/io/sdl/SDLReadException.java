package kirk.io.sdl;

/**
 * The SDLReadException class is the class of all exceptions that are thrown when
 * reading an SDL file, or, with other words, during the use of the classes SDLDocument
 * and SDLReader. It contains all information about the reading exception.
 */
public class SDLReadException extends Exception
{
	/**
	 * Constructs an SDLReadException with a detailed message.
	 * @param message Contains the reason why the method failed.
	 */
	public SDLReadException(String message)
	{
		// The message is kept as given; SDLReader puts the read position and the cause into it.
		super(message);
	}
	
	/**
	 * Constructs an SDLReadException.
	 */
	public SDLReadException()
	{
		super();
	}
}
