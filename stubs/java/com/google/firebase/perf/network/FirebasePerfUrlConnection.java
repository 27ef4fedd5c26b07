// Stand-in for Firebase Performance Monitoring's URL wrapper (firebase-perf, not served by the
// registry here): it opens the stream as the plain URL would, and measures nothing.
package com.google.firebase.perf.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class FirebasePerfUrlConnection {
    public static InputStream openStream(URL url) throws IOException {
        return url.openStream();
    }
}
