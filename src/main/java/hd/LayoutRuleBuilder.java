package hd;

import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lays children into a RelativeLayout one at a time: beginChild starts the next child (set view,
 * its params and its rules), apply adds them all. rules maps a RelativeLayout verb to the view it
 * is relative to, or to null for a verb about the parent (such as CENTER_VERTICAL); prepare puts
 * the rules given so far into the params.
 */
public class LayoutRuleBuilder {
    public View view;
    public final Map<Integer, View> rules = new HashMap<>();
    private final RelativeLayout mLayout;
    private final List<View> mViews = new ArrayList<>();
    private final List<RelativeLayout.LayoutParams> mParams = new ArrayList<>();
    private RelativeLayout.LayoutParams mCurrent;

    public LayoutRuleBuilder(RelativeLayout layout) {
        mLayout = layout;
    }

    public RelativeLayout.LayoutParams params() {
        if (mCurrent == null) {
            mCurrent = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
        return mCurrent;
    }

    public void prepare() {
        RelativeLayout.LayoutParams params = params();
        for (Map.Entry<Integer, View> rule : rules.entrySet()) {
            View anchor = rule.getValue();
            if (anchor == null) {
                params.addRule(rule.getKey());
            } else {
                if (anchor.getId() == View.NO_ID) {
                    anchor.setId(View.generateViewId());
                }
                params.addRule(rule.getKey(), anchor.getId());
            }
        }
        rules.clear();
    }

    public void beginChild() {
        if (view != null) {
            prepare();
            mViews.add(view);
            mParams.add(mCurrent);
        }
        view = null;
        mCurrent = null;
        rules.clear();
    }

    public void apply() {
        beginChild();
        for (int i = 0; i < mViews.size(); i++) {
            mLayout.addView(mViews.get(i), mParams.get(i));
        }
        mViews.clear();
        mParams.clear();
    }
}
