/*
 * Declares a checked exception that callers must catch or declare.
 */
package GarsaZo;

public class GarsaZoException extends Exception
{

    public GarsaZoException(String message)
    {
        super(message);
    }

    /**
     * Leaves the detail message null.
     */
    public GarsaZoException()
    {
        super();
    }

}
