package app.wallet.ui;

import com.garravio.sdk.wallet.data.bundles.UserBundlesAdapter;
import com.garravio.sdk.wallet.data.paytype.PayResponseAdapter;
import com.garravio.sdk.wallet.data.paytype.PayTypeDataAdapter;
import com.garravio.sdk.wallet.data.paytype.TransactionResponseAdapter;
import com.garravio.sdk.wallet.data.recommend.RecommendationAdapter;
import com.squareup.moshi.b0_2;

import json.AdapterFactory;

/**
 * Built once when the class loads and shared by every caller. New adapters must be added in this
 * static block, before the instance is created.
 */
public final class MoshiProvider {
    public static final b0_2 moshi;

    static {
        b0_2.a_2 builder = new b0_2.a_2();
        builder.b(new UserBundlesAdapter());
        builder.b(new RecommendationAdapter());
        builder.b(new PayResponseAdapter());
        builder.b(new TransactionResponseAdapter());
        builder.b(new PayTypeDataAdapter());
        builder.a(new AdapterFactory());
        moshi = new b0_2(builder);
    }
}
