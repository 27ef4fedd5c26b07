package app.brivanor.ui

import android.view.View
import android.widget.ImageView
import app.brivanor.BrivaNorViewHolder
import app.startup.R
import com.squareup.picasso.Callback

/** Shows the member's small card once its image has loaded, and the default card when it fails. */
class MemberCardLoadCallback(holder: BrivaNorViewHolder) : Callback {
    private val smallCard: ImageView = holder.itemView.findViewById(R.id.member_small_card)

    override fun onSuccess() {
        smallCard.visibility = View.VISIBLE
    }

    override fun onError(e: Exception?) {
        smallCard.setImageResource(R.drawable.default_member_card)
        smallCard.visibility = View.VISIBLE
    }
}
