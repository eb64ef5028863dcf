package searchdata;

/**
 * One entry of the address bar's suggestion lists: the text it shows and the icon file that
 * marks it.
 */
public class SearchItem {
    public String title;
    public String icon;

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }
}
