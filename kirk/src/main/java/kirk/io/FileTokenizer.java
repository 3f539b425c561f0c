package kirk.io;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;

/**
 * This class's behaviour is similar to that of StringTokenizer but it tokenizes a file instead; there is no need to read in all of the lines.
 */
public class FileTokenizer {
    /**
     * This constructor makes a FileTokenizer for the specified file and with the given delimiters; possibly returning delimiters as tokens.
     */
    public FileTokenizer(String file, String delims, boolean delimtokens) throws IOException {
        // The file is opened here and stays open until close() is called.
        reader = new BufferedReader(new FileReader(file));
        delimiters = delims;
        returndelims = delimtokens;
        // The first call moves the still-null nextline into currentline and reads the first
        // non-empty line into nextline. The second call then moves that line into currentline and
        // builds its tokenizer.
        nextLine();
        nextLine(); //Due to initialization constraints only one new line can be read at first
    }
    
    /**
     * This constructor makes a FileTokenizer for the specified file and with the given delimitors. No delimitors will be returned as tokens. File may not be null.
     */
    public FileTokenizer(String file, String delims) throws IOException {
        this(file, delims, false);
    }
    
    /**
     * This constructor makes a FileTokenizer for the specified file with the default delimitor, the spacebar. File may not be null.
     */
    public FileTokenizer(String file, boolean delimtokens) throws IOException {
        // Only the space character delimits here, so tabs stay inside tokens.
        this(file, " ", delimtokens);
    }
    
    /**
     * This constructor makes a FileTokenizer for the specified file with the default delimitor, the spacebar and with no delimitors returned as tokens. File may not be null.
     */
    public FileTokenizer(String file) throws IOException {
        this(file, " ", false);
    }
    
    /**
     * This method closes off this tokenizers.
     */
    public void close() throws IOException {
        reader.close();
    }
    
    /**
     * This method reads in the next line.
     */
    protected void nextLine() throws IOException {
        // The look-ahead line is moved into place before a new look-ahead is read.
        currentline=nextline;
        // Only zero-length lines are skipped; a line made of delimiters is kept and yields no
        // tokens.
        do {
            nextline = reader.readLine();
        } while((nextline!=null)&&(nextline.equals("")));
        if(currentline!=null) {
            // A fresh tokenizer per line means a token never spans a line break.
            tokenizer = new StringTokenizer(currentline,delimiters,returndelims);
        } else {
            // A null tokenizer marks the end of the file for every query method.
            tokenizer = null;
        }
    }
    
    /**
     * This method proceeds to the next token and returns it immediately, fitting the standard Iteration pattern. The current token can also be retrieved using the currentToken() method.
     */
    public String nextToken() throws IOException {
        if(tokenizer!=null) {
            if(tokenizer.hasMoreTokens()) {
                currenttoken=tokenizer.nextToken();
            } else {
                // The current line is used up, so the next line is loaded and the call retried.
                // The recursive call sets currenttoken, or sets it to null once the file ends.
                nextLine();
                nextToken();
            }
            return currenttoken;
        } else {
            currenttoken=null;
            return currenttoken;
        }
    }
    
    /**
     * This returns the current token.
     */
    public String currentToken() {
        return currenttoken;
    }
    
    /**
     * This returns the current token.
     */
    public String getTokenAsString() {
        return currenttoken;
    }
    
    /**
     * This returns the current token as a Byte or null if that's not possible. NumberFormatException will not be thrown by this method.
     */
    public Byte getTokenAsByte() {
        try {
            // The byte range is -128 to 127, so "200" returns null instead of throwing.
            return new Byte(currenttoken);
        } catch(NumberFormatException e) {
            return null;
        }
    }
    
    /**
     * This returns the current token as a Character or null if that's not possible.
     */
    public Character getTokenAsCharacter() {
        // Only a one-character token converts; "ab" gives null.
        if(currenttoken!=null && currenttoken.length()==1) {
            return new Character(currenttoken.charAt(0));
        } else {
            return null;
        }
    }
    
    /**
     * This returns the current token as a Double or null if that's not possible. NumberFormatException will not be thrown by this method.
     */
    public Double getTokenAsDouble() {
        try {
            return new Double(currenttoken);
        } catch(NumberFormatException | NullPointerException e) {
            return null;
        }
    }
    
    /**
     * This returns the current token as a Float or null if that's not possible. NumberFormatException will not be thrown by this method.
     */
    public Float getTokenAsFloat() {
        try {
            return new Float(currenttoken);
        } catch(NumberFormatException | NullPointerException e) {
            return null;
        }
    }
    
    /**
     * This returns the current token as an Integer or null if that's not possible. NumberFormatException will not be thrown by this method.
     */
    public Integer getTokenAsInteger() {
        try {
            return new Integer(currenttoken);
        } catch(NumberFormatException e) {
            return null;
        }
    }
    
    /**
     * This returns the current token as a Long or null if that's not possible. NumberFormatException will not be thrown by this method.
     */
    public Long getTokenAsLong() {
        try {
            return new Long(currenttoken);
        } catch(NumberFormatException e) {
            return null;
        }
    }
    
    /**
     * This returns the current token as a Short or null if that's not possible. NumberFormatException will not be thrown by this method.
     */
    public Short getTokenAsShort() {
        try {
            return new Short(currenttoken);
        } catch(NumberFormatException e) {
            return null;
        }
    }
    
    /**
     * Returns true if calls to nextToken() can be made; false otherwise.
     */
    public boolean fileHasMoreTokens() {
        if(lineHasMoreTokens()==true) {
            return true;
        } else {
            // nextline is never an empty string, because nextLine skips those.
            if(nextline!=null) {
                return true;
            } else {
                return false;
            }
        }
    }
    
    /**
     * Returns true if this line has more tokens and false otherwise.
     */
    public boolean lineHasMoreTokens() {
        if(tokenizer!=null) {
            return tokenizer.hasMoreTokens();
        } else {
            return false;
            
        }
    }
    
    /**
     * Returns true if the current token is the first token on the current line, false otherwise.
     */
    public boolean firstToken() {
        // A fresh tokenizer counts every token on the line, and just after the first token is
        // taken the live one holds exactly one fewer. For "a b c" that is 3 against 2.
        if(tokenizer!=null) {
            StringTokenizer st = new StringTokenizer(currentline,delimiters,returndelims);
            if(st.countTokens()==tokenizer.countTokens()+1) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
    
    /**
     * Returns true if the current token is the last token, false otherwise.
     */
    public boolean lastToken() {
        if(tokenizer!=null) {
            // This refers to the current line only; more lines may follow.
            return !tokenizer.hasMoreElements();
        } else {
            return false;
        }
    }
    
    //-- Internal data --
    
    /**
     * The delimiting tokens.
     */
    protected String delimiters;
    
    /**
     * Whether to return delimiters as tokens.
     */
    protected boolean returndelims;
    
    /**
     * The current String found by nextToken().
     */
    protected String currenttoken;
    
    /**
     * The reader.
     */
    protected BufferedReader reader;
    
    /**
     * The current tokenizer.
     */
    protected StringTokenizer tokenizer;
    
    /**
     * The current line read.
     */
    protected String currentline;
    
    /**
     * The next line as read by nextLine().
     */
    protected String nextline;
}
