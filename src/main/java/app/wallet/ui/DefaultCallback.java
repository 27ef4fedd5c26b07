/*
 * One shared instance of a BundleContent implementation that declares no members of its own.
 */
package app.wallet.ui;

public final class DefaultCallback implements BundleContent {
  public static final DefaultCallback INSTANCE = new DefaultCallback();
}
