/*
 * Builds one Moshi instance at class initialization, registering the SDK's JSON adapters and a
 * custom factory, and shares it through a static field.
 */
package app.wallet.ui;

import com.garravio.sdk.wallet.data.bundles.UserBundlesAdapter;
import com.garravio.sdk.wallet.data.paytype.PayResponseAdapter;
import com.garravio.sdk.wallet.data.paytype.PayTypeDataAdapter;
import com.garravio.sdk.wallet.data.paytype.TransactionResponseAdapter;
import com.garravio.sdk.wallet.data.recommend.RecommendationAdapter;
import com.squareup.moshi.Moshi;

import adapter.CustomAdapterFactory;

public final class MoshiProvider {
    public static final Moshi moshi;

    static {
        Moshi.Builder builder = new Moshi.Builder();
        builder.add(new UserBundlesAdapter());
        builder.add(new RecommendationAdapter());
        builder.add(new PayResponseAdapter());
        builder.add(new TransactionResponseAdapter());
        builder.add(new PayTypeDataAdapter());
        // Moshi consults adapters in registration order, so the five adapters above take
        // precedence over this factory for the types they handle.
        builder.add(new CustomAdapterFactory());
        moshi = builder.build();
    }
}
