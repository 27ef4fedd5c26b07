// Stand-in for ML Kit's input image (com.google.mlkit, served, but its detectors are native code that
// runs on a device only): a camera frame as the barcode scanner stand-in reads it.
package com.google.mlkit.vision.common;

import android.media.Image;

public final class InputImage {
    public final Image image;
    public final int rotationDegrees;

    private InputImage(Image image, int rotationDegrees) {
        this.image = image;
        this.rotationDegrees = rotationDegrees;
    }

    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        return new InputImage(image, rotationDegrees);
    }
}
