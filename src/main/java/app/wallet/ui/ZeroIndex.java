/*
 * Interface holding VALUE, a static int set to 0 through zero().
 */
package app.wallet.ui;

public interface ZeroIndex {
   int VALUE = zero();

   static int zero() {
      return 0;
   }
}
