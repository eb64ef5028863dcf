/*
 * Shows a modal dialog with the app name as its title, a body of HTML built from a fixed run of
 * string resources, and OK and Cancel buttons. Both buttons first dismiss the dialog and then
 * report the choice to an optional listener, as onAgree for OK or onRefuse for Cancel. Touching
 * outside the dialog does not close it. Because the dialog is not cancelable, the back key does
 * not close it either, so one of the two buttons is the only way out. Links inside the HTML body
 * can be tapped.
 */
package com.ralsadex.faext;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.ralsadex.faext.utils.AppUtils;

public class PrivacyPolicyDialog extends Dialog {

    private static final String TAG = "dan";
    public PrivacyPolicyDialog(Context context, OnPrivacyDialogClickListener listener) {
        // The toast_dialog style resource sets the window theme. The layout must contain
        // dialog_title, dialog_content, ok and cancel, or the findViewById calls below return
        // null.
        super(context, R.style.toast_dialog);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.privacy_proicy_dialog_layout);
        TextView title = (TextView) findViewById(R.id.dialog_title);
        TextView tPrivacy = (TextView) findViewById(R.id.dialog_content);
        // The title is whatever AppUtils.getAppName returns for the given context.
        title.setText(AppUtils.getAppName(context));
        setPolicyText(context, tPrivacy);
        findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so the listener sees a dialog
                // that is already closing.
                dismiss();
                // A null listener is allowed. The button then only closes the dialog.
                if (listener != null) {
                    listener.onAgree();
                }
            }
        });
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    // onRefuse is only a notification. Nothing here reopens or blocks anything
                    // after a refusal.
                    listener.onRefuse();
                }
            }
        });
        // Together with setCanceledOnTouchOutside(false), this makes the back key ignored too, so
        // the choice must come from a button.
        setCancelable(false);
    }

    private void setPrivacyLinkText(Context context, TextView tPrivacy) {
        Resources res = context.getResources();
        String privacy = res.getString(R.string.privacy);
        String text = String.format(res.getString(R.string.content_privacy_dialog), privacy);
        String[] textSlipt = text.split(privacy, 2);
        String front = textSlipt[0];
        String back = textSlipt[1];

        int colorId = res.getColor(R.color.color_privacy_dialog_ok);

        SpannableString spannableString = new SpannableString(privacy);
        ClickableSpan clickqueSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyPolicySDK.getInstance().openPrivacyPolicy(context);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(colorId);
            }
        };
        spannableString.setSpan(clickqueSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder ssb = new SpannableStringBuilder(front);
        ssb.append(spannableString);
        ssb.append(back);
        tPrivacy.setText(ssb);
        tPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Loads 23 policy fragments and joins them in a fixed order: 0_1 to 0_3, then 1 to 9 (4 has
     * two parts), then 10_1 to 10_5, 11, 12, and 13_1 to 13_3. Changing this sequence or the
     * resource keys changes the text shown.
     */
    private void setPolicyText(Context context, TextView tPrivacy) {
        Resources res = context.getResources();
        String privacy_policy_0_1 = res.getString(R.string.privacy_policy_0_1);
        String privacy_policy_0_2 = res.getString(R.string.privacy_policy_0_2);
        String privacy_policy_0_3 = res.getString(R.string.privacy_policy_0_3);

        String privacy_policy_1_1 = res.getString(R.string.privacy_policy_1_1);
        String privacy_policy_2_1 = res.getString(R.string.privacy_policy_2_1);
        String privacy_policy_3_1 = res.getString(R.string.privacy_policy_3_1);

        String privacy_policy_4_1 = res.getString(R.string.privacy_policy_4_1);
        String privacy_policy_4_2 = res.getString(R.string.privacy_policy_4_2);
        String privacy_policy_5_1 = res.getString(R.string.privacy_policy_5_1);
        String privacy_policy_6_1 = res.getString(R.string.privacy_policy_6_1);
        String privacy_policy_7_1 = res.getString(R.string.privacy_policy_7_1);
        String privacy_policy_8_1 = res.getString(R.string.privacy_policy_8_1);
        String privacy_policy_9_1 = res.getString(R.string.privacy_policy_9_1);

        String privacy_policy_10_1 = res.getString(R.string.privacy_policy_10_1);
        String privacy_policy_10_2 = res.getString(R.string.privacy_policy_10_2);
        String privacy_policy_10_3 = res.getString(R.string.privacy_policy_10_3);
        String privacy_policy_10_4 = res.getString(R.string.privacy_policy_10_4);
        String privacy_policy_10_5 = res.getString(R.string.privacy_policy_10_5);
        String privacy_policy_11_1 = res.getString(R.string.privacy_policy_11_1);
        String privacy_policy_12_1 = res.getString(R.string.privacy_policy_12_1);

        String privacy_policy_13_1 = res.getString(R.string.privacy_policy_13_1);
        String privacy_policy_13_2 = res.getString(R.string.privacy_policy_13_2);
        String privacy_policy_13_3 = res.getString(R.string.privacy_policy_13_3);
        // The fragments are joined into one string before Html.fromHtml parses it. A tag opened in
        // one fragment and closed in a later one still forms valid markup. Parsing each piece
        // separately would break such tags.
        Spanned spanned = Html.fromHtml(privacy_policy_0_1 + privacy_policy_0_2 + privacy_policy_0_3 + privacy_policy_1_1
                 + privacy_policy_2_1 + privacy_policy_3_1
                 + privacy_policy_4_1 + privacy_policy_4_2
                 + privacy_policy_5_1
                 + privacy_policy_6_1
                 + privacy_policy_7_1
                 + privacy_policy_8_1
                 + privacy_policy_9_1
                 + privacy_policy_10_1 + privacy_policy_10_2 + privacy_policy_10_3 + privacy_policy_10_4 + privacy_policy_10_5
                 + privacy_policy_11_1
                 + privacy_policy_12_1
                 + privacy_policy_13_1 + privacy_policy_13_2 + privacy_policy_13_3
                 );
        tPrivacy.setText(spanned);
        // Without LinkMovementMethod, anchors from the HTML would be drawn as links but would not
        // react to taps.
        tPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    /**
     * Both methods are called from button click handlers on the main thread, after dismiss().
     */
    public interface OnPrivacyDialogClickListener {
        void onAgree();
        void onRefuse();
    }
}
