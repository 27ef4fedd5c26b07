package app.wallet.ui;

/**
 * The type parameter T is not used by isEnabled.
 */
public interface Enableable<T> {
   boolean isEnabled();
}
