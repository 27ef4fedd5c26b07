/*
 * Stand-in for the pay-later service's SDK (APayLater, not served): the application it was set up
 * with and the package of the pay-later app. Nothing sets them up, so a pay-later page stays in the
 * web page unless a test's own call sets them.
 */
package paylater;

import android.app.Application;

public final class PaymentSdk {
    public static Application application;
    public static String paymentAppPackage;

    private PaymentSdk() {
    }

    public static String getPaymentAppPackage() {
        return paymentAppPackage;
    }
}
