/*
 * Holds a fixed capacity value given at construction.
 */
package hls;

public final class HlsPool {

    public final int capacity;

    public HlsPool(int capacity) {
        this.capacity = capacity;
    }
}
