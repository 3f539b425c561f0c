package kirk.gui.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;

/**
 * <p>Title: GridLineLayout</p>
 * <p>Descritpion:</p>
 * <p>Layouts components in a one-column grid with the same height for all components.</p>
 *
 * <p>Responsibilities:</p>
 * <ul>
 * <li>Standard layout to use with containers.</li>
 * <li>Layouts the components in one column.</li>
 * <li>Layouts the components in the same height.</li>
 * <li>Keeps the width of the components.</li>
 * </ul>
 *
 * <p>Collaborators:</p>
 * <ul>
 * <li>LineLayout</li>
 * </ul>
 *
 **/

public class GridLineLayout extends LineLayout {


	// basic constructors

	/**
	 * Constructs a line layout with the given gaps.
	 * @param horizontalgap The horizontal gap between the border of the layout element and the component plus the left inset of the container
	 * @param verticalgap The vertical gap between components plus the top or bottom inset of the container
	 */
	public GridLineLayout(int horizontalgap, int verticalgap) {
		super(horizontalgap,verticalgap);
	}


	/**
	 * Constructs a line layout with the given vertical gap.
	 * @param gap The vertical gap between components plus the top or bottom inset of the container
	 */
	public GridLineLayout(int gap) {
		super(gap);
	}


	/**
	 * Constructs a line layout with the default gaps.
	 */
	public GridLineLayout() {
	}


	// layout methods

	/**
	 * Calculates the preferred layout size for the given container and returns the result as a dimension.
	 * The preferred height of the layout is the number of components times the largest preferred height of the visible components plus a vertical gap, plus one more vertical gap plus the height of the container's insets.
	 * @param parent the container to be laid out
	 * @return the preferred size for this container
	 */
	public Dimension preferredLayoutSize(Container parent) {
		synchronized (parent.getTreeLock()) {
			Insets insets = parent.getInsets();
			// Counts every component, as layoutContainer does, but only visible ones set the height.
			// Example: 4 components, largest preferred height 25, gap 5, no insets gives 4*(25+5)+5 = 125.
			return new Dimension(getPreferredWidth(parent),parent.getComponentCount() * (getLargestPreferredHeight(parent)+getVerticalGap())+getVerticalGap()+insets.top+insets.bottom);
		}
	}


	/**
	 * Calculates the minimum layout size for the given container.
	 * The minimum height of a grid line layout is the number of components times the largest minimum height of the visible components plus a vertical gap, plus one more vertical gap plus the height of the container's insets.
	 * @param parent the container to be laid out
	 * @return the minimum size for this container
	 */
	public Dimension minimumLayoutSize(Container parent){
		synchronized (parent.getTreeLock()) {
			Insets insets = parent.getInsets();
			// The same formula as the preferred size, using minimum heights instead.
			return new Dimension(getMinimumWidth(parent),parent.getComponentCount() * (getLargestMinimumHeight(parent)+getVerticalGap())+getVerticalGap()+insets.top+insets.bottom);
		}
	}


	/**
	 * Lays out a container with grid line layout.
	 * @param parent the container to be laid out
	 */
	public void layoutContainer(Container parent) {
		// The tree lock keeps the component list and sizes stable while bounds are assigned.
		synchronized (parent.getTreeLock()) {
			// an empty container has no cells to lay out
			if (parent.getComponentCount()==0) {
				return;
			}
			Insets insets = parent.getInsets();
			int placement = insets.top+getVerticalGap();
            int left=insets.left+getHorizontalGap();
			// The empty-container return above prevents division by zero here. The height left
			// after the insets and the top gap is shared equally, and each cell then loses one
			// gap. Example: height 110, no insets, gap 5, 4 components gives 105/4-5 = 21.
			// Invisible components still count, which leaves unused space at the bottom.
			int cellheight=(parent.getHeight()-insets.top-insets.bottom-getVerticalGap())/parent.getComponentCount()-getVerticalGap();
			for (int index=0;index<parent.getComponentCount();index++) {
				Component component=parent.getComponent(index);
				if (component.isVisible()) {
					int width=getWidth(parent,component);
					// A component taller than the cell is shrunk to the cell height.
					int height = Math.min(component.getPreferredSize().height,cellheight);
                    // Centers the component vertically within its cell.
                    int top=placement+(cellheight-height)/2;
					component.setBounds(left,top,width,height);
					placement += cellheight+getVerticalGap();
				}
			}
		}
	}


	/**
	 * Calculates the largest preferred height of all components in a container.
	 * @param parent the container whose components are used
	 * @return the largest preferred height from all components in the container
	 */
	public int getLargestPreferredHeight(Container parent) {
		// Stays 0 when no component is visible.
		int largestheight=0;
		for (int index=0;index<parent.getComponentCount();index++) {
			if (parent.getComponent(index).isVisible()) {
				largestheight=Math.max(largestheight,parent.getComponent(index).getPreferredSize().height);
			}
		}
		return largestheight;
	}


	/**
	 * Calculates the largest minimum height of all components in a container.
	 * @param parent the container whose components are used
	 * @return the largest minimum height from all components in the container
	 */
	public int getLargestMinimumHeight(Container parent) {
		// Stays 0 when no component is visible.
		int largestheight=0;
		for (int index=0;index<parent.getComponentCount();index++) {
			if (parent.getComponent(index).isVisible()) {
				largestheight=Math.max(largestheight,parent.getComponent(index).getMinimumSize().height);
			}
		}
		return largestheight;
	}

}
