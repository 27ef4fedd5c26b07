/*
 * Holds a Button as the row's root view and exposes it as button.
 */
package selectarea.ui

import android.widget.Button
import androidx.recyclerview.widget.RecyclerView

class RetailStoreButtonViewHolder(buttonView: Button) : RecyclerView.ViewHolder(buttonView) {
    val button: Button

    init {
        button = buttonView
    }
}
