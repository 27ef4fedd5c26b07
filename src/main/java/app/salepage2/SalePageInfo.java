package app.salepage2;

import androidx.annotation.Nullable;

import java.math.BigDecimal;

/**
 * Sale page data shown by a list item.
 */

public interface SalePageInfo {
    int getId();
    BigDecimal getPrice();
    String getTitle();
    BigDecimal getOriginalPrice();
    /**
     * Image URL and description may be null, so callers must check them.
     */
    @Nullable String getImageUrl();
    @Nullable String getDescription();
}
