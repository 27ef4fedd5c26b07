/*
 * Abstract wallet settings: subclasses supply enabled and restricted flags, a display name and a
 * landing page.
 */
package app.wallet.ui;

import com.garravio.sdk.wallet.WalletLandingPage;

public abstract class WalletConfig {

  public abstract boolean isEnabled();

  public abstract boolean isRestricted();

  public abstract String getDisplayName();

  public abstract WalletLandingPage getPaymentMethod();
}
