package cms;

/**
 * Loads the feed's CMS data when the feed's config is set up.
 */
public class CmsLoader {
    public void loadInfoflowCMSData() {
        CmsConfig.load(1);
    }
}
