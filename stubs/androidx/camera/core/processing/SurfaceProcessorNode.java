// Stand-in for the camera library's surface processor node, as the app's shrunk build has it.
package androidx.camera.core.processing;

/**
 * Unlike the camera library's class, it has a no-argument constructor.
 */
public class SurfaceProcessorNode {

    // The surface processor it owns.
    public Object mSurfaceProcessor;
}
