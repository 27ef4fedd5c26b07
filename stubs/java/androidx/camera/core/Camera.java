// Stand-in for CameraX (androidx.camera): a camera is a device, and this host has none. See
// lifecycle/ProcessCameraProvider.java for the frames it hands on.
package androidx.camera.core;

/** A bound camera. */
public interface Camera {
}
