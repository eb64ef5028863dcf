package b70;

import java.util.ArrayList;

/**
 * The configuration server's answer to a parameter request: one group per key asked for.
 */
public class CmsResponse {
    public final ArrayList<CmsParamGroup> groups = new ArrayList<>();
}
