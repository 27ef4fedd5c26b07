/*
 * Wraps video detail data as an info-module entry with item type code 4.
 */
package app.infomodule;

import com.torlanix.data.model.infomodule.videodetailv2.InfoModuleVideoDetailData;

public class VideoDetailItem implements InfoModuleItem {

    public InfoModuleVideoDetailData videoDetail;

    public VideoDetailItem(InfoModuleVideoDetailData videoDetail) {
        this.videoDetail = videoDetail;
    }

    @Override
    public int getItemType() {
        return 4;
    }
}
