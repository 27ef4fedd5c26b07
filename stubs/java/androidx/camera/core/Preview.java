// Stand-in for CameraX (androidx.camera): the preview use case; the stand-in camera draws nothing into it.
package androidx.camera.core;

public final class Preview extends UseCase {
    /** Where the preview's frames would be drawn (androidx.camera.view.PreviewView). */
    public interface SurfaceProvider {
    }

    private SurfaceProvider surfaceProvider;

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
