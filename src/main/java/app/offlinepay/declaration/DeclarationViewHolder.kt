/*
 * Base holder for declaration rows; bind does nothing unless a subclass overrides it.
 */
package app.offlinepay.declaration

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import declarationdata.DeclarationWrapper

open class DeclarationViewHolder(view: View): RecyclerView.ViewHolder(view){
    open fun bind(wrapper: DeclarationWrapper) {
    }
}
