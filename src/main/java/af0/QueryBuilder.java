package af0;

import android.net.Uri;
import android.util.SparseArray;

/**
 * Builds the query part of a stat upload address from numbered fields.
 */
public class QueryBuilder {
    /** Query names of the field numbers 100 to 106. */
    private static final String[] NAMES = {"os", "model", "did", "vc", "sver", "svc", "lt"};

    private final QueryParams mParams;

    public QueryBuilder(QueryParams params) {
        mParams = params;
    }

    /** "name=value" pairs joined by '&', in field number order; unknown numbers are left out. */
    public String build() {
        StringBuilder sb = new StringBuilder();
        SparseArray<String> values = mParams.values;
        for (int i = 0; i < values.size(); i++) {
            int index = values.keyAt(i) - 100;
            if (index < 0 || index >= NAMES.length) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(NAMES[index]).append('=').append(Uri.encode(values.valueAt(i)));
        }
        return sb.toString();
    }

    public static class QueryParams {
        public final SparseArray<String> values = new SparseArray<>();
    }
}
