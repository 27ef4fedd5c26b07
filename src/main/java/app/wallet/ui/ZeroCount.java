package app.wallet.ui;

/**
 * VALUE is a non-constant static field initialized through zero(), so callers read it rather than
 * embed the literal.
 */
public interface ZeroCount {
   int VALUE = zero();

   static int zero() {
      return 0;
   }
}
