package radioitem

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A promotion row chosen like a radio button; a disabled one explains why on tap. */
class RadioItem(itemView: View) : RecyclerView.ViewHolder(itemView)
