package layoutitem;

import com.torlanix.data.model.layout.LayoutTemplateData;

import java.util.ArrayList;

/** The banners of a carousel module and the module's layout config. */
public class BannerInfo {
    public String config;
    public ArrayList<LayoutTemplateData> banners = new ArrayList<>();
}
