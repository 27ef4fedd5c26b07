/*
 * One shared instance of a Tagged implementation that declares no members of its own.
 */
package app.wallet.ui;

public final class DefaultFlowHandler implements Tagged {
  public static final DefaultFlowHandler INSTANCE = new DefaultFlowHandler();
}
