package share;

/**
 * An app that content can be shared to: its share type and the activity that receives it.
 */
public class ShareTarget {
    public String shareType;
    public String packageName;
    public String className;
}
