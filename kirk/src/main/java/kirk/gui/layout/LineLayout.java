package kirk.gui.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/** A layout defining a single vertical line of components sized according to a provided method.*/
public abstract class LineLayout implements LayoutManager{

    /** The horizontal gap, in pixels, between the components. */
    private int horizontalgap;

    /** The vertical gap, in pixels, between components. */
    private int verticalgap;

    /** Constructs a new layout as a line at the given, horizontal and vertical gaps.
     * @param horizontalgap The horizontal gap.
     * @param verticalgap The vertical gap.*/
    public LineLayout(int horizontalgap, int verticalgap){
        // These calls go through the final setters, so negative gaps are rejected here as well.
        setHorizontalGap(horizontalgap);
        setVerticalGap(verticalgap);
    }

    /** Constructs a new layout as a line with the given vertical gap.
     * @param verticalgap The vertical gap.*/
    public LineLayout(int verticalgap){
        // The horizontal gap defaults to 5.
        this(5, verticalgap);
    }

    /** Constructs a new layout as a line with the vertical and horizontal gap of the cells being 5 pixels.*/
    public LineLayout(){
        this(5, 5);
    }

    /** Returns the horizontal gap between the cells of the line.
     * @return The horizontal gap between the cells.*/
    public final int getHorizontalGap(){
        return horizontalgap;
    }

    /** Sets the horizontal gap between the cells of the line.
     * The horizontal gap must not be negative.
     * @param horizontalgap The horizontal gap between the cells.*/
    public final void setHorizontalGap(int horizontalgap){
        if(horizontalgap >= 0)
            this.horizontalgap = horizontalgap;
        else
            throw new IllegalArgumentException("Cannot set horizontal gap: The given horizontal gap is negative.");

    }

    /** Returns the vertical gap between the cells of the line.
     * @return The vertical gap between the cells.*/
    public final int getVerticalGap(){
        return verticalgap;
    }

    /** Sets the vertical gap between the cells of the line.
     * The vertical gap must not be negative.
     * @param verticalgap The vertical gap between the cells.*/
    public final void setVerticalGap(int verticalgap){
        if(verticalgap >= 0)
            this.verticalgap = verticalgap;
        else
            throw new IllegalArgumentException("Cannot set vertical gap: The given vertical gap is negative.");

    }

    /** Does nothing, as the layout keeps no per-component information.
     * @param name The name binding of the component.
     * @param comp The component added to the container.*/
    public final void addLayoutComponent(String name, Component comp){}

    /** Does nothing, as the layout keeps no per-component information.
     * @param comp The component removed from the container.*/
    public final void removeLayoutComponent(Component comp){}

    /** Returns the preferred size of the panel for this layout.*/
    public abstract Dimension preferredLayoutSize(Container parent);

    /** Returns the minimum size of the panel for this layout.*/
    public abstract Dimension minimumLayoutSize(Container parent);

    /** Lays out the given container in the layout.*/
    public abstract void layoutContainer(Container parent);

    /** Returns the width of the given component in the given container.*/
    public final int getWidth(Container parent, Component component){
        Insets insets = parent.getInsets();
        int left = insets.left+getHorizontalGap();
        int right = insets.right+getHorizontalGap();

        // The available width is the parent width minus the insets and one gap on each side.
        // Example: a parent 200 wide with no insets and a gap of 5 leaves 190. A component whose
        // maximum width reaches 190 is stretched to 190; otherwise it keeps its preferred width.
        if(component.getMaximumSize().width >= parent.getWidth()-left-right)
            return parent.getWidth()-left-right;
        return component.getPreferredSize().width;
    }

    /** Returns the number of visible components in the container.*/
    public final int getVisibleCount(Container parent){
        int count = 0;
        for(int index=0;index<parent.getComponentCount();index++){
            if(parent.getComponent(index).isVisible())
                count++;
        }
        return count;
    }

    /** Returns the preferred width of the container.*/
    public final int getPreferredWidth(Container parent){
        int width = 0;
        for(int index=0;index<parent.getComponentCount();index++){
            // Invisible components do not widen the line.
            if(!parent.getComponent(index).isVisible())
                continue;

            width = Math.max(parent.getComponent(index).getPreferredSize().width, width);

        }
        Insets insets = parent.getInsets();
        // One gap is added on each side. Example: a widest preferred width of 120 with a gap of 5
        // gives 130, plus the left and right insets.
        width += getHorizontalGap()*2+insets.left+insets.right;
        return width;
    }

    /** Returns the minimum width of the container.*/
    public final int getMinimumWidth(Container parent){
        int width = 0;
        for(int index=0;index<parent.getComponentCount();index++){
            // Invisible components do not count toward the minimum width.
            if(!parent.getComponent(index).isVisible())
                continue;

            width = Math.max(parent.getComponent(index).getMinimumSize().width, width);

        }
        Insets insets = parent.getInsets();
        width += getHorizontalGap()*2+insets.left+insets.right;
        return width;
    }
}
