package homeitem;

import layoutitem.SeeMoreInfo;

/** The "see more" row under a module: its title, background colour and whether it opens the module's page. */
public class SeeMoreItem extends Item {
    public SeeMoreInfo info;
}
