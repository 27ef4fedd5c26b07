/*
 * Selectable funding-method option with a label and enabled and selected flags; withEnabled yields
 * a Toggleable for the given enabled state.
 */
package app.wallet.ui;

import androidx.annotation.NonNull;

import com.garravio.sdk.wallet.FundingType;

public interface Toggleable {
   @NonNull
   FundingType getMethod();

   @NonNull
   String getLabel();

   boolean isEnabled();

   boolean isSelected();

   @NonNull
   Toggleable withEnabled(boolean enabled);
}
