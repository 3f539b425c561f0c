package kirk.io.sdl;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This represents a normal element which is build according to SDL.
 */
public class SDLNormalElement extends SDLElement {
    /**
     * This method constructs a SDLElement which will be named according to the specified name.
     */
    public SDLNormalElement(String name) {
        // The value list starts empty.
        super(name);
    }
    
    /**
     * This method returns the value of this SDLElement at the specified index of the value list. This may be a SDLNormalElement or a SDLDataElement, but in either case it may not be null.
     */
    public SDLElement getValue(int index) {
        // The index must lie in 0 to getNumberOfValues()-1, or ArrayList throws
        // IndexOutOfBoundsException.
        return (SDLElement)valuelist.get(index);
    }
    
    /**
     * This method adds the specified value at that position of the value list to this SDLElement.
     */
    public void addValue(int index, SDLElement value) {
        // Refusing null keeps the list free of null entries through this class's methods.
        if(value != null) {
            // The index may equal getNumberOfValues() to append; later entries shift up by one.
            valuelist.add(index,value);
        } else {
            throw new NullPointerException("Added values cannot be null.");
        }
    }
    
    /**
     * This method adds the specified value at the end of the value list to this SDLElement.
     */
    public void addValue(SDLElement value) {
        if(value != null) {
            valuelist.add(value);
        } else {
            throw new NullPointerException("Added values cannot be null.");
        }
    }
    
    /**
     * This method sets the value at the specified index in the value list to the specified value. The value may not be null.
     */
    public void setValue(SDLElement value, int index) {
        if(value != null) {
            // The entry is replaced in place and the list size does not change.
            valuelist.set(index,value);
        } else {
            throw new NullPointerException("Set values cannot be null.");
        }
    }
    
    /**
     * This method removes the value at specified index in the value list of this SDLElement and returns that value.
     */
    public SDLElement removeValue(int index) {
        // Later entries shift down by one.
        return (SDLElement)valuelist.remove(index);
    }
    
    /**
     * This method removes the specified value from the value list of this SDLElement and returns that value. Over specification: the value may not be null.
     */
    public SDLElement removeValue(SDLElement value) {
        if(value != null) {
            // The first entry equal to value by equals() is removed, and the argument rather than
            // the stored entry is returned.
            if(valuelist.remove(value)) {
                return value;
            } else {
                throw new IllegalArgumentException("The value to be removed is not present.");
            }
        } else {
            throw new NullPointerException("Removed values cannot be null.");
        }
    }
    
    /**
     * This method returns the number of values this SDLElement has.
     */
    public int getNumberOfValues() {
        return valuelist.size();
    }
    
    /**
     * This method returns an Iterator of all SDLElements of this SDLNormalElement. The order that they will be returned is that of the SDLNormalElement value list.
     */
    public Iterator getElements() {
        return new SDLNormalElementIterator(this,SDLNormalElementIterator.BOTH);
    }
    
    /**
     * This method returns an Iterator of all SDLElements of this SDLNormalElement with specified (node) name. The order that they will be returned is that of the SDLNormalElement value list.
     */
    public Iterator getElements(String name) {
        return new SDLNormalElementIterator(this,name,SDLNormalElementIterator.BOTH);
    }
    
    /**
     * This method returns an Iterator of all normal elements (i.e. SDLNormalElements) of this SDLNormalElement. The order that they will be returned is that of the SDLNormalElement value list.
     */
    public Iterator getNormalElements() {
        return new SDLNormalElementIterator(this,SDLNormalElementIterator.NORMAL_ELEMENT);
    }
    
    /**
     * This method returns an Iterator of all normal elements (i.e. SDLNormalElements) of this SDLNormalElement with specified (node) name. The order that they will be returned is that of the SDLNormalElement value list.
     */
    public Iterator getNormalElements(String name) {
        return new SDLNormalElementIterator(this,name,SDLNormalElementIterator.NORMAL_ELEMENT);
    }
    
    /**
     * This method returns an Iterator of all data elements (i.e. SDLDataElements) of this SDLNormalElement. The order that they will be returned is that of the SDLNormalElement value list.
     */
    public Iterator getDataElements() {
        return new SDLNormalElementIterator(this,SDLNormalElementIterator.DATA_ELEMENT);
    }
    
    /**
     * This method returns an Iterator of all data elements (i.e. SDLDataElements) of this SDLNormalElement with specified (node) name. The order that they will be returned is that of the SDLNormalElement value list.
     */
    public Iterator getDataElements(String name) {
        return new SDLNormalElementIterator(this,name,SDLNormalElementIterator.DATA_ELEMENT);
    }
    
    /**
     * This method returns an SDLElement of this SDLNormalElement with by the specified (node) name. If multiple matches are found a MultipleMatchException is thrown. If no matches are found a NoMatchException is thrown.
     */
    public SDLElement getElement(String name) throws MultipleMatchException, NoMatchException {
        // At most two matches are fetched, since a second one already shows the name is not
        // unique.
        Iterator elements = getElements(name);
        if(elements.hasNext()) {
            SDLElement element = (SDLElement)elements.next();
            if(elements.hasNext()) {
                throw new MultipleMatchException("There were multiple matches while searching for an element with "+name+" as name.");
            } else {
                return element;
            }
        } else {
            throw new NoMatchException("There was no match while searching for an element with "+name+" as name.");
        }
    }
    
    /**
     * This method returns an SDLNormalElement of this SDLNormalElement specified (node) name. If multiple matches are found a MultipleMatchException is thrown. If no matches are found a NoMatchException is thrown.
     */
    public SDLNormalElement getNormalElement(String name) throws MultipleMatchException, NoMatchException {
        Iterator elements = getNormalElements(name);
        if(elements.hasNext()) {
            // The cast relies on search mode 1 yielding only SDLNormalElement instances.
            SDLNormalElement element = (SDLNormalElement)elements.next();
            if(elements.hasNext()) {
                throw new MultipleMatchException("There were multiple matches while searching for a normal element with "+name+" as name.");
            } else {
                return element;
            }
        } else {
            throw new NoMatchException("There was no match while searching for a normal element with "+name+" as name.");
        }
    }
    
    /**
     * This method returns an SDLDataElement of this SDLNormalElement specified (node) name. If multiple matches are found a MultipleMatchException is thrown. If no matches are found a NoMatchException is thrown.
     */
    public SDLDataElement getDataElement(String name) throws MultipleMatchException, NoMatchException {
        Iterator elements = getDataElements(name);
        if(elements.hasNext()) {
            // The cast relies on search mode 2 yielding only SDLDataElement instances.
            SDLDataElement element = (SDLDataElement)elements.next();
            if(elements.hasNext()) {
                throw new MultipleMatchException("There were multiple matches while searching for a data element with "+name+" as name.");
            } else {
                return element;
            }
        } else {
            throw new NoMatchException("There was no match while searching for a data element with "+name+" as name.");
        }
    }
    
    /**
     * This method returns the output of this normal element with the specified indent used for indentation. This method is almost only used for general toString.
     */
    public String toString(String indent) {
        String nl = System.getProperty("line.separator");
        // This uses the platform line separator, the same as SDLDataElement.toString.
        String string = indent+"Normal Element:"+nl+indent+" Name: "+getName()+nl+indent+" Value: "+nl;
        for(int index=0;index<getNumberOfValues();index++) {
            // Each child gets two more spaces than this element, so with indent "  " children
            // start at four spaces and grandchildren at six.
            string += getValue(index).toString(indent+"  ");
        }
        return string;
    }
    
    //-- Internal data --
    
    /**
     * The SDL internal name of this nodetype; "element".
     */
    public static final String IDENTIFIER = "element";
    
    /**
     * The value list of this SDLNormalElement. Each SDLElement in here is stored to be either a SDLNormalElement or a SDLDataElement.
     */
    protected ArrayList valuelist = new ArrayList();
}
