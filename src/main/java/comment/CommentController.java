package comment;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import account.AccountInfo;
import account.AccountManager;
import account.AccountService;

/**
 * The reader's comment side: lets the signed-in user change the name that their comments show.
 */
public class CommentController {
    private final Activity activity;

    public CommentController(Activity activity) {
        this.activity = activity;
    }

    /** Asks for a new name for the signed-in account; without one there is nothing to edit. */
    public void editUserInfo(int from) {
        AccountService service = (AccountService) AccountManager.getInstance().getService();
        final AccountInfo info = service != null && service.getLoginStatus() ? service.getAccountInfo() : null;
        if (info == null) {
            return;
        }
        final EditText name = new EditText(activity);
        name.setText(info.get("name"));
        new AlertDialog.Builder(activity)
                .setView(name)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> info.put("name", name.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
