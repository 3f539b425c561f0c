/*
 * Checks GridSpanLayout. Children are added with GridSpanConstraints naming a cell, a span, fills
 * and anchors, then the panel is laid out at a fixed size. Each child's bounds are compared with
 * values worked out from equal column widths and row heights. Further tests check preferred and
 * minimum sizes with empty cells and hidden children, and that constraints reaching outside the
 * grid or of the wrong type are refused.
 */
package kirk.gui.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Panel;
import java.awt.Rectangle;

import org.junit.Test;

public class GridSpanLayoutTest {

    private static GridSpanConstraints at(int x, int y, int width, int height){
        // Fill and anchor stay at their defaults, meaning preferred size and the component's own
        // alignment.
        GridSpanConstraints constraints = new GridSpanConstraints();
        constraints.setX(x);
        constraints.setY(y);
        constraints.setWidth(width);
        constraints.setHeight(height);
        return constraints;
    }

    private static Component add(Panel panel, int width, int height, GridSpanConstraints constraints){
        Canvas child = new Canvas();
        // The Canvas reports this as its preferred size, which the layout uses where no fill is
        // set.
        child.setPreferredSize(new Dimension(width, height));
        panel.add(child, constraints);
        return child;
    }

    @Test
    public void placesSpansWithFillsAndAnchors(){
        // Three columns 70 wide and two rows 55 high, each cell ending in a gap of 5.
        GridSpanLayout layout = new GridSpanLayout(3, 2);
        Panel panel = new Panel(layout);
        GridSpanConstraints filled = at(0, 0, 2, 1);
        filled.setHorizontalFill(1.0);
        filled.setVerticalFill(0.5);
        filled.setVerticalAnchor(1.0);
        // Spans 2*70 − 5 = 135 wide from x 5; full fill gives width 135, half of the 50 high cell
        // gives 25, and anchor 1 puts it at the bottom, 5 + 50 − 25 = 30.
        Component wide = add(panel, 80, 10, filled);
        GridSpanConstraints anchored = at(2, 0, 1, 2);
        anchored.setHorizontalAnchor(0.0);
        anchored.setVerticalAnchor(0.5);
        // Anchor 0 keeps it at the left of column 2, x 145; rows 0 and 1 give 105 of height, and
        // centring 40 in it gives 5 + 32.5, placed at 38.
        Component tall = add(panel, 30, 40, anchored);
        // No anchor is set, so the Canvas's own centre alignment applies: (135 − 100) / 2 = 17.5
        // gives x 23, and (50 − 20) / 2 = 15 gives y 60 + 15 = 75.
        Component centered = add(panel, 100, 20, at(0, 1, 2, 1));
        Component overlapping = add(panel, 10, 10, at(1, 1, 1, 1));
        // Nonzero bounds set beforehand show that the layout really sets the covered child's
        // bounds to zero.
        overlapping.setBounds(1, 1, 1, 1);
        // 215 = 5 + 3*70 and 115 = 5 + 2*55, giving the columns and rows described above.
        panel.setSize(215, 115);
        layout.layoutContainer(panel);
        assertEquals(new Rectangle(5, 30, 135, 25), wide.getBounds());
        assertEquals(new Rectangle(145, 38, 30, 40), tall.getBounds());
        assertEquals(new Rectangle(23, 75, 100, 20), centered.getBounds());
        // The earlier child keeps the area.
        assertEquals(new Rectangle(), overlapping.getBounds());
        // Columns 0, 100 and 30 wide, rows 10 and 30 high, plus the gaps.
        assertEquals(new Dimension(150, 55), layout.preferredLayoutSize(panel));
    }

    @Test
    public void sizesAGridWithEmptyCells(){
        // Cells (0,0) and (1,1) stay empty, and the hidden child takes no cell.
        GridSpanLayout layout = new GridSpanLayout(2, 2);
        Panel panel = new Panel(layout);
        add(panel, 30, 20, at(1, 0, 1, 1)).setMinimumSize(new Dimension(10, 10));
        add(panel, 40, 10, at(0, 1, 1, 1)).setMinimumSize(new Dimension(10, 10));
        // If counted, this 90 by 90 child would widen column 0 and heighten row 0.
        add(panel, 90, 90, at(0, 0, 1, 1)).setVisible(false);
        // Columns 40 and 30 wide, rows 20 and 10 high, plus three gaps each way.
        assertEquals(new Dimension(85, 45), layout.preferredLayoutSize(panel));
        // The minimum uses the children's minimum sizes: 10 + 10 plus three gaps of 5 gives 35
        // each way.
        assertEquals(new Dimension(35, 35), layout.minimumLayoutSize(panel));
    }

    @Test
    public void refusesConstraintsOutOfTheGrid(){
        GridSpanLayout layout = new GridSpanLayout(4, 2, 0, 0);
        Component child = new Canvas();
        // Columns 2 and 3 and rows 0 and 1 end exactly at the grid's edge, so this is accepted.
        layout.addLayoutComponent(child, at(2, 0, 2, 2));
        // Each one reaches past the four columns or two rows or starts below 0: x 3 with width 2
        // ends at column 5, and y 1 with height 2 ends at row 3.
        GridSpanConstraints[] outside = {at(3, 0, 2, 1), at(-1, 0, 1, 1), at(0, 1, 1, 2), at(0, -1, 1, 1)};
        for(GridSpanConstraints constraints : outside){
            try{
                layout.addLayoutComponent(child, constraints);
                fail("accepted x " + constraints.getX() + " y " + constraints.getY());
            }catch(IllegalArgumentException expected){}
        }
        try{
            layout.addLayoutComponent(child, "north");
            fail("accepted a string");
        }catch(IllegalArgumentException expected){}
        // Refused constraints leave the child's first, accepted constraints in place.
        assertEquals(2, layout.getConstraints(child).getX());
    }
}
