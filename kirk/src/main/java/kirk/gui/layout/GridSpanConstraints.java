package kirk.gui.layout;

/** The constraints of a component in a GridSpanLayout: its cell, its span, its fill and its anchor.
 * A fill or anchor outside 0 to 1 means the preferred size or the component's own alignment. */
public class GridSpanConstraints implements Cloneable{

    /** The column of the top left cell. */
    protected int x = 0;

    /** The row of the top left cell. */
    protected int y = 0;

    /** The number of columns spanned. */
    protected int width = 1;

    /** The number of rows spanned. */
    protected int height = 1;

    /** The fraction of the spanned width taken, or a value outside 0 to 1 for the preferred width. */
    protected double horizontalfill = -1.0;

    /** The fraction of the spanned height taken, or a value outside 0 to 1 for the preferred height. */
    protected double verticalfill = -1.0;

    /** The horizontal place in the leftover space, or a value outside 0 to 1 for the component's X alignment. */
    protected double horizontalanchor = -1.0;

    /** The vertical place in the leftover space, or a value outside 0 to 1 for the component's Y alignment. */
    protected double verticalanchor = -1.0;

    /** Returns the column of the top left cell.*/
    public int getX(){
        return x;
    }

    /** Sets the column of the top left cell.*/
    public void setX(int x){
        this.x = x;
    }

    /** Returns the row of the top left cell.*/
    public int getY(){
        return y;
    }

    /** Sets the row of the top left cell.*/
    public void setY(int y){
        this.y = y;
    }

    /** Returns the number of columns spanned.*/
    public int getWidth(){
        return width;
    }

    /** Sets the number of columns spanned.*/
    public void setWidth(int width){
        this.width = width;
    }

    /** Returns the number of rows spanned.*/
    public int getHeight(){
        return height;
    }

    /** Sets the number of rows spanned.*/
    public void setHeight(int height){
        this.height = height;
    }

    /** Returns the horizontal fill.*/
    public double getHorizontalFill(){
        return horizontalfill;
    }

    /** Sets the horizontal fill.*/
    public void setHorizontalFill(double horizontalfill){
        this.horizontalfill = horizontalfill;
    }

    /** Returns the vertical fill.*/
    public double getVerticalFill(){
        return verticalfill;
    }

    /** Sets the vertical fill.*/
    public void setVerticalFill(double verticalfill){
        this.verticalfill = verticalfill;
    }

    /** Returns the horizontal anchor.*/
    public double getHorizontalAnchor(){
        return horizontalanchor;
    }

    /** Sets the horizontal anchor.*/
    public void setHorizontalAnchor(double horizontalanchor){
        this.horizontalanchor = horizontalanchor;
    }

    /** Returns the vertical anchor.*/
    public double getVerticalAnchor(){
        return verticalanchor;
    }

    /** Sets the vertical anchor.*/
    public void setVerticalAnchor(double verticalanchor){
        this.verticalanchor = verticalanchor;
    }

    /** Returns a copy of these constraints.*/
    public Object clone(){
        try{
            return super.clone();
        }catch(CloneNotSupportedException e){
            throw new InternalError(e.toString());
        }
    }
}
