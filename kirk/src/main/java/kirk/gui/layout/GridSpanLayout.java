package kirk.gui.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.ArrayList;
import java.util.HashMap;

/** A layout manager arranging components in a grid where components may span several columns and rows. */
public class GridSpanLayout implements LayoutManager2{

    /** The number of columns in the layout. */
    protected int width;

    /** The number of rows in the layout. */
    protected int height;

    /** The horizontal gap, in pixels, between components. */
    protected int horizontalgap;

    /** The vertical gap, in pixels, between components. */
    protected int verticalgap;

    /** The associative array binding components to their constraints. */
    protected HashMap componentmap;

    /** Constructs a new grid layout with the given amount of columns and rows and a gap of 5 pixels between the cells.
     * @param width The number of columns in the layout.
     * @param height The number of rows in the layout.*/
    public GridSpanLayout(int width, int height){
        this(width, height, 5, 5);
    }

    /** Constructs a new grid layout with the given amount of columns and rows, as well as the given horizontal and vertical gap of the cells.
     * @param width The number of columns in the layout.
     * @param height The number of rows in the layout.
     * @param horizontalgap The horizontal gap, in pixels, between the components.
     * @param verticalgap The vertical gap, in pixels, between the components.*/
    public GridSpanLayout(int width, int height, int horizontalgap, int verticalgap){
        // The setters reject a non-positive column or row count and negative gaps. This keeps the
        // cell arrays non-empty and keeps the per-cell division in layoutContainer away from zero.
        setWidth(width);
        setHeight(height);
        setHorizontalGap(horizontalgap);
        setVerticalGap(verticalgap);
        componentmap = new HashMap();
    }

    /** Returns the width of the grid, i.e. the number of columns.
     * @return The width of the grid.*/
    public int getWidth(){
        return width;
    }

    /** Sets the width of the grid. The width must be larger than zero.
     * @param width The width of the grid.*/
    protected void setWidth(int width){
        if(width > 0)
            this.width = width;
        else
            throw new IllegalArgumentException("Cannot set width: The given width is not positive.");
    }

    /** Returns the height of the grid, i.e. the number of rows.
     * @return The height of the grid.*/
    public int getHeight(){
        return height;
    }

    /** Sets the height of the grid. The height must be larger than zero.
     * @param height The height of the grid.*/
    protected void setHeight(int height){
        if(height > 0)
            this.height = height;
        else
            throw new IllegalArgumentException("Cannot set height: The given height is not positive.");
    }

    /** Returns the horizontal gap between the cells of the grid.
     * @return The horizontal gap between the cells.*/
    public int getHorizontalGap(){
        return horizontalgap;
    }

    /** Sets the horizontal gap between the cells of the grid.
     * The horizontal gap must not be negative.
     * @param horizontalgap The horizontal gap between the cells.*/
    public void setHorizontalGap(int horizontalgap){
        if(horizontalgap >= 0)
            this.horizontalgap = horizontalgap;
        else
            throw new IllegalArgumentException("Cannot set horizontal gap: The given horizontal gap is negative.");
    }

    /** Returns the vertical gap between the cells of the grid.
     * @return The vertical gap between the cells.*/
    public int getVerticalGap(){
        return verticalgap;
    }

    /** Sets the vertical gap between the cells of the grid.
     * The vertical gap must not be negative.
     * @param verticalgap The vertical gap between the cells.*/
    public void setVerticalGap(int verticalgap){
        if(verticalgap >= 0)
            this.verticalgap = verticalgap;
        else
            throw new IllegalArgumentException("Cannot set vertical gap: The given vertical gap is negative.");
    }

    /** Checks whether the given constraints object is out of the bounds of the grid.
     * @param constraints The constraints object being checked.
     * @return True if the component is out of the bounds, false otherwise.*/
    public boolean outOfBounds(GridSpanConstraints constraints){
        // The right and bottom edges are exclusive. In a grid four columns wide, x 2 with width 2
        // ends at 4 and fits, while x 3 with width 2 ends at 5 and is out of bounds.
        if(constraints.getX() < 0)
            return true;
        if(constraints.getX() + constraints.getWidth() > getWidth())
            return true;
        if(constraints.getY() < 0)
            return true;
        if(constraints.getY() + constraints.getHeight() > getHeight())
            return true;
        return false;
    }

    /** Returns a copy of the constraints object associated with that component.
     * If the component has no associated constraints object, a new one is created and a copy is returned.
     * @param component The component associated with the desired constraints object.
     * @return A copy of the GridSpanConstraints object associated with the component.*/
    public GridSpanConstraints getConstraints(Component component){
        if(component == null)
            throw new IllegalArgumentException("Cannot retrieve the constraints object from the mapping: The given key is null.");
        // A clone is returned so that callers can edit the result without changing the layout. An
        // edit takes effect only through setConstraints.
        GridSpanConstraints constraints = (GridSpanConstraints)componentmap.get(component);
        if(constraints != null)
            return (GridSpanConstraints)constraints.clone();
        // A component seen for the first time, such as one added to the container without
        // constraints, is bound to defaults here. A lookup therefore also adds the component to
        // the map.
        constraints = new GridSpanConstraints();
        setConstraints(component, constraints);
        return (GridSpanConstraints)constraints.clone();
    }

    /** Binds a copy of the given constraints object to the given component and returns the previously bound object.
     * If the given constraints object is null, a new default constraints object is bound to the component.
     * @param component The component to be bound.
     * @param constraints The constraints object being bound to the component.
     * @return The previously bound GridSpanConstraints object.*/
    public GridSpanConstraints setConstraints(Component component, GridSpanConstraints constraints){
        if(component == null)
            throw new IllegalArgumentException("Cannot add the constraints object to the mapping: The given key is null.");
        // A null constraints object stores fresh defaults and skips the bounds check below.
        if(constraints == null)
            return (GridSpanConstraints)componentmap.put(component, new GridSpanConstraints());
        // Bounds are checked against the current column and row count, so that the spans stored
        // here fit the cell array built by makeGrid.
        if(outOfBounds(constraints))
            throw new IllegalArgumentException("Cannot add the constraints object to the mapping: The constraints are out of bounds.");
        // A clone is stored so that later edits to the caller's object do not move the component.
        // Returns null if nothing was bound before.
        return (GridSpanConstraints)componentmap.put(component, constraints.clone());
    }

    /** Removes the component from the mapping and returns the previously bound GridSpanConstraints object.
     * @param component The component to be unbound.
     * @return The previously bound GridSpanConstraints object.*/
    public GridSpanConstraints removeConstraints(Component component){
        if(component == null)
            throw new IllegalArgumentException("Cannot remove the constraints object from the mapping: The given key is null.");
        // Returns null when the component had no constraints.
        return (GridSpanConstraints)componentmap.remove(component);
    }

    /** Adds the component to the mapping with default constraints. The name is ignored.
     * @param name The name binding of the component.
     * @param comp The component to be added to the manager.*/
    public void addLayoutComponent(String name, Component comp){
        // Passing null here means default constraints.
        addLayoutComponent(comp, null);
    }

    /** Adds the component to the mapping with the given constraints.
     * @param comp The component to be added to the manager.
     * @param constraints The GridSpanConstraints object of the component, or null for default constraints.*/
    public void addLayoutComponent(Component comp, Object constraints){
        // Null is let through this check and leads to default constraints in setConstraints.
        if(!(constraints instanceof GridSpanConstraints) && constraints != null)
            throw new IllegalArgumentException("Cannot add Component to LayoutManager: The given constraints obejct was not an instance of GridSpanConstraints.");
        setConstraints(comp, (GridSpanConstraints)constraints);
    }

    /** Removes the component from the mapping.
     * @param comp The component to be removed from the manager.*/
    public void removeLayoutComponent(Component comp){
        removeConstraints(comp);
    }

    /** Returns the preferred size of the panel for this layout. */
    public Dimension preferredLayoutSize(Container parent){
        // Size queries build the grid with active false, so that computing a size never changes
        // the bounds of overlapping components. Only layoutContainer does that.
        synchronized (parent.getTreeLock()){
            // Make the initial grid.
            Component[][] componentgrid = makeGrid(parent, false);

            // Make the arrays of the cell sizes.
            Integer[][] cellwidths = new Integer[getWidth()][getHeight()];
            // Both arrays are indexed [column][row], like the component grid.
            Integer[][] cellheights = new Integer[getWidth()][getHeight()];

            // Set the width of the cells.
            for(int row=0;row<getHeight();row++){
                for(int column=0;column<getWidth();column++){
                    // Cache the components.
                    Component component = componentgrid[column][row];
                    // Only bother with the last element in rows with identical components.
                    if(column != getWidth()-1 && component != null && componentgrid[column+1][row] == component){
                        cellwidths[column][row] = null;
                        continue;
                    }
                    // Set the header cell to the preferred size of the component it contains.
                    cellwidths[column][row] = new Integer(component == null ? 0 : component.getPreferredSize().width);
                }
            }

            // Set the height of the cells.
            for(int column=0;column<getWidth();column++){
                for(int row=0;row<getHeight();row++){
                    // Cache the components.
                    Component component = componentgrid[column][row];
                    // Only bother with the last element in columns with identical components.
                    if(row != getHeight()-1 && component != null && componentgrid[column][row+1] == component){
                        cellheights[column][row] = null;
                        continue;
                    }
                    // Set the header cell to the preferred size of the component it contains.
                    cellheights[column][row] = new Integer(component == null ? 0 : component.getPreferredSize().height);
                }
            }

            // Return the size.
            Insets insets = parent.getInsets();
            // The total width is the sum of column widths plus one gap before each column and one
            // after the last. Example: three columns 50, 60 and 40 pixels wide with a gap of 5
            // give 150 + 4 * 5 = 170, plus the left and right insets.
            return new Dimension(getGridWidth(cellwidths)+(getWidth()+1)*getHorizontalGap()+insets.left+insets.right, getGridHeight(cellheights)+(getHeight()+1)*getVerticalGap()+insets.top+insets.bottom);
        }
    }

    /** Returns the minimum size of the panel for this layout. */
    public Dimension minimumLayoutSize(Container parent){
        // This is the same computation as preferredLayoutSize, using minimum sizes instead of
        // preferred ones.
        synchronized (parent.getTreeLock()){
            // Make the initial grid.
            Component[][] componentgrid = makeGrid(parent, false);

            // Make the arrays of the cell sizes.
            Integer[][] cellwidths = new Integer[getWidth()][getHeight()];
            Integer[][] cellheights = new Integer[getWidth()][getHeight()];

            // Set the width of the cells.
            for(int row=0;row<getHeight();row++){
                for(int column=0;column<getWidth();column++){
                    // Cache the components.
                    Component component = componentgrid[column][row];
                    // Only bother with the last element in rows with identical components.
                    if(column == getWidth()-1 || component == null || componentgrid[column+1][row] != component){
                        // Set the header cell to the minimum size of the component it contains.
                        cellwidths[column][row] = new Integer(component == null ? 0 : component.getMinimumSize().width);
                    }else{
                        cellwidths[column][row] = null;
                    }
                }
            }

            // Set the height of the cells.
            for(int column=0;column<getWidth();column++){
                for(int row=0;row<getHeight();row++){
                    // Cache the components.
                    Component component = componentgrid[column][row];
                    // Only bother with the last element in columns with identical components.
                    if(row == getHeight()-1 || component == null || componentgrid[column][row+1] != component){
                        // Set the header cell to the minimum size of the component it contains.
                        cellheights[column][row] = new Integer(component == null ? 0 : component.getMinimumSize().height);
                    }else{
                        cellheights[column][row] = null;
                    }
                }
            }

            // Return the size.
            Insets insets = parent.getInsets();
            return new Dimension(getGridWidth(cellwidths)+(getWidth()+1)*getHorizontalGap()+insets.left+insets.right, getGridHeight(cellheights)+(getHeight()+1)*getVerticalGap()+insets.top+insets.bottom);
        }
    }

    /** Returns the maximum size of the panel for this layout.*/
    public Dimension maximumLayoutSize(Container target){
        // The grid stretches without limit, and its cells grow with the container.
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    /** Returns the horizontal alignment of the layout.*/
    public float getLayoutAlignmentX(Container target){
        // A value of 0.5 asks for this container to be centered along each axis.
        return 0.5f;
    }

    /** Returns the vertical alignment of the layout.*/
    public float getLayoutAlignmentY(Container target){
        return 0.5f;
    }

    /** Invalidates the layout, indicating that if the layout manager has cached information it should be discarded.*/
    public void invalidateLayout(Container target){}

    /** Lays out the components of the given container in the grid according to their constraints.*/
    public void layoutContainer(Container parent){
        // The grid is built with active true, so components overlapping an area already taken are
        // collapsed to zero size at the origin.
        synchronized (parent.getTreeLock()){
            // Make the initial grid.
            Component[][] componentgrid = makeGrid(parent, true);

            // Get the size of the parent and the insets.
            Dimension parentsize = parent.getSize();
            Insets insets = parent.getInsets();

            // Compute the total size of the drawing area and its top left corner.
            int gridwidth = parentsize.width-insets.right-insets.left-getHorizontalGap();
            // One leading gap is removed from the area, and each cell then covers its content plus
            // the gap after it. Example: a parent 215 pixels wide with no insets, a gap of 5 and
            // three columns gives gridwidth 210 and cells 70 wide, with left starting at 5.
            int gridheight = parentsize.height-insets.bottom-insets.top-getVerticalGap();
            int left = insets.left+getHorizontalGap();
            int top = insets.top+getVerticalGap();

            // Compute the size of a single cell.
            double fullcellwidth = (double)gridwidth/getWidth();
            // Sizes are kept as double so that rounding happens once per component at setBounds
            // rather than accumulating across cells.
            double fullcellheight = (double)gridheight/getHeight();

            // Loop over the components and make the required adjustments.
            ArrayList componentlist = new ArrayList();
            for(int row=0;row<getHeight();row++){
                for(int column=0;column<getWidth();column++){
                    Component component = componentgrid[column][row];
                    if(component != null && !componentlist.contains(component)){
                        componentlist.add(component);
                        GridSpanConstraints constraints = getConstraints(component);
                        // Compute the width.
                        double spannedwidth = fullcellwidth*constraints.getWidth()-getHorizontalGap();
                        double width;
                        double horizontalfill = constraints.getHorizontalFill();
                        // A fill from 0 to 1 is the fraction of the spanned width to take. Any
                        // other value means the preferred width, capped at the span.
                        if(horizontalfill < 0.0 || horizontalfill > 1.0){
                            width = Math.min(component.getPreferredSize().width, spannedwidth);
                        }else{
                            width = horizontalfill*spannedwidth;
                        }
                        // Compute the height.
                        double spannedheight = fullcellheight*constraints.getHeight()-getVerticalGap();
                        double height;
                        double verticalfill = constraints.getVerticalFill();
                        // The same fill rule applies vertically.
                        if(verticalfill < 0.0 || verticalfill > 1.0){
                            height = Math.min(component.getPreferredSize().height, spannedheight);
                        }else{
                            height = verticalfill*spannedheight;
                        }
                        // Compute the horizontal position.
                        double x;
                        double horizontalanchor = constraints.getHorizontalAnchor();
                        // An anchor from 0 to 1 places the component in the leftover space: 0 at
                        // the left edge, 0.5 centered and 1 at the right. Any other value falls
                        // back to the component's own X alignment.
                        if(horizontalanchor < 0.0 || horizontalanchor > 1.0){
                            horizontalanchor = component.getAlignmentX();
                        }
                        // Example: a span of 135, a width of 100 and an anchor of 0.5 give an
                        // offset of 17.5. In column 0 this makes x 5 + 17.5 = 22.5, which is
                        // rounded to 23.
                        double horizontalposition = horizontalanchor*(spannedwidth-width);
                        x = left+column*fullcellwidth+horizontalposition;
                        // Compute the vertical position.
                        double y;
                        double verticalanchor = constraints.getVerticalAnchor();
                        // Out-of-range anchors fall back to the component's Y alignment in the
                        // same way.
                        if(verticalanchor < 0.0 || verticalanchor > 1.0){
                            verticalanchor = component.getAlignmentY();
                        }
                        double verticalposition = verticalanchor*(spannedheight-height);
                        y = top+row*fullcellheight+verticalposition;
                        // Set the resulting bounds.
                        component.setBounds((int)Math.round(x), (int)Math.round(y), (int)Math.round(width), (int)Math.round(height));
                    }   
                }
            }
        }
    }

    /** Returns a grid from the container based on the constraints of the components.
     * If active is set, visible components whose area is already taken are given empty bounds.*/
    protected Component[][] makeGrid(Container parent, boolean active){
        // Cells start as null, and a null cell is empty.
        Component[][] componentgrid = new Component[getWidth()][getHeight()];
        for(int index=0;index<parent.getComponentCount();index++){
            Component component = parent.getComponent(index);
            // Invisible components take no cells and keep their current bounds.
            if(!component.isVisible())
                continue;
            GridSpanConstraints constraints = getConstraints(component);
            // Components are placed in container order. On overlap the earlier child keeps the
            // area, and the later one is left out of the grid.
            if(isFree(componentgrid, constraints.getX(), constraints.getY(), constraints.getWidth(), constraints.getHeight())){
                setTaken(componentgrid, constraints.getX(), constraints.getY(), constraints.getWidth(), constraints.getHeight(), component);
            }else if(active){
                // Bounds are changed only during layout; size queries leave them alone.
                component.setBounds(0, 0, 0, 0);
            }
        }
        return componentgrid;
    }

    /** Checks whether the area of the given size in the cell grid, starting at (x,y), is free.*/
    protected boolean isFree(Component[][] componentgrid, int x, int y, int width, int height){
        // The whole area is read, so spans must lie inside the grid or the array index throws.
        for(int row=y;row<y+height;row++){
            for(int column=x;column<x+width;column++){
                if(componentgrid[column][row] != null)
                    return false;
            }
        }
        return true;
    }

    /** Fills the area of the given size, starting at (x,y), with the given component in the cell grid.*/
    protected void setTaken(Component[][] componentgrid, int x, int y, int width, int height, Component component){
        // Cells are overwritten without a check, so callers test isFree first.
        for(int row=y;row<y+height;row++){
            for(int column=x;column<x+width;column++){
                componentgrid[column][row] = component;
            }
        }
    }

    /** Returns the total width of the array of cells.*/
    protected int getGridWidth(Integer[][] cellwidths){
        int width = 0;
        // Each column's width is the largest excess that any of its cells still needs.
        for(int column=0;column<getWidth();column++)
            width += getLargestWidth(cellwidths, column);
        return width;
    }

    /** Returns the width of the largest element in the given column.*/
    protected int getLargestWidth(Integer[][] cellwidths, int column){
        // This recurses into the columns to its left, so the cost grows with the length of spans.
        int largestwidth = 0;
        for(int row=0;row<getHeight();row++){
            Integer cellwidth = cellwidths[column][row];
            int comparationwidth = 0;
            if(cellwidth != null){
                // Set the comparation width to the width of the component.
                comparationwidth = cellwidth.intValue();
                // Decrement the comparation width with the width of all spanned cells to the left in the row.
                for(int index=column-1;index>= 0 && cellwidths[index][row] == null;index--)
                    comparationwidth -= getLargestWidth(cellwidths, index);
            }
            // Since largestwidth starts at 0, a column whose spanned neighbours already cover
            // everything contributes 0 rather than a negative width.
            largestwidth = Math.max(comparationwidth, largestwidth);
        }
        return largestwidth;
    }

    /** Returns the total height of the array of cells.*/
    protected int getGridHeight(Integer[][] cellheights){
        int height = 0;
        for(int row=0;row<getHeight();row++)
            height += getLargestHeight(cellheights, row);
        return height;
    }

    /** Returns the height of the largest element in the given row.*/
    protected int getLargestHeight(Integer[][] cellheights, int row){
        int largestheight = 0;
        for(int column=0;column<getWidth();column++){
            Integer cellheight = cellheights[column][row];
            int comparationheight = 0;
            if(cellheight != null){
                // Set the comparation height to the height of the component.
                comparationheight = cellheight.intValue();
                // Decrement the comparation height with the height of all spanned cells above in the column.
                for(int index=row-1;index>=0&&cellheights[column][index]==null;index--)
                    comparationheight -= getLargestHeight(cellheights, index);
            }
            // Since largestheight starts at 0, a row contributes 0 rather than a negative height.
            largestheight = Math.max(comparationheight, largestheight);
        }
        return largestheight;
    }
}
