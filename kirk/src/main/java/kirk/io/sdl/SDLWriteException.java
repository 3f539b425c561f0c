package kirk.io.sdl;

/**
 * The SDLWriteException class is the class of all exceptions that are thrown when
 * written an SDL file, or, with other words, during the use of the classes SDLDocument
 * and SDLWriter. It contains all information about the writing exception.
 */
public class SDLWriteException extends Exception
{
	/**
	 * Constructs an SDLWriteException with a detailed message.
	 * 
	 * @param message Contains the reason why the method failed.
	 */
	public SDLWriteException(String message)
	{
		// The message is kept as given; SDLWriter puts the write position and the cause into it.
		super(message);
	}
	
	/**
	 * Constructs an SDLWriteException.
	 */
	public SDLWriteException()
	{
		super();
	}
}
