/*
 * Product parameter that carries one value string, declared @NonNull.
 */
package param;

import androidx.annotation.NonNull;

import com.torlanix.product.ProductParam;

public class ValueParam implements ProductParam {
    @NonNull
    public String value;

    public ValueParam(@NonNull String value) {
        this.value = value;
    }
}
