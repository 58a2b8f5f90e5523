/*
 * Public Object array sized by initialCapacity; the field is not final, so it can be reassigned.
 */
package buffers;

public final class GrowableArray {

    public Object[] array;

    public GrowableArray(int initialCapacity) {
        array = new Object[initialCapacity];
    }
}
