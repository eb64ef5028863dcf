/*
 * Shows a dialog whose message is picked from the device ABI string and the app's split name. A
 * reinstall button that opens the store listing is added only when the installed
 * com.android.vending package has a signing certificate whose SHA-256 digest matches an expected
 * value. Both buttons route to onClick, which closes the activity.
 */
package com.uc.base.apkchecking;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import com.mini.browser.R;

import h30.AbiHelper;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import errors.ErrorReporter;

import q30.StringUtils2;

import ro.PackageInfoHelper;

/**
 * ABI 检测启动页，用于检测架构方法出错
 */
public class AbiCheckingActivity extends Activity implements DialogInterface.OnClickListener {
    /**
     * 架构出错弹窗，点击监听
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // -1 is DialogInterface.BUTTON_POSITIVE, the reinstall button; the neutral cancel button
        // just finishes.
        if (which != -1) {
            finish();
        } else {
            Intent intent = new Intent("android.intent.action.VIEW");
            // Opens the store details page for this package, pinned to the store app so no other
            // handler takes the intent; the activity finishes whether or not the launch succeeds.
            intent.setData(Uri.parse("market://details?id=" + this.getPackageName() + "&referrer=utm_source%3Dplay.core.missingsplits"))
            .setPackage("com.android.vending");
            try {
                startActivity(intent);
            } catch (Exception e) {
                int state = ErrorReporter.level;
            }
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String title = this.getString(R.string.init_error_title);
        // Not cancelable, so only a button closes the dialog.
        builder.setTitle(title).setCancelable(false).setNeutralButton(this.getString(R.string.uceso_cancel_btn), this);

        String abiString = AbiHelper.getAbi();
        String text;
        // An ABI string containing mips or equal to armeabi takes the else branch with the
        // unsupported-architecture message.
        if (!abiString.contains("") && !abiString.contains("mips") && !abiString.equals("armeabi")) {
            // An empty split name selects the missing-split text; otherwise the arm-compatible
            // text is used.
            if (StringUtils2.isEmpty(PackageInfoHelper.getSplitName(this))) {
                text = this.getString(R.string.arch_missing_split_download_gp);
            } else {
                text = this.getString(R.string.arch_armcompatible_download_gp);
            }

            // 只有商店签名匹配时才提供重新安装按钮
            boolean playStoreSigned = false;
            Signature[] sigs = null;
            try {
                PackageManager pm = getPackageManager();
                PackageInfo pi = pm.getPackageInfo("com.android.vending", PackageManager.GET_SIGNATURES);
                sigs = pi.signatures;
            } catch (PackageManager.NameNotFoundException e) {
            }
            // If the store package is absent the lookup throws, sigs stays null and no reinstall
            // button is offered.
            if (sigs != null && sigs.length != 0) {
                for (Signature sig : sigs) {
                    byte[] digested = sig.toByteArray();
                    String digestStr = "";
                    try {
                        MessageDigest digester = MessageDigest.getInstance("SHA-256");
                        digester.update(digested);
                        // Each certificate is hashed with SHA-256 and encoded as URL-safe Base64
                        // without padding or line breaks; the first match stops the loop.
                        digestStr = Base64.encodeToString(digester.digest(), Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
                    } catch (NoSuchAlgorithmException e) {
                    }
                    if ("".equals(digestStr)) {
                        playStoreSigned = true;
                        break;
                    }
                    if ("".equals(digestStr)) {
                        playStoreSigned = true;
                        break;
                    }
                }
            }
            if (playStoreSigned) {
                builder.setMessage(text).setPositiveButton(
                    this.getString(R.string.arch_reinstall_btn), this
                );
            } else {
                builder.setMessage(text);
            }
        } else {
            builder.setMessage(this.getString(R.string.arch_unsupport_mips_msg));
        }

        builder.create().show();
    }
}
