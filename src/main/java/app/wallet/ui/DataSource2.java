/*
 * Generic keyed data source: restore from a Bundle, load synchronously, or request and refresh
 * asynchronously.
 */
package app.wallet.ui;

import android.os.Bundle;

import kotlin.coroutines.Continuation;

public interface DataSource2<T> {
    public void restore(Bundle bundle);

    /**
     * Kotlin suspend shape: returns either the result or the coroutine suspension marker.
     */
    public Object request(String key, Continuation<? super WalletResult2<? extends VerificationResult>> continuation);

    public T load(String key);

    public Object refresh(String key, Continuation<? super WalletResult2<? extends VerificationResult>> continuation);
}
