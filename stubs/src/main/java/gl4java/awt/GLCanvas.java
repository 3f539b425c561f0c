/*
 * Stand-in for GL4Java's GLCanvas (an OpenGL binding that no registry serves): a plain AWT canvas
 * that renders nothing. It holds only what kirk calls.
 */
package gl4java.awt;

import java.awt.Canvas;

public class GLCanvas extends Canvas
{

    /** Releases the native resources of this canvas. */
    public void cvsDispose()
    {
        removeNotify();
    }

}
