/*
 * Surface whose close only sets the closed flag; closing twice leaves the flag true.
 */
package surface;

public final class OutputSurface {

    public boolean closed;

    public void close() {
        closed = true;
    }
}
