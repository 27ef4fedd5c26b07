// Stand-in for CameraX (androidx.camera): the analysis use case, whose analyzer gets the camera's frames
// on the executor it was set with.
package androidx.camera.core;

import java.util.concurrent.Executor;

public final class ImageAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;
    public static final int STRATEGY_BLOCK_PRODUCER = 1;

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    private Executor executor;
    private Analyzer analyzer;

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    /** Hands [frame] to the analyzer on its executor (the stand-in camera calls this); false without one. */
    public boolean deliver(ImageProxy frame) {
        if (analyzer == null) return false;
        Analyzer target = analyzer;
        executor.execute(() -> target.analyze(frame));
        return true;
    }

    public static final class Builder {
        private int strategy = STRATEGY_KEEP_ONLY_LATEST;

        public Builder setBackpressureStrategy(int strategy) {
            this.strategy = strategy;
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }
}
