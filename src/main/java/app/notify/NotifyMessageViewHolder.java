/*
 * Binds one notification message to a list row. The message type picks the icon, a title is shown
 * only when present, and the timestamp is shown as relative time. Every bind first clears the
 * icon, so a recycled row never keeps an icon from an earlier message.
 */
package app.notify;

import core.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.data.model.NotifyMessage;

import notifytype.NotifyType;

import app.startup.AppContextHolder;
import timespan.RelativeTimeSpan;

import adapter.BaseViewHolder;

public class NotifyMessageViewHolder extends BaseViewHolder {

    public final ImageView icon;
    public final TextView title;
    public final TextView content;
    public final TextView time;

    public NotifyMessageViewHolder(View v) {
        super(v);
        icon = (ImageView) v.findViewById(R.id.notify_list_item_icon);
        title = (TextView) v.findViewById(R.id.notify_list_item_title);
        content = (TextView) v.findViewById(R.id.notify_list_item_content);
        time = (TextView) v.findViewById(R.id.notify_list_item_time);
    }

    /**
     * Expects data to be a message object; anything else fails on the cast.
     */
    @Override
    public void bind(Object data, int position) {
        NotifyMessage message = (NotifyMessage) data;

        // Clears the icon first, so types that match no constant, or no case below, end with no
        // icon.
        setIconRes(0);
        NotifyType type = null;
        String typeString = message.Type;
        // Matching compares each constant's toString() case-insensitively, so a null message.Type
        // matches nothing.
        for (NotifyType t : NotifyType.values()) {
            if (t.toString().equalsIgnoreCase(typeString)) {
                type = t;
                break;
            }
        }
        // Several types share one icon; for example, all four coupon types show the coupon
        // drawable.
        if (type != null)
            switch (type) {
                case EcouponList:
                case Coupon:
                case ECoupon:
                case MyECoupon:
                    setIconRes(R.drawable.icon_member_coupon);
                    break;
                case TraceListPriceReduction:
                    setIconRes(R.drawable.icon_member_pricedrop);
                    break;
                case BrireDex:
                case TradesOrderList:
                case TradesOrderDetail:
                case TradesOrderDetailV2:
                case PartialPickupList:
                case PartialPickupHistory:
                case StoreCloseCancel:
                    setIconRes(R.drawable.icon_member_trade);
                    break;
                case LocationRewardPoint:
                    setIconRes(R.drawable.icon_member_point);
                    break;
                case ShopAct:
                case AllAct:
                    setIconRes(R.drawable.icon_member_news);
                    break;
                case CustomerService:
                    setIconRes(R.drawable.icon_member_customer);
                    break;
                case InvoiceV2:
                case Invoice:
                    setIconRes(R.drawable.icon_member_winning);
                    break;
                case LoyaltyPoint:
                    setIconRes(R.drawable.ic_icon_loyalty_point);
                    break;
            }
        // A null or empty title hides the view with GONE, so it takes no space and the content
        // moves up.
        if (message.Title != null && !message.Title.isEmpty()) {
            title.setVisibility(View.VISIBLE);
            title.setText(message.Title);
        } else {
            title.setVisibility(View.GONE);
        }
        content.setText(message.Content);
        // A null DateTime would throw here. The span is computed with calculate() before its text
        // is read.
        long timeStamp = message.DateTime.getTimeLong();
        RelativeTimeSpan mRelativeTimeSpan = new RelativeTimeSpan(timeStamp);
        mRelativeTimeSpan.calculate();
        String relativeTimeStr = mRelativeTimeSpan.toString();
        time.setText(relativeTimeStr);
    }

    /**
     * Any positive id loads that drawable from the app resources, and zero or a negative value
     * clears the icon. bind passes 0 as its reset value.
     */
    public final void setIconRes(int drawableRes) {
        if (drawableRes > 0)
            icon.setImageDrawable(AppContextHolder.getAppResources().getDrawable(drawableRes));
        else
            icon.setImageDrawable(null);
    }
}
