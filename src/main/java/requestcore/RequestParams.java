package requestcore;

import java.util.HashMap;

/**
 * The parameters of a content request, sent as query parameters.
 */
public class RequestParams {
    public final HashMap<String, String> extras = new HashMap<>();
}
