package entry;

import android.content.Context;

import com.welvotro.bean.LTBaseStatics;
import com.welvotro.statlogger.sender.LTOnSendCompletedCallback;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Records sent at once, bypassing the memory cache; the callback hears the result.
 */
public class ImmediateRecord extends StatRecord<LTBaseStatics> {
    private final List<byte[]> mPayloads = new ArrayList<>();
    public LTOnSendCompletedCallback callback;

    public ImmediateRecord(int type) {
        super(type);
    }

    public void add(Context context, LTBaseStatics statics) {
        statics.asyncInitial(context);
        mPayloads.add(statics.serialize().getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public List<byte[]> payloads() {
        return mPayloads;
    }

    @Override
    public void onSent(boolean success, int code) {
        if (callback != null) {
            callback.onSendCompleted(success, code);
        }
    }
}
