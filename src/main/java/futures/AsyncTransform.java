/*
 * Maps an input object to a FutureResult carrying the transformed value.
 */
package futures;

import concurrent.FutureResult;

public interface AsyncTransform {

    FutureResult apply(Object input);
}
