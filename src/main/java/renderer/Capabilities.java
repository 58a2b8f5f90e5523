/*
 * Packs four renderer support values into one int.
 */
package renderer;

public final class Capabilities {

    // Each support value already sits in its own bits, so OR packs all four into one int.
    public static int create(int formatSupport, int adaptiveSupport, int tunnelingSupport, int hardwareAccelerationSupport) {
        // For example, values 4, 8, 0 and 32 pack to 44, and each can be read back by masking its
        // bits.
        return formatSupport | adaptiveSupport | tunnelingSupport | hardwareAccelerationSupport;
    }
}
