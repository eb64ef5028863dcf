package di;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import h30.DimenUtils;

/**
 * A hot-topic card with two topics side by side; also the base of larger grids, in rows of two.
 */
public class TwoHotTopicsItem extends TopicItemHost {
    private final List<Tile> mTiles = new ArrayList<>();

    public TwoHotTopicsItem(Context context, OnTopicClickListener listener) {
        this(context, listener, 2);
    }

    protected TwoHotTopicsItem(Context context, OnTopicClickListener listener, int count) {
        super(context, listener);
        int gap = DimenUtils.dpToPx(6);
        for (int i = 0; i < count; i += 2) {
            LinearLayout row = new LinearLayout(context);
            for (int j = i; j < i + 2; j++) {
                Tile tile = newTile(j, DimenUtils.dpToPx(90));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                params.setMargins(j % 2 == 0 ? 0 : gap, 0, j % 2 == 0 ? gap : 0, gap);
                row.addView(tile, params);
                mTiles.add(tile);
            }
            view.addView(row);
        }
    }

    public void bind(ArrayList<SimpleTopicData> topics) {
        for (int i = 0; i < mTiles.size(); i++) {
            if (i < topics.size()) {
                mTiles.get(i).bind(topics.get(i).title, topics.get(i).iconUrl);
            } else {
                mTiles.get(i).reset();
            }
        }
    }

    @Override
    public void reset() {
        for (Tile tile : mTiles) {
            tile.reset();
        }
    }

    @Override
    public void onThemeChanged() {
        for (Tile tile : mTiles) {
            tile.onThemeChanged();
        }
    }
}
