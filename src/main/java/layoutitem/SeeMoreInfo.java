package layoutitem;

/** The "see more" row of a module: its title, background colour, and whether it links anywhere. */
public class SeeMoreInfo {
    public String title;
    public int color;
    public boolean clickable;
    public String link;
}
