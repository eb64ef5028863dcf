package ho;

import java.util.HashMap;

/**
 * The parameters that go with every share stat.
 */
public class StatPayload {
    public HashMap<String, String> params = new HashMap<>();
}
