// Stand-in for a class of the app's shrunk build that owns a surface processor node.
package android.support.v4.media.session;

public class s_2 {

    // The surface processor node it owns.
    public Object Q;
}
