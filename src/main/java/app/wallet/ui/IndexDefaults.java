package app.wallet.ui;

public interface IndexDefaults {
  /**
   * Set by a method call, so this is not a compile-time constant; its value is 0.
   */
  int INITIAL_INDEX = defaultIndex();

  static int defaultIndex() {
    return 0;
  }
}
