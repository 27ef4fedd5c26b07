/*
 * Forwards a click on a reward point row to the adapter's callback, passing the item that row was
 * bound to.
 */
package app.reward;

import android.view.View;

import com.torlanix.data.model.reward.RewardPointList;

public class RewardPointClickListener implements View.OnClickListener {
    public final RewardPointListAdapter.OnRewardPointClickListener callback;
    public final RewardPointList item;

    public RewardPointClickListener(RewardPointListAdapter.RewardPointViewHolder holder, RewardPointListAdapter.OnRewardPointClickListener callback, RewardPointList item) {
        this.callback = callback;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // A null callback makes the click do nothing.
        if (callback != null) {
            callback.onRewardPointClick(item);
        }
    }
}
