package com.garravio.sdk.wallet;

import common.StringBuilderUtil;

public enum ResultRoute {
    Coupon,
    MemberCards,
    TradesHistory,
    ECarrier;

    public static final String scheme = "wallet-sdk-result";
    public static final ResultRouteCompanion companion = new ResultRouteCompanion();

    public static final class ResultRouteCompanion {
    }

    public final String toUri() {
        return StringBuilderUtil.create("wallet-sdk-result://").append(name()).toString();
    }

    public static final ResultRoute[] allValues() {
        return new ResultRoute[]{
            Coupon,
            MemberCards,
            TradesHistory,
            ECarrier
        };
    }
}
