package kirk.io.sdl;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * This class implements the reader for Extended SDL.
 */
public class ESDLReader {
    /**
     * Constructs an ESDLReader for the specified escaped SDL File. No checking of the syntax is performed here.
     */
    protected ESDLReader(InputStream in) throws IOException {
        // This must match ESDLWriter's "UTF-16" charset. Java's UTF-16 decoder honours a byte
        // order mark and assumes big-endian when there is none.
        reader = new BufferedReader(new InputStreamReader(in,"UTF-16"));
    }
    
    /**
     * This method reads in and returns the SDL document. After this method is returned the associated reader will be closed.
     */
    protected SDLDocument readESDLDocument() throws IOException, ESDLReadException {
        SDLElement root = readElement();
        skipWhiteSpaceAndComments();
        // Anything other than whitespace or comments after the root element is rejected. The
        // reader is closed only on this successful path.
        if(reader.read()==-1) {
            reader.close();
            return new SDLDocument(root);
        } else {
            throw getException("End of file expected.");
        }
    }
    
    /**
     * This method reads in the next SDLElement, be it a SDLNormalElement or SDLDataElement.
     */
    protected SDLElement readElement() throws IOException, ESDLReadException {
        skipWhiteSpaceAndComments();
        SDLElement element;
        String type;
        // checkStartTag resets on a mismatch, so trying "<element>" first leaves the input intact
        // for the "<data>" check.
        if(checkStartTag(SDLNormalElement.IDENTIFIER)) { //It is a normal element
            type = SDLNormalElement.IDENTIFIER;
            element = readNormalElement();
        } else if(checkStartTag(SDLDataElement.IDENTIFIER)) { //It is a data element
            type = SDLDataElement.IDENTIFIER;
            element = readDataElement();
        } else { //It is invalid
            throw getException("<element> or <data> expected.");
        }
        skipWhiteSpaceAndComments();
        // The closing tag must match the opening one; "<data>" cannot be closed by "</element>".
        if(checkEndTag(type)) {
            return element;
        } else {
            throw getException("<"+type+"> does not have a closing tag.");
        }
    }
    
    /**
     * This method reads in a SDLNormalElement and returns it. Exceptions will be thrown when errors in the ESDL are encountered. The start tag <element> is assumed to have been passed.
     */
    protected SDLNormalElement readNormalElement() throws IOException, ESDLReadException {
        skipWhiteSpaceAndComments();
        SDLNormalElement parent = new SDLNormalElement(readTagValue("name"));
        skipWhiteSpaceAndComments();
        if(checkStartTag("value")) {
            skipWhiteSpaceAndComments();
            // Children are read until "</value>", so "<value></value>" gives an element with no
            // children.
            while(!checkEndTag("value")) {
                parent.addValue(readElement());
                skipWhiteSpaceAndComments();
            }
            return parent;
        } else {
            throw getException("Opening tag <value> expected.");
        }
    }
    
    /**
     * This method reads in a SDLDataElement and returns it. Exceptions will be thrown when errors in the ESDL are encountered. The start tag <data> is assumed to have been passed.
     */
    protected SDLDataElement readDataElement() throws IOException, ESDLReadException {
        skipWhiteSpaceAndComments();
        // Java evaluates arguments left to right, so "name" is read before "value", the order in
        // which ESDLWriter emits them.
        return new SDLDataElement(readTagValue("name"),readTagValue("value"));
    }
    
    /**
     * This method reads from the current position the value of the tag with the specified name.
     */
    private String readTagValue(String name) throws IOException, ESDLReadException {
        skipWhiteSpaceAndComments();
        if(checkStartTag(name)) {
            StringBuffer value = new StringBuffer();
            // The end tag is tried before each character, so the value is everything up to the
            // first closing tag, taken verbatim with its whitespace. For "<name> a</name>" the
            // value is " a".
            while(!checkEndTag(name)) {
                value.append(read());
            }
            return value.toString();
        } else {
            throw getException("Opening tag <"+name+"> expected.");
        }
    }
    
    /**
     * This method skips all whitespace and comment fields from the current position. A comment field starts with 'comment' and ends with '/comment'; both enclosed by < and >.
     */
    protected void skipWhiteSpaceAndComments() throws IOException, ESDLReadException {
        // mark(1) before each read lets reset() step back over the single non-whitespace character
        // that ends the loop.
        reader.mark(1);
        try {
            while("\n\r\t\f ".indexOf(read())>=0) { //Whitespace characters as defined by Reader
                reader.mark(1);
            }
        } catch(ESDLReadException e) { //End of file has been reached; it doesn't matter that this is skipped here
            // read() has already undone its position count at the end of the file, so position
            // needs no correction here.
            return;
        }
        reader.reset();
        // This undoes the count for the character that reset() put back.
        position--;
        
        boolean iscomment = false;
        int tempposition = position; //In case of a ESDLReadException within checkStartTag() the position has to be the same but cannot be made permanent in case of iscomment==false
        try {
            iscomment = checkStartTag("comment");
        } catch(ESDLReadException e) { //The word 'comment' could not be formed
            // The mark set inside checkStartTag covers the characters consumed toward "<comment>";
            // without this reset they would be lost.
            reader.reset();
            position = tempposition;
            return; //Eat no more whitespace and return (same reason)
        }

        
        if(iscomment) {
            // Comment text is skipped one character at a time, and the first "</comment>" ends it,
            // so an inner "<comment>" is plain text.
            while(!checkEndTag("comment")) {
                read();
            }
            // The recursion handles whitespace and further comments that follow this one.
            skipWhiteSpaceAndComments();
        }
    }
    
    /**
     * This method checks whether the next string is <tagname>. If it is true is returned and the current position is shifted past the tag. Otherwise false is returned and the current position is left unchanged. An ESDLReadException will be thrown everytime that the next tag is invalid.
     */
    protected boolean checkStartTag(String tagname) throws IOException, ESDLReadException {
        StringBuffer readtag = new StringBuffer();
        String tag = "<"+tagname+">";
        // The read-ahead limit equals the tag length, which is exactly what the loop below may
        // consume before reset().
        reader.mark(tag.length());
        for(int count=0;count<tag.length();count++) {
            // If the input ends within these characters, read() throws and no reset happens.
            readtag.append(read());
        }
        if(tag.equals(readtag.toString())) {
            return true;
        } else {
            reader.reset();
            // position advanced once per character read, so rewinding it keeps it in step with the
            // reset reader.
            position-=tag.length();
            return false;
        }
    }
    
    /**
     * This method checks whether the string is </tagname>. If it is true is returned and the current position is shifted past the tag. Otherwise false is returned and the current position is left unchanged. An ESDLReadException will be thrown everytime that the next tag is invalid.
     */
    protected boolean checkEndTag(String tagname) throws IOException, ESDLReadException {
        // Prefixing "/" turns "value" into the tag "</value>".
        return checkStartTag("/"+tagname);
    }
    
    /**
     * This method returns the next character in the stream. If the stream end has been reached an ESDLReadException will be thrown.
     */
    protected char read() throws IOException, ESDLReadException {
        int readint = reader.read();
        // The count is taken before the end check so that the decrement below can undo it.
        position++;
        if(readint>=0) {
            return (char)readint;
        } else { //Reader returned -1 (indicating end of file); this is not allowed!
            position--;
            throw getException("Preliminary end of file reached.");
        }
    }
    
    /**
     * This method returns a ESDLReadException with the specified message and the current position of the reader.
     */
    protected ESDLReadException getException(String error) {
        // position starts at 1 and is rewound by hand after each reset, so the reported number is
        // approximate.
        return new ESDLReadException("There is an error in your ESDL description at position "+position+": "+error);
    }
    
    /**
     * This method ensures that the reader will be closed off when this reader is removed by the garbage collector.
     */
    public void finalize() {
        try {
            // Closing a BufferedReader that readESDLDocument already closed has no effect.
            reader.close();
        } catch(IOException e) {
        }
    }
    
    //-- Static read method --
    
    /**
     * This method reads in and returns an SDL document from an Escaped SDL file with the specified filename. Exceptions will be thrown when errors in the ESDL are encountered.
     */
    public static SDLDocument readESDLFile(String filename) throws IOException, ESDLReadException {
        // The stream is opened here and is closed whether reading succeeds or not.
        ESDLReader sdlreader = new ESDLReader(new FileInputStream(filename));
        try {
            return sdlreader.readESDLDocument();
        } finally {
            sdlreader.reader.close();
        }
    }
    
    /**
     * This method reads in and returns a SDL document from a given InputStream which is assumed to be in the form of ESDL. The stream is closed once the document has been read successfully.
     */
    public static SDLDocument readESDL(InputStream in) throws IOException, ESDLReadException {
        ESDLReader sdlreader = new ESDLReader(in);
        return sdlreader.readESDLDocument();
    }
    
    //-- Internal data --
    
    /**
     * The reader.
     */
    protected BufferedReader reader;
    
    /**
     * The current position in the SDL file as far as known to the reader. Note that this is only an approximate and can readily be off due to mark() and reset() methods.
     */
    protected int position = 1;
}
