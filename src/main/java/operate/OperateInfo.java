package operate;

/**
 * An operations (campaign) notification as the server describes it: its id (name), the page it
 * opens, its icon file, texts, time window ("yyyy-MM-dd HH:mm:ss"), trigger type and refresh
 * interval in seconds.
 */
public class OperateInfo {
    private String name;
    private String url;
    private String icon;
    private String content;
    private String startTime;
    private String endTime;
    private String type;
    private String contentComm;
    private String refreshTime;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getStartTime() { return startTime; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
    public String getEndTime() { return endTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getContentComm() { return contentComm; }
    public void setContentComm(String contentComm) { this.contentComm = contentComm; }
    public String getRefreshTime() { return refreshTime; }
    public void setRefreshTime(String refreshTime) { this.refreshTime = refreshTime; }
}
