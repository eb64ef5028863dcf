package sessiondata;

/**
 * One attribution lookup: who asks (utdid, country, lang, bid, advertising id), what the install
 * brought along (the APK zip comment and the Play install referrer) and, once found, the campaign
 * url with its content.
 */
public class SessionInfo {
    /** Written by the install referrer callback and the worker thread, read by both. */
    public volatile String url;
    public String content;
    public String utdid;
    public String country;
    public String lang;
    public String bid;
    public String zipComment;
    public String adId;
    public String installReferrer;
}
