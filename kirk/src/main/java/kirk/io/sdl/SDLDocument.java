package kirk.io.sdl;

/**
 * This class represents a SDL document.
 */
public class SDLDocument {
    /**
     * This method constructs an SDL document with the specified root SDLElement. The root may not be null.
     */
    public SDLDocument(SDLElement root) {
        // The non-null rule is not checked here, and toString dereferences root.
        setRoot(root);
    }
    
    /**
     * This method returns the root of this document; represented as a SDLElement (most likely a SDLNormalElement).
     */
    public SDLElement getRoot() {
        return root;
    }
    
    /**
     * This method sets the root of this document. The root may not be null.
     */
    public void setRoot(SDLElement root) {
        this.root=root;
    }
    
    //-- Other methods --
    
    /**
     * This method print out the entire tree structure of this document by appending each deeper level on the above one and by indenting each child relative to its parent.
     */
    public String toString() {
        String nl = System.getProperty("line.separator");
        // The root is printed with a two-space indent, and each level below adds two more.
        return "SDL Document:"+nl+" Root:"+nl+root.toString("  ");
    }
    
    //-- Internal data --
    
    /**
     * Root of this document.
     */
    protected SDLElement root;
}
