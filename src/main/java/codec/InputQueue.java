/*
 * Contract for feeding codec input buffers, either plain or encrypted through CryptoData, along
 * with the lifecycle calls start, flush, reset and shutdown.
 */
package codec;

import android.os.Bundle;

import decoder.CryptoData;

public interface InputQueue {

    void start();

    void flush();

    void shutdown();

    void reset();

    void queueInput(int index, int size, long presentationTimeUs, int flags);

    void queueSecureInput(int index, CryptoData cryptoData, long presentationTimeUs, int flags);

    void setParameters(Bundle parameters);
}
