/*
 * Immutable value holding four fragment transition ids: enter, exit, pop-enter and pop-exit. A
 * value of -1 marks an id that was reset by the mask. Equality, hashing and text all cover the
 * four fields.
 */
package app.wallet.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FragmentAnimation {
   public final int enter;
   public final int exit;
   public final int popEnter;
   public final int popExit;

   // Each set bit of mask replaces the matching argument with -1.
   public FragmentAnimation(int enter, int exit, int popEnter, int popExit, int mask) {
      // Bits 1, 2, 4 and 8 map to enter, exit, popEnter and popExit; e.g. mask 5 resets enter and
      // popEnter to -1 and keeps the other two arguments.
      if ((mask & 1) != 0) {
         enter = -1;
      }

      if ((mask & 2) != 0) {
         exit = -1;
      }

      if ((mask & 4) != 0) {
         popEnter = -1;
      }

      if ((mask & 8) != 0) {
         popExit = -1;
      }

      this.enter = enter;
      this.exit = exit;
      this.popEnter = popEnter;
      this.popExit = popExit;
   }

   @Override
   public int hashCode() {
      int result = Integer.hashCode(this.enter);
      // The fields are folded with multiplier 31; for (1,2,3,4) this gives ((1*31+2)*31+3)*31+4 =
      // 31810.
      result = (result * 31 + this.exit) * 31 + this.popEnter;
      return result * 31 + this.popExit;
   }

   @NonNull
   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("FragmentAnimation(enter=");
      builder.append(this.enter);
      builder.append(", exit=");
      builder.append(this.exit);
      builder.append(", popEnter=");
      builder.append(this.popEnter);
      builder.append(", popExit=");
      builder.append(this.popExit);
      builder.append(')');
      return builder.toString();
   }

   /**
    * Mask 15 sets all four bits, so the zero arguments are discarded and every id becomes -1.
    */
   public FragmentAnimation() {
      this(0, 0, 0, 0, 15);
   }

   @Override
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof FragmentAnimation)) {
         return false;
      }
      FragmentAnimation animation = (FragmentAnimation) other;
      if (this.enter != animation.enter) {
         return false;
      }
      if (this.exit != animation.exit) {
         return false;
      }
      if (this.popEnter != animation.popEnter) {
         return false;
      }
      return this.popExit == animation.popExit;
   }
}
