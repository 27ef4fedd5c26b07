/*
 * Empty marker interface with no members.
 */
package app.wallet.ui;

public interface Placeholder {
}
