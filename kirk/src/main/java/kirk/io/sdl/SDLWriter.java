package kirk.io.sdl;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

/**
 *
 * The SDLWriter is used to turn an SDLDocument into an SDL file. 
 * It can be easily detected with the instanceof keyword if the element is a {@link SDLDataElement},
 * (thus a data element) or a {@link SDLNormalElement} (thus a normal element).
 */
public class SDLWriter
{
	//The writer used to write the SDL data
	protected BufferedWriter writer;
	
	/**
	 * constructs an SDL writer for the given output stream.
	 * 
	 * @param out The stream to which the SDL is written.
	 * @throws IOException iff the JVM does not support the required encoding
	 */
	protected SDLWriter(OutputStream out) throws IOException
	{
		//the UTF-16 encoding is of course used to process this text
		writer = new BufferedWriter(new OutputStreamWriter(out, "UTF-16"));
	}
	
	/**
	 * writes an entire SDL document.
	 * 
	 * @param document The document to be written.
	 * @throws IOException iff an I/O error occurs while writing.
	 * @throws SDLWriteException iff an SDLWriteException occurs while writing.
	 */
	protected void writeSDLDocument(SDLDocument document) throws IOException, SDLWriteException
	{
		// The root is written recursively, so the output is a single element or data tag with
		// everything else nested inside it.
		writeElement(document.getRoot());
	}
	
	/**
	 * writes an SDLElement to the output.
	 * 
	 * @param element The element to be written.
	 * @throws IOException iff an I/O error occurs while writing.
	 * @throws SDLWriteException iff an SDLWriteException occurs while writing.
	 */
	protected void writeElement(SDLElement element) throws IOException, SDLWriteException
	{
		// Only the two known subtypes can be written; any other SDLElement fails with an
		// SDLWriteException.
		if (element instanceof SDLNormalElement)
			writeNormalElement((SDLNormalElement) element);
		else if (element instanceof SDLDataElement)
			writeDataElement((SDLDataElement) element);
		else
			throw getException("SDLElement is of an unknown type.");
	}
	
	/**
	 * writes a normal SDLElement to the output.
	 * This also recursivly writes all children of the SDLNormalElement to the output.
	 * 
	 * @param element The SDLNormalElement to be written.
	 * @throws IOException iff an I/O error occurs while writing.
	 * @throws SDLWriteException iff an SDLWriteException occurs while writing.
	 */
	protected void writeNormalElement(SDLNormalElement element) throws IOException, SDLWriteException
	{
		//writes the begin tag of an element
		writeStartTag("element");
		
		//writes the name of the SDLElement to the SDL file
		//this way we have important meta-data
		writeFullTag("name", element.getName());
		
		//writes the start of the value tag
		writeStartTag("value");
		
		//iterates over each child value in the element
		for (int index = 0; index < element.getNumberOfValues(); index++)
			writeElement(element.getValue(index));
			
		//we are done with writing the value
		writeEndTag("value");
		
		//we are done with writing this element
		writeEndTag("element");
	}
	
	/**
	 * writes a data element to the output.
	 * 
	 * @param element The SDLDataElement to be written.
	 * @throws IOException iff an I/O error occurs while writing.
	 */
	protected void writeDataElement(SDLDataElement element) throws IOException
	{
		//writes the begin tag of an data element
		writeStartTag("data");
		
		//writes the name of the SDLDataElement to the SDL file
		writeFullTag("name", element.getName());
		
		//writes the value of the SDLDataElement to the SDL file
		writeFullTag("value", element.getValue());
		
		//we are done with writing this element
		writeEndTag("data");
	}
	
	/**
	 * writes a start tag to the output.
	 * 
	 * @param tagname The name of the tag which opening tag is to be written.
	 * @throws IOException iff an I/O error occurs while writing.
	 */
	protected void writeStartTag(String tagname) throws IOException
	{
		// Tag names are written as given, so SDLReader must look for exactly the same names.
		write("<" + tagname + ">");
	}
	
	/**
	 * writes a closing tag to the output.
	 * This method is actually just a way to make it easier to provide closing tags.
	 * 
	 * @param tagname The name of the tag which closing tag is to be written.
	 * @throws IOException iff an I/O error occurs while writing.
	 */
	protected void writeEndTag(String tagname) throws IOException
	{
		// A slash is put in front of the name, which gives "</name>" and mirrors checkEndTag in
		// SDLReader.
		writeStartTag("/" + tagname);
	}
	
	/**
	 * inserts a part of textual information to the output.
	 * Typically this is useful for using inside of tags.
	 * 
	 * @param name The name of the opening and closing tags.
	 * @param value The textual value that has to be written within these tags.
	 * @throws IOException iff an I/O error occurs while writing. 
	 */
	protected void writeFullTag(String name, String value) throws IOException
	{
		writeStartTag(name);
		// Values are written without escaping, so a value must not contain its own closing tag if
		// SDLReader is to read it back.
		write(value);
		writeEndTag(name);
	}
	
	/**
	 * writes a string to the writer.
	 * 
	 * @param string The string to be written to the output.
	 * @throws IOException iff an I/O error occurs while writing.
	 */
	protected void write(String string) throws IOException
	{
		//just write the string
		//position is just needed to handle exceptions
		writer.write(string);
		// position counts written chars from 1 and is used only in exception messages. Example:
		// writing "<data>" to a new writer moves it from 1 to 7.
		position += string.length();
	}
	
	/**
	 * 
	 * @param error The textual error on why the document could not be written.
	 * @return The SDLWriteException that has been created with this method.
	 */
	protected SDLWriteException getException(String error)
	{
		// Only writeElement raises this, for an element of an unknown type.
		return new SDLWriteException("There is an error in the internal SDL description while writing on position " + position + ": " + error);
	}
	
	/**
	 * closes the writer by calling close().
	 */
	public void finalize()
	{
		try
		{
			// Errors while closing are ignored, because finalize has no way to report them.
			close();
		}
		catch (IOException ex)
		{
		}
	}
	
	/**
	 * closes the writer. After this it can not be used anymore.
	 * 
	 * @throws IOException iff an I/O error occurs while closing the writer.
	 */
	protected void close() throws IOException
	{
		// Closing flushes the buffered text and also closes the underlying stream. Without it the
		// output may never reach the stream.
		writer.close();
	}
	
	/**
	 * converts an SDLDocument to the SDL format,
	 * and saves it to the given OutputStream.
	 * 
	 * @param document The document to be written.
	 * @param out The output stream to which the document will be written.
	 * @throws IOException iff an I/O error occurs while writing.
	 * @throws SDLWriteException iff an SDLWriteException occurs while writing.
	 */
	public static void writeSDL(SDLDocument document, OutputStream out) throws IOException, SDLWriteException
	{
		// UTF-16 output starts with a byte order mark, which the UTF-16 reader in SDLReader uses
		// to choose the byte order.
		SDLWriter sdlwriter = new SDLWriter(out);
		try
		{
			sdlwriter.writeSDLDocument(document);
		}
		finally
		{
			// This close is needed to flush the output, and it also closes the OutputStream of the
			// caller, whether writing succeeds or not.
			sdlwriter.close();
		}
	}
	
	/**
	 * converts an SDLDocument to the SDL format,
	 * and saves the SDL to the given file.
	 * 
	 * @param document The document to be written.
	 * @param filename The name of the file to which the document will be written.
	 * @throws SDLWriteException iff an SDLWriteException occurs while writing.
	 * @throws IOException iff an I/O error occurs while writing.
	 */
	public static void writeSDLFile(SDLDocument document, String filename) throws IOException, SDLWriteException
	{
		// The file stream is owned by the writer and is closed together with it.
		writeSDL(document, new FileOutputStream(filename));
	}
	
	//used for error handling
	protected int position = 1;
}
