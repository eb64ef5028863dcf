package gf0;

/**
 * Which ad a report is about: its resource id, the request's uuid and the ad's tag.
 */
public class ReportInfo {
    public String resId;
    public String uuid;
    public String tag;

    public ReportInfo(String resId, String uuid, String tag) {
        this.resId = resId;
        this.uuid = uuid;
        this.tag = tag;
    }
}
