package layoutitem;

/** What a module row shows: its data (a hot-sale entry, a sale page, an info module) and, in a ranking, its rank. */
public class ModuleInfo {
    public Object data;
    public int rank;

    public ModuleInfo(Object data, int rank) {
        this.data = data;
        this.rank = rank;
    }
}
