// Stand-in for CameraX's camera provider (androidx.camera.lifecycle). A camera is a device and this host
// has none: the stand-in camera "sees" a label whose text is the setting torlanix.camera (a system
// property; ./start.sh sets it from TORLANIX_CAMERA). It prints that text as a barcode with ZXing (13
// digits as EAN-13, anything else as a QR code) and, while an analysis use case is bound, hands the
// analyzer that picture as a YUV_420_888 frame every 100 ms, as a camera pointed at the label would.
// Without the setting it sees nothing and hands on no frame.
package androidx.camera.lifecycle;

import android.content.Context;
import android.graphics.ImageFormat;
import android.media.Image;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.UseCase;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.lifecycle.LifecycleOwner;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import java.nio.ByteBuffer;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();
    private final ScheduledExecutorService sensor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "stand-in camera");
        thread.setDaemon(true);
        return thread;
    });
    private ScheduledFuture<?> frames;

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        ResolvableFuture<ProcessCameraProvider> future = ResolvableFuture.create();
        future.set(INSTANCE);
        return future;
    }

    public synchronized Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        unbindAll();
        String label = System.getProperty("torlanix.camera");
        if (label != null && !label.isEmpty()) {
            for (UseCase useCase : useCases) {
                if (useCase instanceof ImageAnalysis) {
                    ImageAnalysis analysis = (ImageAnalysis) useCase;
                    byte[] luminance = print(label);
                    frames = sensor.scheduleWithFixedDelay(() -> analysis.deliver(new Frame(luminance)), 100, 100, TimeUnit.MILLISECONDS);
                }
            }
        }
        return new Camera() {
        };
    }

    public synchronized void unbindAll() {
        if (frames != null) frames.cancel(false);
        frames = null;
    }

    static final int SIZE = 480;

    /** The label as the camera sees it: the barcode in black on white, one byte of luminance a pixel. */
    private static byte[] print(String label) {
        BarcodeFormat format = label.matches("\\d{13}") ? BarcodeFormat.EAN_13 : BarcodeFormat.QR_CODE;
        byte[] pixels = new byte[SIZE * SIZE];
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(label, format, SIZE - 80, format == BarcodeFormat.EAN_13 ? 160 : SIZE - 80);
            int left = (SIZE - matrix.getWidth()) / 2, top = (SIZE - matrix.getHeight()) / 2;
            for (int y = 0; y < SIZE; y++) {
                for (int x = 0; x < SIZE; x++) {
                    int mx = x - left, my = y - top;
                    boolean dark = mx >= 0 && my >= 0 && mx < matrix.getWidth() && my < matrix.getHeight() && matrix.get(mx, my);
                    pixels[y * SIZE + x] = (byte) (dark ? 0 : 255);
                }
            }
        } catch (WriterException | IllegalArgumentException e) {
            java.util.Arrays.fill(pixels, (byte) 255);
        }
        return pixels;
    }

    /** One YUV_420_888 frame: the luminance plane, then grey chroma planes. */
    private static final class Frame extends Image implements ImageProxy, ImageInfo {
        private final Plane[] planes;

        Frame(byte[] luminance) {
            byte[] chroma = new byte[SIZE * SIZE / 4];
            java.util.Arrays.fill(chroma, (byte) 128);
            planes = new Plane[] {plane(luminance, SIZE), plane(chroma, SIZE / 2), plane(chroma.clone(), SIZE / 2)};
        }

        private static Plane plane(byte[] bytes, int rowStride) {
            return new Plane() {
                @Override public int getRowStride() { return rowStride; }
                @Override public int getPixelStride() { return 1; }
                @Override public ByteBuffer getBuffer() { return ByteBuffer.wrap(bytes); }
            };
        }

        @Override public Image getImage() { return this; }
        @Override public ImageInfo getImageInfo() { return this; }
        @Override public int getRotationDegrees() { return 0; }
        @Override public int getFormat() { return ImageFormat.YUV_420_888; }
        @Override public int getWidth() { return SIZE; }
        @Override public int getHeight() { return SIZE; }
        @Override public long getTimestamp() { return System.nanoTime(); }
        public int getTransform() { return 0; }
        public int getScalingMode() { return 0; }
        @Override public Plane[] getPlanes() { return planes; }
        @Override public void close() { }
    }
}
