/*
 * Stand-in for the card-payment SDK's wallet error (the SDK is not served by the Maven registry
 * here): the exception its wallet calls may throw.
 */
package tech.cherri.tpdirect.exception;

public class TPDEasyWalletException extends Exception {
    public TPDEasyWalletException(String message) {
        super(message);
    }
}
