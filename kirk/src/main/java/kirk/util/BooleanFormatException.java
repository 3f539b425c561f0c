package kirk.util;

/**
 * The BooleanFormatException class is the class of all exceptions that are thrown when
 * a format for a boolean value is incorrect. It contains all information about the conversion exception.
 */
public class BooleanFormatException extends IllegalArgumentException
{
	/**
	 * Constructs an BooleanFormatException with a detailed message.
	 * @param message Contains the reason why you failed.
	 */
	public BooleanFormatException(String message)
	{
		// This extends IllegalArgumentException, so it is unchecked and callers do not need to
		// declare or catch it.
		super(message);
	}
	
	/**
	 * Constructs an BooleanFormatException.
	 */
	public BooleanFormatException()
	{
	}
}
