package kirk.util;

/**
 * The CharacterFormatException class is the class of all exceptions that are thrown when
 * a format for a character value is incorrect. It contains all information about the conversion exception.
 */
public class CharacterFormatException extends IllegalArgumentException
{
	/**
	 * Constructs an CharacterFormatException with a detailed message.
	 * @param message Contains the reason why you failed.
	 */
	public CharacterFormatException(String message)
	{
		// This extends IllegalArgumentException, so it is unchecked and callers do not need to
		// declare or catch it.
		super(message);
	}
	
	/**
	 * Constructs an CharacterFormatException.
	 */
	public CharacterFormatException()
	{
	}
}
