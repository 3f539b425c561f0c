package kirk.io.sdl;

import kirk.util.BooleanFormatException;
import kirk.util.CharacterFormatException;

/**
 * This class represents a data element which contains all of the data as informally defined in SDL (i.e. the value is a String).
 */
public class SDLDataElement extends SDLElement {
    /**
     * This method constructs a SDLDataElement which will be named according to the specified name and on which the specified value will be set.
     */
    public SDLDataElement(String name, String value) {
        super(name);
        // There is no null check here; the value is stored as given.
        setValue(value);
    }
    
    /**
     * This method sets the value of this SDLDataElemnt.
     */
    public void setValue(String value) {
        this.value=value;
    }
    
    /**
     * This method returns the value of this SDLDataElement.
     */
    public String getValue() {
        return value;
    }
    
    /**
     * This method returns this data elements value as a String.
     */
    public String getValueAsString() {
        return value;
    }
    
    /**
     * This method returns this data elements value as a StringBuffer.
     */
    public StringBuffer getValueAsStringBuffer() {
        return new StringBuffer(value);
    }
    
    /**
     * This method converts this data elements value to a Character. @throws CharacterFormatException If the value is not a character, a CharacterFormatException will be thrown.
     */
    public Character getValueAsCharacter() throws CharacterFormatException {
        // The value must be exactly one char, so "" and "ab" both throw.
        if(value.length()==1) {
            return new Character(value.charAt(0));
        } else {
            throw new CharacterFormatException("The data value is not a single character: "+value);
        }
    }
    
    /**
     * This method converts this data elements value to a Byte. @throws NumberFormatException If the value is not a correct Byte, a NumberFormatException will be thrown.
     */
    public Byte getValueAsByte() throws NumberFormatException {
        // This is a decimal parse limited to -128 to 127, so "128" and " 1" both throw.
        return new Byte(value);
    }
    
    /**
     * This method converts this data elements value to a Short. @throws NumberFormatException If the value is not a correct Short, a NumberFormatException will be thrown.
     */
    public Short getValueAsShort() throws NumberFormatException {
        return new Short(value);
    }
    
    /**
     * This method converts this data elements value to an Integer. @throws NumberFormatException If the value is not a correct Integer, a NumberFormatException will be thrown.
     */
    public Integer getValueAsInteger() throws NumberFormatException {
        return new Integer(value);
    }
    
    /**
     * This method converts this data elements value to a Long. @throws NumberFormatException If the value is not a correct Long, a NumberFormatException will be thrown.
     */
    public Long getValueAsLong() throws NumberFormatException {
        return new Long(value);
    }
    
    /**
     * This method converts this data elements value to a Float. @throws NumberFormatException If the value is not a correct Float, a NumberFormatException will be thrown.
     */
    public Float getValueAsFloat() throws NumberFormatException {
        // Float and Double parsing trims surrounding whitespace, unlike the integer types above.
        return new Float(value);
    }
    
    /**
     * This method converts this data elements value to a Double. @throws NumberFormatException If the value is not a correct Double, a NumberFormatException will be thrown.
     */
    public Double getValueAsDouble() throws NumberFormatException {
        return new Double(value);
    }
    
    /**
     * This method converts this data elements value to a Boolean. @throws BooleanFormatException If the value is not a boolean, a BooleanFormatException will be thrown.
     */
    public Boolean getValueAsBoolean() throws BooleanFormatException {
        // Case is ignored, so "TRUE" and "False" are accepted, but surrounding spaces are not.
        if(value.equalsIgnoreCase("true")) {
            return new Boolean(true);
        } else if(value.equalsIgnoreCase("false")) {
            return new Boolean(false);
        } else {
            throw new BooleanFormatException("The data value is not a boolean: "+value);
        }
    }
    
    /**
     * This method returns the output of this data element with the specified indent used for indentation. This method is almost only used for general toString.
     */
    public String toString(String indent) {
        // This uses the platform line separator, unlike ESDLWriter, which always writes "\n".
        String nl = System.getProperty("line.separator");
        return indent+"Data Element:"+nl+indent+" Name: "+getName()+nl+indent+" Value: "+getValue()+nl;
    }
    
    //-- Internal data --
    
    /**
     * The SDL internal name of this nodetype; "data".
     */
    public static final String IDENTIFIER = "data";
    
    /**
     * Value of this element.
     */
    protected String value;
}
