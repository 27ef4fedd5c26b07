package app.wallet.ui;

import com.garravio.sdk.wallet.WalletServerType;

/**
 * Lets a switch over a WalletServerType go through a fixed int table instead of the enum itself.
 */
public final class EnvironmentSwitchMap {
    public static final int[] environmentCases;

    // Maps each environment's ordinal to its switch case.
    static {
        // Sized from WalletServerType.values(), so every ordinal is a valid index. A constant not
        // listed below keeps 0.
        int[] cases = new int[WalletServerType.values().length];
        // Case numbers start at 1, so 0 stays free for constants that have no case.
        cases[WalletServerType.Sandbox.ordinal()] = 1;
        cases[WalletServerType.Production.ordinal()] = 2;
        environmentCases = cases;
    }
}
