/*
 * Runs each LineLayout subclass through the same scene in check and compares the resulting bounds
 * and preferred size, so the tests differ only in their expected numbers. In every case each
 * visible child gets a row of its own, the invisible child is left unplaced, and gaps of 5 lie at
 * the edges and between rows.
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

public class LineLayoutTest {

    private static Component child(int width, int height, boolean stretches) {
        Canvas child = new Canvas();
        child.setPreferredSize(new Dimension(width, height));
        // With no maximum size set, the child may be stretched across the row; the fixed child's
        // maximum equals its preferred size.
        if(!stretches)
            child.setMaximumSize(new Dimension(width, height));
        return child;
    }

    /** Lays out a 200x200 panel holding a 40x20 child that may stretch, an invisible child and a
     * fixed 60x30 child, then checks the bounds of the visible two and the preferred size, which
     * holds a gap above, between and below the rows that the layout places. */
    private static void check(LineLayout layout, Rectangle first, Rectangle second, Dimension preferred) {
        Panel panel = new Panel(layout);
        Component stretching = panel.add(child(40, 20, true));
        Component invisible = panel.add(child(50, 50, false));
        invisible.setVisible(false);
        Component fixed = panel.add(child(60, 30, false));
        panel.setSize(200, 200);
        layout.layoutContainer(panel);
        assertEquals(first, stretching.getBounds());
        // The invisible child is never given bounds, so it keeps the empty rectangle it was
        // created with.
        assertEquals(new Rectangle(), invisible.getBounds());
        assertEquals(second, fixed.getBounds());
        assertEquals(preferred, layout.preferredLayoutSize(panel));
    }

    @Test
    public void variableLineLayout() {
        // Rows take their preferred heights, so the second row starts at 5 + 20 + 5 = 30; the
        // preferred size is 60 + 2*5 = 70 wide and 5 + 20 + 5 + 30 + 5 = 65 high.
        check(new VariableLineLayout(), new Rectangle(5, 5, 190, 20), new Rectangle(5, 30, 60, 30), new Dimension(70, 65));
    }

    @Test
    public void centeredLineLayout() {
        // Each child keeps its preferred width and is centred: (200 − 40) / 2 = 80 and (200 − 60)
        // / 2 = 70.
        check(new CenteredLineLayout(), new Rectangle(80, 5, 40, 20), new Rectangle(70, 30, 60, 30), new Dimension(70, 65));
    }

    @Test
    public void fixedLineLayout() {
        // Every row is 25 high: the 20 high child is centred at 5 + 2.5 and placed at 7, and the
        // 30 high child is cut to 25 at 5 + 25 + 5 = 35.
        check(new FixedLineLayout(25), new Rectangle(5, 7, 190, 20), new Rectangle(5, 35, 60, 25), new Dimension(70, 65));
    }

    @Test
    public void gridLineLayout() {
        // Three rows of (200 − 4*5) / 3 = 60 are made, one of them for the invisible child;
        // centring gives 5 + 20 = 25 and 70 + 15 = 85, and the preferred height is 3*30 + 4*5 =
        // 110.
        check(new GridLineLayout(), new Rectangle(5, 25, 190, 20), new Rectangle(5, 85, 60, 30), new Dimension(70, 110));
    }

    @Test
    public void largestLineLayout() {
        // Each row is as high as the largest visible child, 30: 5 + 5 = 10, then 5 + 30 + 5 = 40,
        // and a preferred height of 2*30 + 3*5 = 75.
        check(new LargestLineLayout(), new Rectangle(5, 10, 190, 20), new Rectangle(5, 40, 60, 30), new Dimension(70, 75));
    }

    @Test
    public void negativeGapsAreRefused() {
        try {
            new VariableLineLayout(-1, 5);
            fail("negative horizontal gap");
        } catch(IllegalArgumentException expected) {}
        try {
            new LargestLineLayout().setVerticalGap(-1);
            fail("negative vertical gap");
        } catch(IllegalArgumentException expected) {}
    }
}
