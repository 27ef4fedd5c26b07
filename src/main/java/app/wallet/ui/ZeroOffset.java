/*
 * Interface whose VALUE field is initialized to 0 by calling zero().
 */
package app.wallet.ui;

public interface ZeroOffset {
   int VALUE = zero();

   static int zero() {
      return 0;
   }
}
