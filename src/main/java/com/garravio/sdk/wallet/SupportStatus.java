/*
 * Lists four support outcomes, from Success to DeviceNotSupported; allValues returns them in a new
 * array, in declaration order.
 */
package com.garravio.sdk.wallet;

public enum SupportStatus {
    Success,
    NeedUserSetting,
    TemporaryError,
    DeviceNotSupported;

    public static final SupportStatus[] allValues() {
        return new SupportStatus[]{
            Success,
            NeedUserSetting,
            TemporaryError,
            DeviceNotSupported
        };
    }
}
