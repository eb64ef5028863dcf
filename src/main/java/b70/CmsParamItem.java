package b70;

import org.json.JSONArray;

/**
 * One parameter of a group: its value as the server sent it, a JSON array.
 */
public class CmsParamItem {
    public JSONArray value;
}
