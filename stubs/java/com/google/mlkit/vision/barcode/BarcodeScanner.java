// Stand-in for ML Kit's barcode scanner (com.google.mlkit, served, but its detector is native code that
// runs on a device only). It reads a frame's luminance plane with ZXing, in the formats the options
// name, on a background thread, and answers with the barcodes found (none when the frame holds none),
// as a play-services Task whose listeners run on the main thread.
package com.google.mlkit.vision.barcode;

import android.media.Image;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class BarcodeScanner {
    private static final Executor DETECTOR = Executors.newSingleThreadExecutor();
    private static final int[] FORMATS = {Barcode.FORMAT_CODE_128, Barcode.FORMAT_CODE_39, Barcode.FORMAT_EAN_13, Barcode.FORMAT_EAN_8, Barcode.FORMAT_QR_CODE};
    private static final BarcodeFormat[] ZXING = {BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.QR_CODE};

    private final BarcodeScannerOptions options;

    BarcodeScanner(BarcodeScannerOptions options) {
        this.options = options;
    }

    /**
     * The input's rotationDegrees is never read here, whereas ML Kit turns the image by that
     * rotation before it looks for barcodes.
     */
    public Task<List<Barcode>> process(InputImage input) {
        Image.Plane luminance = input.image.getPlanes()[0];
        ByteBuffer buffer = luminance.getBuffer();
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        int width = input.image.getWidth(), height = input.image.getHeight(), stride = luminance.getRowStride();
        return Tasks.call(DETECTOR, () -> read(bytes, stride, width, height));
    }

    private List<Barcode> read(byte[] bytes, int stride, int width, int height) {
        List<BarcodeFormat> wanted = new ArrayList<>();
        for (int i = 0; i < FORMATS.length; i++) {
            if ((options.formats & FORMATS[i]) != 0) wanted.add(ZXING[i]);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, wanted);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
            new PlanarYUVLuminanceSource(bytes, stride, bytes.length / stride, 0, 0, width, height, false)));
        try {
            // ZXing's reader gives back at most one barcode, so this stub returns a list of zero
            // or one, while ML Kit returns every barcode in the frame.
            Result result = new MultiFormatReader().decode(bitmap, hints);
            BarcodeFormat format = result.getBarcodeFormat();
            String text = result.getText();
            // Only product, URL and text types are told apart here, while ML Kit also reports
            // types such as ISBN, Wi-Fi and contact info.
            int type = format == BarcodeFormat.EAN_13 || format == BarcodeFormat.EAN_8 ? Barcode.TYPE_PRODUCT
                : text.matches("(?i)https?://\\S+") ? Barcode.TYPE_URL : Barcode.TYPE_TEXT;
            return Collections.singletonList(new Barcode(text, FORMATS[java.util.Arrays.asList(ZXING).indexOf(format)], type));
        } catch (NotFoundException e) {
            return Collections.emptyList();
        }
    }
}
