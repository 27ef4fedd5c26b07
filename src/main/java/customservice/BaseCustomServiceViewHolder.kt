/*
 * Common RecyclerView holder base for the custom-service list, shared by the action row and
 * contact row holders.
 */
package customservice

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseCustomServiceViewHolder(view: View) : RecyclerView.ViewHolder(view)
