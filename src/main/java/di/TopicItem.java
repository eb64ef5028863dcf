package di;

/**
 * One topic of a topic card as its slot shows it: the title, an optional icon address, and
 * whether it is marked hot.
 */
public class TopicItem {
    public final String title;
    public final String iconUrl;
    public final boolean isHot;

    public TopicItem(String title, String iconUrl, boolean isHot) {
        this.title = title;
        this.iconUrl = iconUrl;
        this.isHot = isHot;
    }
}
