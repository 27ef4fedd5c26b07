// Stand-in for ML Kit's barcode scanning entry point (com.google.mlkit, served, but its detector is
// native code that runs on a device only): the scanner it gives decodes with ZXing.
package com.google.mlkit.vision.barcode;

public final class BarcodeScanning {
    private BarcodeScanning() {
    }

    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        return new BarcodeScanner(options);
    }
}
