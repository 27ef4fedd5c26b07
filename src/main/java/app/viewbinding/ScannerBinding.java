/*
 * Holds a ConstraintLayout root with a CameraX PreviewView and a ScannerOverlayView, each a final
 * field set once; getRoot returns the root.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torlanix.scan.ScannerOverlayView;

public final class ScannerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final PreviewView previewView;

    @NonNull
    public final ScannerOverlayView scannerOverlayView;

    /**
     * Arguments are preview first, then overlay; their distinct types mean a swapped call does not
     * compile.
     */
    public ScannerBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull PreviewView previewView,
        @NonNull ScannerOverlayView scannerOverlayView) {
        this.rootView = rootView;
        this.previewView = previewView;
        this.scannerOverlayView = scannerOverlayView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
