package kirk.io.sdl;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 *
 * The SDLReader is used to turn an SDL file into an SDLDocument.
 */
public class SDLReader
{
	//The reader used to read the SDL data
	protected BufferedReader reader;
	
	/**
	 * constructs an SDL reader for the given input stream.
	 * 
	 * @param in Contains the data that has to be processed as SDL.
	 * @throws IOException iff the JVM does not support the required encoding.
	 */
	protected SDLReader(InputStream in) throws IOException
	{
		//the UTF-16 encoding is of course used to process this text
		reader = new BufferedReader(new InputStreamReader(in, "UTF-16"));
	}
	
	/**
	 * reads an entire SDL document and returns it when done.
	 * 
	 * @return The SDLDocument read.
	 * @throws IOException iff an I/O error occurs while reading.
	 * @throws SDLReadException iff an SDLReadException occurs while reading.
	 */
	protected SDLDocument readSDLDocument() throws IOException, SDLReadException
	{
		//the first element must be the root
		SDLElement root = readElement();
		
		//it is now expected we reached the end of file
		if (reader.read() == -1)
		{
			//we can close the stream, as it will not be used any more
			reader.close();
			// Reached only when nothing at all, not even a line break, follows the closing tag of
			// the root.
			return new SDLDocument(root);
		}
		else
			throw getException("End of file expected.");
	}
	
	/**
	 * reads an SDLElement from the input.
	 * 
	 * @return The SDLElement read.
	 * @throws IOException iff an I/O error occurs while reading.
	 * @throws SDLReadException iff an SDLReadException occurs while reading.
	 */
	protected SDLElement readElement() throws IOException, SDLReadException
	{
		//which type of element should be created?
		//tag is needed to check for the correct closing tag
		String tag;
		SDLElement element;
		// Each failed checkStartTag rewinds the reader, so trying <element> and then <data>
		// consumes nothing until one of them matches.
		if (checkStartTag("element"))
		{
			tag = "element";
			element = readNormalElement();
		}
		else if (checkStartTag("data"))
		{
			tag = "data";
			element = readDataElement();
		}
		else
			throw getException("<element> or <data> expected.");
		
		//reads the closing tag, or throws an exception
		if (checkEndTag(tag))
			return element;
		else
			throw getException("<" + tag + "> does not have a closing tag.");
	}
	
	/**
	 * reads a normal SDL element from the input.
	 * 
	 * @return The SDLNormalElement read.
	 * @throws IOException iff an I/O error occurs while reading.
	 * @throws SDLReadException iff an SDLReadException occurs while reading.
	 */
	protected SDLNormalElement readNormalElement() throws IOException, SDLReadException
	{
		//we need to know the name of the element to create one
		String name = readTagValue("name");
		// The tags must come in the fixed order <name>, then <value>. The element exists before
		// its children are read.
		SDLNormalElement parent = new SDLNormalElement(name);
		
		//still, we require the opening tag of value
		if (checkStartTag("value"))
		{
			//the children are now added to the element
			while (!checkEndTag("value"))
			{
				//return type can be just added because even data must be 'forced' to be
				//put inside of an element (which we just created)
				parent.addValue(readElement());
			}
			// An empty <value></value> gives an element without children.
			return parent;
		}
		else
			throw getException("Opening tag <value> expected.");
	}
	
	/**
	 * reads a data element from the input.
	 * 
	 * @return The SDLDataElement read.
	 * @throws IOException iff an I/O error occurs while reading.
	 * @throws SDLReadException iff an SDLReadException occurs while reading.
	 */
	protected SDLDataElement readDataElement() throws IOException, SDLReadException
	{
		//simpler as normal elements as values don't need to be processed
		return new SDLDataElement(readTagValue("name"), readTagValue("value"));
	}
	
	/**
	 * reads the text between an opening and a closing tag with the given name.
	 * 
	 * @param name The name of the tag whose content is read.
	 * @return The text between the opening and the closing tag.
	 * @throws IOException iff an I/O error occurs while reading.
	 * @throws SDLReadException iff the opening tag is missing or a preliminary end of file is reached.
	 */
	protected String readTagValue(String name) throws IOException, SDLReadException
	{
		
		//is the next set of chars a tag with the given name?
		if (checkStartTag(name))
		{
			// The text ends at the first matching closing tag, so it can never contain that tag
			// itself. An empty value gives an empty string.
			StringBuffer value = new StringBuffer();
			
			//read next chars until the closing tag is reached
			while (!checkEndTag(name))
			{
				value.append(read());
			}
			
			return value.toString();
		}
		else
			throw getException("Opening tag <" + name + "> expected.");
	}
	
	/**
	 * detects whether the next set of chars is the opening tag with the given name.
	 * If so, the tag is consumed; otherwise the reader is reset to where it was.
	 * 
	 * @param tagname The name of the tag that should be read of.
	 * @return True iff the next set of chars is the specified tag.
	 * @throws IOException iff an I/O error occurs while reading the next char.
	 * @throws SDLReadException iff a preliminary end of file is reached.
	 */
	protected boolean checkStartTag(String tagname) throws IOException, SDLReadException
	{
		//buffer containing the read tag
		StringBuffer readtag = new StringBuffer();
		
		//buffer containing the tag that is searched for
		StringBuffer tag = new StringBuffer();
		// The mark limit equals the tag length and exactly that many chars are read, so reset()
		// can still go back to the mark. Example: "name" gives "<name>", six chars.
		tag.append("<");
		tag.append(tagname);
		tag.append(">");
		
		//mark a length that is theoretically enough to read the tag
		reader.mark(tag.length());
		
		//we read the (possible tag) into the buffer
		for (int count = 0; count < tag.length(); count++)
			readtag.append(read());
			
		//we now check if the read tag is correct
		if (tag.toString().equals(readtag.toString()))
			//all is well and we can just return
			return true;
		else
		{
			//we didn't found the right tag and we reset the reader
			reader.reset();
			//deduct the position number to be able to handle an error
			//sooner or later
			position -= tag.length();
			//we can now conclude we did not found the right tag
			return false;
		}
	}
	
	/**
	 * detects whether the next set of chars is the closing tag with the given name.
	 * If so, the tag is consumed; otherwise the reader is reset to where it was.
	 * This method is actually just a way to make it easier to provide closing tags.
	 * 
	 * @param tagname The name of the tag that should be read of.
	 * @return True iff the next set of chars is the closing tag of the specified tag.
	 * @throws IOException iff an I/O error occurs while reading the next char.
	 * @throws SDLReadException iff a preliminary end of file is reached.
	 */
	protected boolean checkEndTag(String tagname) throws IOException, SDLReadException
	{
		// A closing tag is checked as a start tag named "/name", so "</value>" is matched the same
		// way as "<value>".
		return checkStartTag("/" + tagname);
	}
	
	/**
	 * reads the next char and advances the position.
	 * 
	 * @return The char that has just been read.
	 * @throws IOException iff an I/O error occurs while reading the next char.
	 * @throws SDLReadException iff a preliminary end of file is reached.
	 */
	protected char read() throws IOException, SDLReadException
	{
		// BufferedReader.read returns -1 at the end of the input; only values from zero up are
		// returned as chars.
		int readint = reader.read();
		//position is increased either for correct results or
		//to make the exception work
		position++;
		// position is restored before the exception is thrown, so the message names the last char
		// that was actually read.
		if (readint >= 0)
			return (char) readint;
		else
		{
			//position is decreased again if the exception is to be thown
			position--;
			//we have not found what we were looking for
			throw getException("Preliminary end of file reached.");
		}
	}
	
	/**
	 * 
	 * @param error The textual error on why we could not understand what we read.
	 * @return The SDLReadException that has been created with this method.
	 */
	protected SDLReadException getException(String error)
	{
		// position counts chars from 1. After a failed tag check it is rolled back together with
		// the reader.
		return new SDLReadException("There is an error in your SDL description at position " + position + ": " + error);
	}
	
	/**
	 * closes the reader by calling close().
	 */
	public void finalize()
	{
		// An IOException from closing is ignored here, because finalize has no way to report it.
		try
		{
			close();
		}
		catch (IOException ex)
		{
		}
	}
	
	/**
	 * closes the reader. After this it can not be used anymore.
	 * 
	 * @throws IOException iff an I/O exception occurs while closing the reader.
	 */
	protected void close() throws IOException
	{
		reader.close();
	}
	
	/**
	 * 
	 * @param in Contains the data that has to be processed as SDL.
	 * @return The SDLDocument read from the specified InputStream.
	 * @throws SDLReadException iff an SDLReadException occurs while reading.
	 * @throws IOException iff an I/O error occurs.
	 */
	public static SDLDocument readSDL(InputStream in) throws IOException, SDLReadException
	{
		// readSDLDocument already closes the reader after a successful read; closing a
		// BufferedReader a second time has no effect. A failed read closes it here too.
		SDLReader sdlreader = new SDLReader(in);
		try
		{
			return sdlreader.readSDLDocument();
		}
		finally
		{
			sdlreader.close();
		}
	}
	
	/**
	 * 
	 * @param filename The name of the file in which SDL is used.
	 * @return The SDLDocument read from the filename.
	 * @throws SDLReadException iff an SDLReadException occurs while reading.
	 * @throws IOException iff an I/O error occurs.
	 */
	public static SDLDocument readSDLFile(String filename) throws IOException, SDLReadException
	{
		// The file stream is owned by the reader and is closed together with it.
		return readSDL(new FileInputStream(filename));
	}
	
	//used for error handling
	protected int position = 1;
}
