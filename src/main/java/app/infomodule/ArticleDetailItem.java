/*
 * Wraps article detail data as an info-module entry with item type code 2, which differs from the
 * codes of the other entry classes.
 */
package app.infomodule;

import com.torlanix.data.model.infomodule.articledetailv2.InfoModuleArticleDetailData;

public class ArticleDetailItem implements InfoModuleItem {

    public InfoModuleArticleDetailData articleDetail;

    public ArticleDetailItem(InfoModuleArticleDetailData articleDetail) {
        this.articleDetail = articleDetail;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
