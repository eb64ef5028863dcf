package ae;

import android.view.View;

/** The fold bar of the result table: unfolds all rows, or folds them back to the first ones. */
public class FoldClickListener implements View.OnClickListener {
    private final ElectionResultView mResult;

    public FoldClickListener(ElectionResultView result) {
        mResult = result;
    }

    @Override
    public void onClick(View view) {
        mResult.foldState = mResult.foldState == 0 ? 1 : 0;
        mResult.showRows();
    }
}
