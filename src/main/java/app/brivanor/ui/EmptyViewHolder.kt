package app.brivanor.ui

import android.view.View
import app.brivanor.BrivaNorViewHolder

/**
 * Adds nothing to BrivaNorViewHolder. Any binding behaviour comes entirely from the base class.
 */
internal class EmptyViewHolder(
    itemView: View
) : BrivaNorViewHolder(itemView)
