package kirk.gui.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;

/**
 * <p>Title: CenteredLineLayout</p>
 * <p>Descritpion:</p>
 * <p>A Variable Line Layout whose widgets are centered</p>
 *
 * <p>Responsibilities:</p>
 * <ul>
 * <li>Arranges widgets in one column</li>
 * <li>Centers widgets horizontally</li>
 * </ul>
 *
 * <p>Collaborators:</p>
 * <ul>
 * <li>VariableLineLayout</li>
 * </ul>
 *
 **/

public class CenteredLineLayout extends VariableLineLayout {


	// basic constructors

	/**
	 * Constructs a line layout with the gaps given.
	 * @param horizontalgap The horizontal gap between the border of the layout element and the component plus the left inset of the container
	 * @param verticalgap The vertical gap between components plus the top or bottom inset of the container
	 */
	public CenteredLineLayout(int horizontalgap, int verticalgap) {
		super(horizontalgap,verticalgap);
	}


	/**
	 * Constructs a centered line layout with the given vertical gap.
	 * @param gap The vertical gap between components plus the top or bottom inset of the container
	 */
	public CenteredLineLayout(int gap) {
		super(gap);
	}


	/**
	 * Constructs a centered line layout with the default gaps.
	 */
	public CenteredLineLayout() { }


	// layout methods

	/**
	 * Lays out a container with centered line layout.
	 * @param parent the container to be laid out
	 */
	public void layoutContainer(Container parent) {
		// The tree lock keeps the component list and sizes stable while bounds are assigned.
		synchronized (parent.getTreeLock()) {
			Insets insets = parent.getInsets();
			// placement is the running top edge. It advances by each visible component's height
			// plus the gap.
			int placement = insets.top+getVerticalGap();
            int left=insets.left+getHorizontalGap();
            int right=insets.right+getHorizontalGap();
			for (int index=0;index<parent.getComponentCount();index++) {
				Component component=parent.getComponent(index);
				// Invisible components take no vertical space.
				if (component.isVisible()) {
                    int width=component.getPreferredSize().width;
                    int height = component.getPreferredSize().height;
                    // Example: parent width 200, no insets, gap 5, component width 90 gives x = 5
                    // + (200-10-90)/2 = 55. A component wider than the space gets a negative
                    // offset.
                    int horizontalplacement=left+((parent.getWidth()-left-right-width)/2);
                    component.setBounds(horizontalplacement,placement,width,height);
					placement += height+getVerticalGap();
				}
			}
		}
	}

}
