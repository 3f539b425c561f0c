package kirk.gui.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;

/** A layout defining a single vertical line of components sized according to the size of the component.*/
public class VariableLineLayout extends LineLayout{

    /** Constructs a new layout as a line at the given, horizontal and vertical gaps.
     * @param horizontalgap The horizontal gap.
     * @param verticalgap The vertical gap.*/
    public VariableLineLayout(int horizontalgap, int verticalgap){
        super(horizontalgap, verticalgap);
    }

    /** Constructs a new layout as a line with the given vertical gap.
     * @param verticalgap The vertical gap.*/
    public VariableLineLayout(int verticalgap){
        super(verticalgap);
    }

    /** Constructs a new layout as a line with the vertical and horizontal gap of the cells being 5 pixels.*/
    public VariableLineLayout(){
        super();
    }

    /** Returns the preferred size of the panel for this layout.*/
    public Dimension preferredLayoutSize(Container parent){
        synchronized(parent.getTreeLock()){
            Dimension dimension = new Dimension(0,0);
            for(int index=0;index<parent.getComponentCount();index++){
                if(!parent.getComponent(index).isVisible())
                    continue;

                // Each visible component adds its preferred height plus the gap below it.
                dimension.height += parent.getComponent(index).getPreferredSize().height+getVerticalGap();
            }
            Insets insets = parent.getInsets();
            // The extra gap sits above the first component. Example: visible heights of 20 and 30
            // with a gap of 5 give 20 + 5 + 30 + 5 + 5 = 65, plus the top and bottom insets.
            dimension.height +=  getVerticalGap()+insets.top+insets.bottom;
            dimension.width = getPreferredWidth(parent);
            return dimension;
        }
    }

    /** Returns the minimum size of the panel for this layout.*/
    public Dimension minimumLayoutSize(Container parent){
        synchronized(parent.getTreeLock()){
            Dimension dimension = new Dimension(0,0);
            for(int index=0;index<parent.getComponentCount();index++){
                if(!parent.getComponent(index).isVisible())
                    continue;

                dimension.height += parent.getComponent(index).getMinimumSize().height+getVerticalGap();
            }
            Insets insets = parent.getInsets();
            dimension.height +=  getVerticalGap()+insets.top+insets.bottom;
            dimension.width = getMinimumWidth(parent);
            return dimension;
        }
    }

    /** Lays out the given container in the layout.*/
    public void layoutContainer(Container parent){
        synchronized(parent.getTreeLock()){
            // Get the insets of the container.
            Insets insets = parent.getInsets();
            int top = insets.top+getVerticalGap();
            int left = insets.left+getHorizontalGap();

            for(int index=0;index<parent.getComponentCount();index++){
                Component component = parent.getComponent(index);

                // Invisible components take no space in the column.
                if(!component.isVisible())
                    continue;

                int width = getWidth(parent, component);
                // Components keep their preferred height whatever the parent's height and are not
                // shrunk to fit.
                int height = component.getPreferredSize().height;

                component.setBounds(left, top, width, height);
                // The position advances by each component's own height, so the spacing follows the
                // components.
                top += height+getVerticalGap();
            }
        }
    }
}
