package ae;

import android.content.Context;

import com.uc.ark.sdk.components.card.ui.widget.OperationBarSeparateBase;

/** The like, comment and share bar under the election card; withShare false leaves share out. */
public class ElectionBottomBar extends OperationBarSeparateBase {
    public ElectionBottomBar(Context context, boolean withShare) {
        super(context);
        mShareLayout.setVisibility(withShare ? VISIBLE : GONE);
    }
}
