/*
 * Stand-in for the Emarsys SDK (analytics, not served): the calls the app makes, which send nothing
 * (Predict keeps what it is given).
 */
package com.emarsys;

import com.emarsys.predict.Predict;

public final class Emarsys {
    private static final Predict PREDICT = new Predict();

    private Emarsys() {
    }

    public static Predict getPredict() {
        return PREDICT;
    }

    public static void setContact(int contactFieldId, String contactFieldValue) {
    }

    public static void clearContact() {
    }
}
