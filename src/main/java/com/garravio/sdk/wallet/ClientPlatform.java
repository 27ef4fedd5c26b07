/*
 * Lists four client platforms; allValues returns a new array in declaration order on each call,
 * and the companion object has no members.
 */
package com.garravio.sdk.wallet;

public enum ClientPlatform {
    App,
    MobileWeb,
    PC,
    Unspecified;

    public static final ClientPlatformCompanion companion = new ClientPlatformCompanion();

    public static final class ClientPlatformCompanion {
    }

    public static final ClientPlatform[] allValues() {
        return new ClientPlatform[]{
            App,
            MobileWeb,
            PC,
            Unspecified
        };
    }
}
