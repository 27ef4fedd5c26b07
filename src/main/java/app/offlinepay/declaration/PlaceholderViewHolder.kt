/*
 * A row holder with nothing to fill in, because bind stays the inherited no-op.
 */
package app.offlinepay.declaration

import android.view.View

class PlaceholderViewHolder(view: View): DeclarationViewHolder(view)
