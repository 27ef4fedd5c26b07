package sidebarmodel;

import java.util.List;

/**
 * One row of the side bar: its title, icon (0 for none), badge text, child rows, whether those
 * children are shown, and the name of the page it opens.
 */
public class SideBarItem {
    private String sideBarTitle;
    private int drawable;
    private String badge;
    private List<SideBarItem> nextList;
    private boolean expend;
    private String navigateName;

    public String getSideBarTitle() {
        return sideBarTitle;
    }

    public void setSideBarTitle(String sideBarTitle) {
        this.sideBarTitle = sideBarTitle;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public List<SideBarItem> getNextList() {
        return nextList;
    }

    public void setNextList(List<SideBarItem> nextList) {
        this.nextList = nextList;
    }

    public boolean getExpend() {
        return expend;
    }

    public void setExpend(boolean expend) {
        this.expend = expend;
    }

    public String getNavigateName() {
        return navigateName;
    }

    public void setNavigateName(String navigateName) {
        this.navigateName = navigateName;
    }
}
