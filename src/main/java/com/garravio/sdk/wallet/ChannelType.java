/*
 * Names a sales channel, Online or Instore, and turns text into one through companion.parse, which
 * fromValue forwards to.
 */
package com.garravio.sdk.wallet;

public enum ChannelType {
    Online,
    Instore;

    public static final ChannelTypeLookup companion = new ChannelTypeLookup();

    public static final class ChannelTypeLookup {
        /**
         * Matches case-insensitively against each constant name, so "online" and "ONLINE" both
         * give Online; no match, including null input, gives null.
         */
        public final ChannelType parse(String channel) {
            for (ChannelType type : ChannelType.values()) {
                if (type.name().equalsIgnoreCase(channel)) {
                    return type;
                }
            }
            return null;
        }
    }

    public static final ChannelType[] allValues() {
        return new ChannelType[]{
            Online,
            Instore
        };
    }

    public static ChannelType fromValue(String value) {
        return companion.parse(value);
    }
}
