/*
 * Fills a StackLayout with one tappable tag per hot-suggestion string and reports the tapped tag's
 * text to the listener.
 */
package search;

import app.startup.R;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torlanix.ui.StackLayout;

import app.startup.AppContextHolder;
import theme.CartManager;
import searchitem.SearchHotSuggestItem;
import searchitem.SearchItem;
import searchlist.SearchAdapter;

public class HotSuggestViewHolder extends BaseViewHolder implements View.OnClickListener {

    public StackLayout layout;
    public SearchAdapter.OnItemClickListener listener;

    public HotSuggestViewHolder(View itemView, SearchAdapter.OnItemClickListener listener) {
        super(itemView);
        layout = (StackLayout)itemView.findViewById(R.id.search_hotsuggest_layout);
        this.listener = listener;
    }

    @Override
    public void bind(SearchItem content, int position) {
        SearchHotSuggestItem item = (SearchHotSuggestItem)content;

        TextView tvSuggest;

        // Holders are reused, so the previous item's tags are cleared first; otherwise tags would
        // pile up across binds.
        layout.removeAllViews();

        // The tags are inflated with the context held by AppContextHolder rather than the context
        // of itemView.
        Context context = AppContextHolder.context;

        // This single LayoutParams instance is shared by every tag created in the loop.
        StackLayout.LayoutParams layoutParams = new StackLayout.LayoutParams(
                StackLayout.LayoutParams.WRAP_CONTENT, StackLayout.LayoutParams.WRAP_CONTENT);

        CartManager cartManager =  CartManager.getInstance();
        // The text colour is read from CartManager once per bind and applied to all tags.
        int tagColor = cartManager.getTextColor();

        for (String suggestText : item.hotSuggests) {
            tvSuggest = new TextView(context);
            tvSuggest.setText(suggestText);
            tvSuggest.setLayoutParams(layoutParams);
            tvSuggest.setBackgroundResource(R.drawable.search_hot_suggest_tag);
            tvSuggest.setTextColor(tagColor);
            tvSuggest.setTextSize(13.0f);
            tvSuggest.setOnClickListener(this);
            tvSuggest.setSingleLine();
            tvSuggest.setEllipsize(TextUtils.TruncateAt.END);

            layout.addView(tvSuggest);
        }
    }

    /**
     * The tag's own text is sent, not an index, so the listener gets the suggestion string even
     * though no position is stored.
     */
    @Override
    public void onClick(View view) {
        if (listener != null) {
            String hotSuggestString = ((TextView) view).getText().toString();

            listener.onHotSuggestClick(hotSuggestString);
        }
    }
}
