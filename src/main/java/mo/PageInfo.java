package mo;

import java.util.HashMap;
import java.util.Map;

/** Names a page for the page statistics, with extra values sent along. */
public class PageInfo {
    public String pageName;
    public String spm;
    public String pageTag;
    public final Map<String, String> extras = new HashMap<>();
}
