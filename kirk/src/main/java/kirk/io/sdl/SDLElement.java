package kirk.io.sdl;

/**
 * This class represents an element of an SDL document; it is either a SDLNormalElement or a SDLDataElement.
 */
public abstract class SDLElement {
    /**
     * This method constructs a SDLElement which will be named according to the specified name.
     */
    public SDLElement(String name) {
        this.name=name;
    }
    
    /**
     * This method returns the (node) name of this SDLElement.
     */
    public String getName() {
        return name;
    }
    
    /**
     * This method returns the output of this element with the specified indent used for indentation. This method is almost only used for general toString.
     */
    public abstract String toString(String indent);
    
    //-- Internal data --
    
    /**
     * Name of this element.
     */
    protected String name;
}
