/*
 * Starts the policy and terms activities. The colour variants pass the "color" int extra that
 * BaseActivity.setupTitleBar uses for the title bar. Two private helpers instead open activities
 * by explicit class name in another package, with FLAG_ACTIVITY_NEW_TASK.
 */
package com.ralsadex.faext;

import android.content.Context;
import android.content.Intent;

public class NavigateHelp {
    private static final String TAG = "NavigateHelp";

    public static void openPrivacyPolicy(Context context) {
        Intent toPrivacy = new Intent(context, PrivacyPolicyActivity.class);
        // There is no FLAG_ACTIVITY_NEW_TASK here, so starting from a non-Activity context can
        // throw AndroidRuntimeException.
        context.startActivity(toPrivacy);
    }

    public static void openPrivacyPolicyWithColor(Context context, int color) {
        Intent toPrivacy = new Intent(context, PrivacyPolicyActivity.class);
        toPrivacy.putExtra("color", color);
        context.startActivity(toPrivacy);
    }

    private static void openGdprPrivacyPolicy(Context context) {
        Intent intent = new Intent();
        intent.setClassName("com.tct.gdpr", "com.tct.gdpr.PrivacyPolicyActivity");
        // NEW_TASK allows starting from any Context; startActivity throws
        // ActivityNotFoundException when that package is not installed.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openTerms(Context context) {
        Intent toTerms = new Intent(context, TermsActivity.class);
        context.startActivity(toTerms);
    }

    public static void openTermsWithColor(Context context, int color) {
        Intent toTerms = new Intent(context, TermsActivity.class);
        toTerms.putExtra("color", color);
        context.startActivity(toTerms);
    }

    private static void openGdprTerms(Context context) {
        Intent intent = new Intent();
        intent.setClassName("com.tct.gdpr", "com.tct.gdpr.TermsOfServiceActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
