/*
 * Receives a future's result on success, or its Throwable on failure.
 */
package futures;

public interface FutureListener {

    void onSuccess(Object result);

    void onFailure(Throwable error);
}
