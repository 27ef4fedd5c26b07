/*
 * Shows reward point activities in a RecyclerView, with name, date range, exchange deadline and
 * image. Each bind formats the dates, keeps them as strings on the holder, and attaches a new
 * click listener that forwards the bound item to the adapter's listener.
 */
package app.reward;

import core.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.model.reward.RewardPointList;

import datepattern.DatePatterns;

import java.util.Date;
import java.util.List;

import app.startup.AppContextHolder;
import app.poller.ImageLoader;

import dateutil.DateFormatter;

public class RewardPointListAdapter extends RecyclerView.Adapter{

    public interface OnRewardPointClickListener {
        void onRewardPointClick(RewardPointList item);
    }

    /**
     * Must not be null, because getItemCount calls size() on it.
     */
    public List<RewardPointList> items;
    public OnRewardPointClickListener listener;

    public RewardPointListAdapter(List<RewardPointList> items, OnRewardPointClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * getStartDate, getEndDate and getExchangeEndDate must all be non-null, because each is read
     * without a check. Start and end use the shared date pattern, while the exchange deadline uses
     * a pattern taken from a string resource. The range shows as start~end.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RewardPointList item = items.get(position);
        OnRewardPointClickListener listener = this.listener;

        ((RewardPointViewHolder) holder).name.setText(item.getName());
        ((RewardPointViewHolder) holder).startDate = DateFormatter.format(new Date(item.getStartDate().getTimeLong()), DatePatterns.getDatePattern());
        ((RewardPointViewHolder) holder).endDate = DateFormatter.format(new Date(item.getEndDate().getTimeLong()), DatePatterns.getDatePattern());
        ((RewardPointViewHolder) holder).exchangeEndDate = DateFormatter.format(new Date(item.getExchangeEndDate().getTimeLong()), AppContextHolder.getAppResources().getString(DatePatterns.exchangeDatePatternRes));
        ((RewardPointViewHolder) holder).dateRange.setText(((RewardPointViewHolder) holder).startDate + "~" + ((RewardPointViewHolder) holder).endDate);
        ((RewardPointViewHolder) holder).giftDate.setText(AppContextHolder.context.getString(R.string.rewardpoint_gift_date, ((RewardPointViewHolder) holder).exchangeEndDate));

        // The image URL gets an "https:" prefix in the same way as in the gift list.
        ImageLoader.with(((RewardPointViewHolder) holder).itemView.getContext()).load("https:" + item.getImageUrl(), ((RewardPointViewHolder) holder).image);
        ((RewardPointViewHolder) holder).root.setOnClickListener(new RewardPointClickListener((RewardPointViewHolder) holder, listener, item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rewardpoint_list_item, parent, false);
        return new RewardPointViewHolder(view);
    }

    /**
     * Besides the views, this holds the formatted date strings from the last bind.
     */
    public static class RewardPointViewHolder extends RecyclerView.ViewHolder {
        public View root;
        public ImageView image;
        public TextView name;
        public TextView dateRange;
        public TextView giftDate;
        public String startDate;
        public String endDate;
        public String exchangeEndDate;

        public RewardPointViewHolder(View v) {
            super(v);
            // root is the whole row view, so a tap anywhere on the row triggers the click
            // listener.
            root = v;
            image = (ImageView) root.findViewById(R.id.rewardpoint_img);
            name = (TextView) root.findViewById(R.id.reward_activity_name);
            dateRange = (TextView) root.findViewById(R.id.reward_activity_date);
            giftDate = (TextView) root.findViewById(R.id.reward_activity_giftdate);
        }
    }
}
