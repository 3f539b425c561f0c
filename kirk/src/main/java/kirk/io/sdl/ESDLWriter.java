package kirk.io.sdl;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

/**
 * This class implements the writer for Escaped SDL.
 */
public class ESDLWriter {
    /**
     * This constructs an ESDLWriter which will writer to the specified OutputStream.
     */
    protected ESDLWriter(OutputStream out) throws IOException {
        // This is the same charset as ESDLReader uses; Java's "UTF-16" encoder writes a byte order
        // mark followed by big-endian data.
        writer = new BufferedWriter(new OutputStreamWriter(out,"UTF-16"));
    }
    
    /**
     * This method writes down the specified document to the associated stream.
     */
    protected void writeSDLDocument(SDLDocument document) throws IOException, ESDLWriteException {
        writeElement(0,document.getRoot());
    }
    
    /**
     * This method writes down the single SDLElement onto the associated stream; be it a SDLNormalElement or SDLDataElement.
     */
    protected void writeElement(int indentation, SDLElement element) throws IOException, ESDLWriteException {
        if(element instanceof SDLNormalElement) {
            writeNormalElement(indentation,(SDLNormalElement)element);
        } else if(element instanceof SDLDataElement) {
            writeDataElement(indentation,(SDLDataElement)element);
        } else {
            // Only the two known subclasses can be written; any other SDLElement aborts the write.
            throw getException("SDLElement is of an unknown type.");
        }
    }
    
    /**
     * This method writes down the normal element onto the associated stream. The appropriate tags will be used. The indentation will be performed.
     */
    protected void writeNormalElement(int indentation, SDLNormalElement element) throws IOException, ESDLWriteException {
        // Tags sit at the given indentation, name and value one tab deeper, and children two tabs
        // deeper. A root at 0 therefore puts its "<name>" line at one tab and its data children at
        // two.
        writeStartTag(indentation,SDLNormalElement.IDENTIFIER,true);
        writeFullTag(indentation+1,"name",element.getName());
        writeStartTag(indentation+1,"value",true);
        for(int index=0;index<element.getNumberOfValues();index++) {
            writeElement(indentation+2,element.getValue(index));
        }
        writeEndTag(indentation+1,"value");
        writeEndTag(indentation,SDLNormalElement.IDENTIFIER);
    }
    
    /**
     * This method writes down the data element onto the associated stream. The appropriate tags will be used. The indentation will be performed.
     */
    protected void writeDataElement(int indentation, SDLDataElement element) throws IOException {
        writeStartTag(indentation,SDLDataElement.IDENTIFIER,true);
        writeFullTag(indentation+1,"name",element.getName());
        writeFullTag(indentation+1,"value",element.getValue());
        writeEndTag(indentation,SDLDataElement.IDENTIFIER);
    }
    
    /**
     * This method writes a startTag with tag name tagname. If newline is true a newline character is written after the tag.
     */
    protected void writeStartTag(int indentation, String tagname, boolean newline) throws IOException {
        writeLine(indentation,"<"+tagname+">",newline);
    }
    
    /**
     * This method writes a start tag with name /tagname and then a new line character is added.
     */
    protected void writeEndTag(int indentation, String tagname) throws IOException {
        // Prefixing "/" gives "</tagname>", the form ESDLReader.checkEndTag looks for.
        writeStartTag(indentation,"/"+tagname,true);
    }
    
    /**
     * This method writes the start tag, then the string and then a closing tag, all on one line; only the closing tag is followed by a newline. The indentation is added before the start tag.
     */
    protected void writeFullTag(int indentation, String name, String value) throws IOException {
        writeStartTag(indentation,name,false); //No newline since the value is to follow directly on that
        // The value is written verbatim without escaping, and ESDLReader reads it up to the first
        // matching closing tag.
        write(value);
        // Indentation 0 keeps the closing tag on the value's line; writeFullTag(1,"name","x")
        // writes "\t<name>x</name>\n".
        writeEndTag(0,name); //Automatically adds the newline
    }
    
    /**
     * This method will indent the field and then write the string. If newline is true a newline character is also written.
     */
    protected void writeLine(int indentation, String string, boolean newline) throws IOException {
        for(int count=0;count<indentation;count++) {
            writeTab();
        }
        write(string);
        if(newline) {
            writeNewLine();
        }
    }
    
    /**
     * This method adds a \n to the stream.
     */
    protected void writeNewLine() throws IOException {
        write("\n"); //Don't use the newLine() method of BufferedWriter to be sure that indeed the system independent character \n is used.
    }
    
    /**
     * This method adds a \t to the stream.
     */
    protected void writeTab() throws IOException {
        write("\t");
    }
    
    /**
     * This method writes the string to the stream.
     */
    protected void write(String string) throws IOException {
        writer.write(string);
        // Tabs and newlines are counted too, and the count starts at 1, so the position is
        // approximate.
        position+=string.length();
    }
    
    /**
     * This method returns a ESDLWriteException with the specified message and the current position of the writer.
     */
    protected ESDLWriteException getException(String error) {
        return new ESDLWriteException("There is an error in the internal SDL description while writing on position "+position+": "+error);
    }
    
    /**
     * This method ensures that the associated stream will be closed off (by ESDLWriter) when this writer is removed by the garbage collector.
     */
    public void finalize() {
        try {
            // close() may run here a second time after writeESDL has already closed the writer;
            // closing a closed BufferedWriter has no effect.
            close();
        } catch(IOException e) {
        }
    }
    
    /**
     * This method closes off the associated stream.
     */
    protected void close() throws IOException {
        writer.close();
    }
    
    //-- Static write methods --
    
    /**
     * This method writes the SDL document to the specified OutputStream. The stream will be closed off by this method.
     */
    public static void writeESDL(SDLDocument document, OutputStream out) throws IOException, ESDLWriteException {
        ESDLWriter sdlwriter = new ESDLWriter(out);
        try {
            sdlwriter.writeSDLDocument(document);
        } finally {
            // Closing flushes the buffer, without which the output may stay partly written. This
            // runs whether writing succeeds or not.
            sdlwriter.close();
        }
    }
    
    /**
     * This method writes the SDL document to disk in the ESDL format. The file will be created if it doesn't exist and if it does overwritten.
     */
    public static void writeESDLFile(SDLDocument document, String filename) throws IOException, ESDLWriteException {
        // FileOutputStream truncates an existing file; writeESDL closes it.
        writeESDL(document,new FileOutputStream(filename));
    }
    
    //-- Internal data --
    
    /**
     * The writer.
     */
    protected BufferedWriter writer;
    
    /**
     * The current position in the SDL file as far as known to the writer. Note that this is only an approximate.
     */
    protected int position = 1;
}
