/*
 * Empty final subclass of VerificationResult that adds no members.
 */
package app.wallet.ui;

public final class StyleIds extends VerificationResult {
}
