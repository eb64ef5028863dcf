package b70;

import java.util.ArrayList;

/**
 * The parameters that the configuration server holds under one key.
 */
public class CmsParamGroup {
    public String key;
    public final ArrayList<CmsParamItem> items = new ArrayList<>();
}
