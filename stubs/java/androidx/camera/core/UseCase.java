// Stand-in for CameraX (androidx.camera): what a camera is bound to.
package androidx.camera.core;

public abstract class UseCase {
}
