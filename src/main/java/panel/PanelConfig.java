package panel;

import java.util.ArrayList;

/**
 * How the preset share panel looks, as ShareManager.init last set it: title and cancel button,
 * the rows of apps (at most visibleCount each), the "more" entry, the item layout, and the
 * short-link service keys.
 */
public class PanelConfig {
    public boolean showTitle = true;
    public boolean showCancelButton = true;
    public int visibleCount = 4;
    public String[] packageList;
    public ArrayList<String[]> multilinePackageList = new ArrayList<>();
    public boolean enableMore = true;
    public int itemChainStyle;
    public int itemMargin;
    public int itemWidth;
    public String appKeyForShortLink;
    public String signKeyForShortLink;
    public String requestUrlForShortLink;

    public static final class Holder {
        private static final PanelConfig instance = new PanelConfig();

        public static PanelConfig getInstance() {
            return instance;
        }
    }
}
