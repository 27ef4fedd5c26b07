/*
 * Wraps album detail data as an info-module entry with item type code 3, which differs from the
 * codes of the other entry classes.
 */
package app.infomodule;

import com.torlanix.data.model.infomodule.albumdetailv2.InfoModuleAlbumDetailData;

public class AlbumDetailItem implements InfoModuleItem {

    public InfoModuleAlbumDetailData albumDetail;

    public AlbumDetailItem(InfoModuleAlbumDetailData albumDetail) {
        this.albumDetail = albumDetail;
    }

    @Override
    public int getItemType() {
        return 3;
    }
}
