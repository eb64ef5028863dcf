package uh;

import com.uc.ark.sdk.components.card.model.VoteInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's one register of vote listeners, one per vote (article) id: when a vote of that id
 * changes, its listener gets the new counts and the side voted for (1 pro, 0 against).
 */
public class VoteController {
    public interface VoteListener {
        void onChanged(int faceId, VoteInfo voteInfo, boolean isLocalChanged);
    }

    private final Map<String, VoteListener> mListeners = new HashMap<>();

    public void addListener(String voteId, VoteListener listener) {
        mListeners.put(voteId, listener);
    }

    public void removeListener(String voteId) {
        mListeners.remove(voteId);
    }

    public void notifyChanged(String voteId, int faceId, VoteInfo voteInfo, boolean isLocalChanged) {
        VoteListener listener = mListeners.get(voteId);
        if (listener != null) {
            listener.onChanged(faceId, voteInfo, isLocalChanged);
        }
    }
}
