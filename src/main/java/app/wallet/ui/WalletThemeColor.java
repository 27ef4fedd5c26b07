/*
 * Immutable set of three packed ARGB color ints (primary, minor and highlight) used as a wallet
 * theme. Any of the three can fall back to WalletColor's defaults, which are color strings parsed
 * with Color.parseColor. Equality, hashing and text cover all three fields.
 */
package app.wallet.ui;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garravio.sdk.wallet.WalletColor;

public final class WalletThemeColor {
   public final int primary;
   public final int minor;
   public final int highlight;

   public WalletThemeColor(int primary, int minor, int highlight) {
      this.primary = primary;
      this.minor = minor;
      this.highlight = highlight;
   }

   // Each set bit of mask replaces the matching argument with the default wallet color.
   public WalletThemeColor(int primary, int minor, int highlight, int mask) {
      // Mask bits 1, 2 and 4 pick primary, minor and highlight; e.g. mask 6 keeps primary and
      // parses the default minor and highlight. A new WalletColor is built for each replaced
      // color, and parseColor throws IllegalArgumentException on a string it cannot parse.
      this((mask & 1) != 0 ? Color.parseColor((new WalletColor()).getPrimaryColor()) : primary,
              (mask & 2) != 0 ? Color.parseColor((new WalletColor()).getMinorColor()) : minor,
              (mask & 4) != 0 ? Color.parseColor((new WalletColor()).getHighlightColor()) : highlight);
   }

   public WalletThemeColor() {
      // Mask 7 sets all three bits, so the zeros are ignored and all three defaults apply.
      this(0, 0, 0, 7);
   }

   @Override
   public int hashCode() {
      int result = Integer.hashCode(this.primary);
      // The fields are folded with multiplier 31; for (1,2,3) this gives (1*31+2)*31+3 = 1026.
      result = (result * 31 + this.minor) * 31;
      return result + this.highlight;
   }

   @NonNull
   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("WalletThemeColor(primary=");
      builder.append(this.primary);
      builder.append(", minor=");
      builder.append(this.minor);
      builder.append(", highlight=");
      builder.append(this.highlight);
      builder.append(')');
      return builder.toString();
   }

   @Override
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof WalletThemeColor)) {
         return false;
      }
      WalletThemeColor color = (WalletThemeColor) other;
      if (this.primary != color.primary) {
         return false;
      }
      if (this.minor != color.minor) {
         return false;
      }
      return this.highlight == color.highlight;
   }
}
