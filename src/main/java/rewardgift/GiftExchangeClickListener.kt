package rewardgift

import android.view.View
import app.reward.RewardPointGiftListAdapter
import com.torlanix.data.model.reward.RewardPointGiftList

/** Hands the gift of the tapped exchange button to [listener]; a null listener drops the tap. */
class GiftExchangeClickListener(
    private val listener: RewardPointGiftListAdapter.OnExchangeClickListener?,
    private val item: RewardPointGiftList,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        listener?.onExchangeClick(item)
    }
}
