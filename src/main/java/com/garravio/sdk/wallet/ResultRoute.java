/*
 * Names four result routes, and toUri turns each into a URI that uses the route name as the host
 * part.
 */
package com.garravio.sdk.wallet;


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
        return new StringBuilder("wallet-sdk-result://").append(name()).toString();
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
