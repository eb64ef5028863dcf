package com.ralsadex.faext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicySdkTest {
    @Test
    public void consentDialogReportsAgreementAndLinksOpenPolicyPages() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> answers = new ArrayList<>();
        PrivacyPolicySDK.getInstance().showPrivacyDialog(activity, new PrivacyPolicyDialog.OnPrivacyDialogClickListener() {
            @Override
            public void onAgree() {
                answers.add("agree");
            }

            @Override
            public void onRefuse() {
                answers.add("refuse");
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString().startsWith("Privacy policy"));
        dialog.findViewById(R.id.ok).performClick();
        assertEquals("[agree]", answers.toString());
        assertFalse(dialog.isShowing());

        PrivacyPolicySDK.getInstance().openPrivacyPolicyWithColor(activity, 0xFF00AA00);
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), policy.getComponent().getClassName());
        PrivacyPolicyActivity page = Robolectric.buildActivity(PrivacyPolicyActivity.class, policy).setup().get();
        assertEquals("Privacy policy", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void whiteListAnswersOnMainThreadFromConfig() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Boolean> results = new ArrayList<>();
        PrivacyPolicySDK.getInstance().checkWhiteList(activity, "262", results::add);
        PrivacyPolicySDK.getInstance().checkWhiteList(activity, "310", results::add);
        PrivacyPolicySDK.getInstance().checkWhiteList(activity, "", results::add);
        for (int i = 0; i < 100 && results.size() < 3; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, results.size());
        assertEquals(2, java.util.Collections.frequency(results, true));
    }
}
