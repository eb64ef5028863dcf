package request;

import java.util.HashMap;

import ij.AppNameHelper;

/**
 * The parameters every feed request carries: the feed's language.
 */
public final class CommonParams {
    private CommonParams() {
    }

    public static HashMap<String, String> getParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("key_lang", AppNameHelper.getValue("set_lang"));
        return params;
    }
}
