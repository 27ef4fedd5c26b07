package homeitem;

import layoutitem.ModuleInfo;

/** A recommended info module (article, album, video): {@code info.data} is its InfoModuleItemOfficial. */
public class RecommendationItem extends Item {
    public ModuleInfo info;
}
