/*
 * Gives a recommended sale page's picture, title and price by casting its module's data to
 * SalePageShort on every call.
 */
package homeitem;

import com.torlanix.data.model.salepage.SalePageShort;

import java.math.BigDecimal;

import layoutitem.ModuleInfo;

/** A recommended sale page: {@code info.data} is its {@link SalePageShort}. */
public class ProductRecommendItem extends Item {
    public ModuleInfo info;

    public SalePageShort salePage() {
        return (SalePageShort) info.data;
    }

    public String getImageUrl() {
        return salePage().PicUrl;
    }

    public String getTitle() {
        return salePage().Title;
    }

    public BigDecimal getPrice() {
        BigDecimal price = salePage().Price;
        // A sale page without a price reads as zero rather than null.
        return price != null ? price : BigDecimal.ZERO;
    }
}
