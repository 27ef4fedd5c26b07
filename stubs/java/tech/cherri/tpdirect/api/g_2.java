/*
 * Stand-in for the card-payment SDK (TapPay, not served): its set-up with the app's id and key.
 */
package tech.cherri.tpdirect.api;

import android.content.Context;

public final class g_2 {
    private static Integer appId;
    private static f_2 serverType;

    private g_2() {
    }

    /** Sets the SDK up; a Google Pay request needs it set up first. */
    public static void f(Context context, int appId, String appKey, f_2 serverType) {
        g_2.appId = appId;
        g_2.serverType = serverType;
    }

    static boolean isSetUp() {
        return appId != null;
    }
}
