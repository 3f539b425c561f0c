package kirk.gui.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;

/**
 * <p>Title: FixedLineLayout</p>
 * <p>Descritpion:</p>
 * <p>A line layout layouting components in a fixed height.</p>
 *
 * <p>Responsibilities:</p>
 * <ul>
 * <li>Standard Layout to use with containers.</li>
 * <li>Layouts the components in one column.</li>
 * <li>Layouts the components in a fixed height.</li>
 * <li>Keeps the width of the components.</li>
 * </ul>
 *
 * <p>Collaborators:</p>
 * <ul>
 * <li>LineLayout</li>
 * </ul>
 *
 **/

public class FixedLineLayout extends LineLayout {


	// basic constructors

	/**
	 * Constructs a line layout with the given gaps and height.
	 * @param horizontalgap The horizontal gap between the border of the layout element and the component plus the left inset of the container
	 * @param verticalgap The vertical gap between components plus the top or bottom inset of the container
	 */
	public FixedLineLayout(int height, int horizontalgap, int verticalgap) {
		super(horizontalgap,verticalgap);
		setHeight(height);
	}


	/**
	 * Constructs a line layout with the given vertical gap and height.
	 * @param gap The vertical gap between components plus the top or bottom inset of the container
	 */
	public FixedLineLayout(int height,  int gap) {
		super(gap);
		setHeight(height);
	}


	/**
	 * Constructs a line layout with the given height.
	 * @param height the fixed height of the line layout
	 */
	public FixedLineLayout(int height) {
		setHeight(height);
	}


	// accessor functions

	/**
	 * Returns the fixed height of the line layout.
	 * @return The fixed height of the line layout
	 */
	public int getHeight() {
		return height;
	}


	/**
	 * Sets the fixed height of the line layout.
	 * @param height the fixed height of the line layout
	 */
	public void setHeight(int height) {
		this.height = height;
	}


	// layout methods

	/**
	 * Calculates the preferred layout size for the given container and returns the result as a dimension.
	 * The preferred height of the layout is the number of visible components times the fixed height plus a vertical gap, plus one more vertical gap plus the height of the container's insets.
	 * @param parent the container to be laid out
	 * @return the preferred size for this container
	 */
	public Dimension preferredLayoutSize(Container parent) {
		synchronized (parent.getTreeLock()) {
			Insets insets = parent.getInsets();
			// Counts the visible components, as layoutContainer does. Example: 3 visible components,
			// height 20, gap 5, no insets gives 3*(20+5)+5 = 80.
			return new Dimension(getPreferredWidth(parent),getVisibleCount(parent) * (getHeight()+getVerticalGap())+getVerticalGap()+insets.top+insets.bottom);
		}
	}


	/**
	 * Calculates the minimun layout size for the given container.
	 * @param parent the container to be laid out
	 * @return the minimum size for this container
	 */
	public Dimension minimumLayoutSize(Container parent){
		// Keeps the preferred height and replaces only the width with the minimum width.
		Dimension d=preferredLayoutSize(parent);
		synchronized (parent.getTreeLock()) {
			d.width = getMinimumWidth(parent);
		}
		return d;
	}


	/**
	 * Lays out a container with fixed line layout.
	 * @param parent the container to be laid out
	 */
    public void layoutContainer(Container parent) {
    	// The tree lock keeps the component list and sizes stable while bounds are assigned.
    	synchronized (parent.getTreeLock()) {
			Insets insets = parent.getInsets();
			int placement = insets.top+getVerticalGap();
            int left=insets.left+getHorizontalGap();
			for (int index=0;index<parent.getComponentCount();index++) {
				Component component=parent.getComponent(index);
				if (component.isVisible()) {
					int width=getWidth(parent,component);
					// A component taller than the fixed height is shrunk to it. A shorter one
					// keeps its preferred height.
					int height = Math.min(component.getPreferredSize().height,getHeight());
                    // Centers the component vertically in its slot. Example: fixed height 30 with
                    // preferred height 20 gives an offset of 5.
                    int top=placement+(getHeight()-height)/2;
					component.setBounds(left,top,width,height);
					// Each visible component takes a full slot whatever its own height. Invisible
					// ones take none.
					placement += getHeight()+getVerticalGap();
				}
			}
		}
	}


	// variables

	/**
	 * The fixed height of the fixed line layout
	 */
	protected int height;

}
