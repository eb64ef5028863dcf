package searchui;

import java.util.HashMap;

/**
 * The search that runs: "keyword", and "type", the file manager type that it covers.
 */
public class SearchParams {
    public HashMap<String, String> params;
}
