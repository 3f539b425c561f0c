package kirk.gui.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;

/** A layout placing components in a single vertical line where every cell gets the height of the largest component in the container.*/
public class LargestLineLayout extends LineLayout{

    /** Constructs a new layout as a line at the given, horizontal and vertical gaps.
     * @param horizontalgap The horizontal gap.
     * @param verticalgap The vertical gap.*/
    public LargestLineLayout(int horizontalgap, int verticalgap){
        super(horizontalgap, verticalgap);
    }

    /** Constructs a new layout as a line with the given vertical gap.
     * @param verticalgap The vertical gap.*/
    public LargestLineLayout(int verticalgap){
        super(verticalgap);
    }

    /** Constructs a new layout as a line with the vertical and horizontal gap of the cells being 5 pixels.*/
    public LargestLineLayout(){
        super();
    }

    /** Returns the preferred size of the panel for this layout.*/
    public Dimension preferredLayoutSize(Container parent){
        synchronized(parent.getTreeLock()){
            Insets insets = parent.getInsets();
            // The height reserves one slot of the tallest preferred height and one vertical gap for
            // each visible child, as layoutContainer does. It adds one more gap below, plus the insets.
            return new Dimension(getPreferredWidth(parent), getVisibleCount(parent)*(getLargestPreferredHeight(parent)+getVerticalGap())+getVerticalGap()+insets.top+insets.bottom);
        }
    }

    /** Returns the minimum size of the panel for this layout.*/
    public Dimension minimumLayoutSize(Container parent){
        synchronized(parent.getTreeLock()){
            Insets insets = parent.getInsets();
            return new Dimension(getMinimumWidth(parent), getVisibleCount(parent)*(getLargestMinimumHeight(parent)+getVerticalGap())+getVerticalGap()+insets.top+insets.bottom);
        }
    }

    /** Lays out the given container in the layout.*/
    public void layoutContainer(Container parent){
        synchronized(parent.getTreeLock()){
            // Get the insets of the container.
            Insets insets = parent.getInsets();
            int placement = insets.top+getVerticalGap();
            int left = insets.left+getHorizontalGap();

            // Every visible component gets a slot this tall, so rows are evenly spaced whatever
            // their own height.
            int cellheight = getLargestPreferredHeight(parent);
            for(int index=0;index<parent.getComponentCount();index++){
                Component component = parent.getComponent(index);

                // Invisible components take no slot.
                if(!component.isVisible())
                    continue;

                int width = getWidth(parent, component);
                int height = Math.min(component.getPreferredSize().height, cellheight);
                // The component is centered in its slot, rounding down. A 20 pixel component in a
                // 30 pixel slot sits 5 pixels below the top of the slot.
                int top = placement+(cellheight-height)/2;

                component.setBounds(left, top, width, height);
                // The next slot starts one full slot plus a gap lower, regardless of this
                // component's own height.
                placement += cellheight+getVerticalGap();
            }
        }
    }

    /** Returns the largest preferred height.*/
    public int getLargestPreferredHeight(Container parent){
        // Returns 0 when no component is visible.
        int largestheight = 0;
        for(int index=0;index<parent.getComponentCount();index++){
            if(!parent.getComponent(index).isVisible())
                continue;
            largestheight = Math.max(largestheight, parent.getComponent(index).getPreferredSize().height);
        }
        return largestheight;
    }

    /** Returns the largest minimum height.*/
    public int getLargestMinimumHeight(Container parent){
        int largestheight = 0;
        for(int index=0;index<parent.getComponentCount();index++){
            if(!parent.getComponent(index).isVisible())
                continue;
            largestheight = Math.max(largestheight, parent.getComponent(index).getMinimumSize().height);
        }
        return largestheight;
    }
}
