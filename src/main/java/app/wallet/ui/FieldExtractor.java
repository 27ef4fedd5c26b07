/*
 * Function that casts its input to WalletSettings and returns what extract() gives.
 */
package app.wallet.ui;

import androidx.arch.core.util.Function;

import com.garravio.sdk.wallet.WalletSettings;

public final class FieldExtractor<I, O> implements Function {
    @Override
    public final Object apply(Object input) {
        return ((WalletSettings) input).extract();
    }
}
