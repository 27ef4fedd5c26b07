/*
 * Shows reward gifts in a RecyclerView and marks each one as exchangeable or not by comparing its
 * point cost with the user's points. Rows the user can afford get the active button style and a
 * click handler that reports the gift to the listener. Other rows get a mask, a muted style and no
 * click handler.
 */
package app.reward;

import app.startup.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.model.reward.RewardPointGiftList;

import rewardgift.GiftExchangeClickListener;

import java.util.ArrayList;
import java.util.List;

import app.startup.AppContextHolder;
import app.poller.ImageLoader;

public class RewardPointGiftListAdapter extends RecyclerView.Adapter {

    /**
     * The constructor replaces this empty list; the list passed in must not be null, because
     * getItemCount calls size() on it.
     */
    public List<RewardPointGiftList> items = new ArrayList<>();
    public int userPoint;
    public OnExchangeClickListener listener;

    public interface OnExchangeClickListener {
        void onExchangeClick(RewardPointGiftList item);
    }

    public RewardPointGiftListAdapter(List<RewardPointGiftList> items, int userPoint, OnExchangeClickListener listener) {
        this.items = items;
        this.userPoint = userPoint;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RewardPointGiftList item = items.get(position);
        // The points and listener are read at bind time, so later changes to the fields only reach
        // a row when it is bound again.
        int userPoint = this.userPoint;
        OnExchangeClickListener listener = this.listener;

        ((GiftViewHolder) holder).name.setText(item.getName());
        ((GiftViewHolder) holder).pointsText.setText(String.valueOf(item.getPoint())
                + AppContextHolder.getAppResources().getString(R.string.rewardpoint_bottom_pointtext));

        ImageLoader.with(((GiftViewHolder) holder).itemView.getContext()).load("https:" + item.getImageUrl(), ((GiftViewHolder) holder).picture);

        // A gift costing exactly the user's points is exchangeable: with a cost of 500, 500 points
        // qualify and 499 do not. Each branch sets the mask, text, color, background and click
        // listener, so a recycled row never keeps the other branch's state.
        if (item.getPoint() <= userPoint) {
            ((GiftViewHolder) holder).disableMask.setVisibility(View.GONE);
            ((GiftViewHolder) holder).exchangeButton.setText(R.string.reward_can_exchange_lint_text);
            ((GiftViewHolder) holder).exchangeButton.setTextColor(ContextCompat.getColor(((GiftViewHolder) holder).itemView.getContext(), R.color.white));
            ((GiftViewHolder) holder).exchangeButton.setBackgroundResource(R.drawable.bg_reward_exchange_item);
            ((GiftViewHolder) holder).exchangeButton.setOnClickListener(new GiftExchangeClickListener(listener, item));
        } else {
            ((GiftViewHolder) holder).disableMask.setVisibility(View.VISIBLE);
            ((GiftViewHolder) holder).exchangeButton.setText(R.string.reward_not_exchange_lint_text);
            ((GiftViewHolder) holder).exchangeButton.setTextColor(ContextCompat.getColor(((GiftViewHolder) holder).itemView.getContext(), R.color.cms_color_black_40));
            ((GiftViewHolder) holder).exchangeButton.setBackgroundResource(R.drawable.bg_reward_not_exchange_item);
            ((GiftViewHolder) holder).exchangeButton.setOnClickListener(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reward_gift_detail_list_item,
                parent, false);
        return new GiftViewHolder(view);
    }

    /**
     * Caches the row's views once, so binds skip repeated findViewById calls.
     */
    public static class GiftViewHolder extends RecyclerView.ViewHolder {

        public static final int DEFAULT_VALUE = 0;

        public ImageView picture;
        public TextView name;
        public TextView pointsText;
        public ImageView disableMask;
        public TextView exchangeButton;


        public GiftViewHolder(View v) {
            super(v);
            picture = (ImageView) v.findViewById(R.id.reward_list_item_pic);
            name= (TextView) v.findViewById(R.id.reward_name_item_title);
            pointsText=(TextView) v.findViewById(R.id.reward_exchange_text);
            disableMask= (ImageView) v.findViewById(R.id.reward_list_item_disable_mask);
            exchangeButton= (TextView) v.findViewById(R.id.reward_can_exchange_text);
        }
    }

}
