/*
 * Presents sale-page list data both as an info-module entry with type code 5 and as a
 * SalePageInfo, so one object can feed the item list and any code that reads sale page info. The
 * getters read straight through to the wrapped data.
 */
package app.infomodule;

import androidx.annotation.Nullable;

import app.salepage2.SalePageInfo;

import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList;

import java.math.BigDecimal;

public class CommonDetailItem implements InfoModuleItem, SalePageInfo {

    public InfoModuleCommonDetailDataItemList commonDetail;

    public CommonDetailItem(InfoModuleCommonDetailDataItemList commonDetail, int salePageId) {
        this.commonDetail = commonDetail;
    }

    /**
     * The stored picture URL gets an "https:" prefix, so it only forms a full URL when the stored
     * value starts with "//".
     */
    @Override
    public String getImageUrl() {
        return "https:" + commonDetail.getPicUrl();
    }

    @Override
    public int getId() {
        return commonDetail.getSalePageId();
    }

    @Override
    public BigDecimal getPrice() {
        return commonDetail.getPrice();
    }

    @Override
    public BigDecimal getOriginalPrice() {
        // The suggested price stands in as the original price.
        return commonDetail.getSuggestPrice();
    }

    @Override
    public String getTitle() {
        return commonDetail.getTitle();
    }

    @Override
    public int getItemType() {
        return 5;
    }

    @Nullable
    @Override
    public String getDescription() {
        // This entry has no description, so callers must handle null.
        return null;
    }
}
