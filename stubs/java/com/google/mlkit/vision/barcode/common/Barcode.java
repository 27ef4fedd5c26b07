// Stand-in for ML Kit's barcode (com.google.mlkit; its detector is native code that runs on a device only):
// what one read barcode holds.
package com.google.mlkit.vision.barcode.common;

public final class Barcode {
    public static final int FORMAT_CODE_128 = 1;
    public static final int FORMAT_CODE_39 = 2;
    public static final int FORMAT_EAN_13 = 32;
    public static final int FORMAT_EAN_8 = 64;
    public static final int FORMAT_QR_CODE = 256;

    public static final int TYPE_PRODUCT = 5;
    public static final int TYPE_TEXT = 7;
    public static final int TYPE_URL = 8;

    private final String rawValue;
    private final int format;
    private final int valueType;

    public Barcode(String rawValue, int format, int valueType) {
        this.rawValue = rawValue;
        this.format = format;
        this.valueType = valueType;
    }

    public String getRawValue() {
        return rawValue;
    }

    public int getFormat() {
        return format;
    }

    public int getValueType() {
        return valueType;
    }
}
