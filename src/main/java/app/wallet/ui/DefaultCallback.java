package app.wallet.ui;

public final class DefaultCallback implements WalletCallback {
  /**
   * Declares no fields; use the shared INSTANCE.
   */
  public static final DefaultCallback INSTANCE = new DefaultCallback();
}
