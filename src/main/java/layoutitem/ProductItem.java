package layoutitem;

import com.torlanix.data.model.layout.LayoutTemplateData;

/** One layout template of a module, with the module's config and row kind. */
public class ProductItem {
    public final String config;
    public final int viewType;
    public final LayoutTemplateData data;

    public ProductItem(String config, int viewType, LayoutTemplateData data) {
        this.config = config;
        this.viewType = viewType;
        this.data = data;
    }

    public String getImageUrl() {
        return data.getPicturePath() != null ? data.getPicturePath().getFullUrl() : null;
    }

    public String getTitle() {
        return data.getTitle();
    }
}
