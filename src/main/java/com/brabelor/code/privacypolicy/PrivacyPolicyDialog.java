/*
 * Shows an HTML page in a WebView inside a blocking dialog and reports acceptance through
 * OnAcceptClick.
 */
package com.brabelor.code.privacypolicy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.webkit.WebView;

public class PrivacyPolicyDialog {

    /**
     * Bundled asset page, read through the android_asset file URL.
     */
    public static final String PRIVACY_URL = "file:///android_asset/privacy_policy.html";
    private final Context context;
    private final OnAcceptClick onAcceptClick;
    private AlertDialog dialog;

    public PrivacyPolicyDialog(Context context, Activity activity, OnAcceptClick onAcceptClick) {
        this.context = context;
        this.onAcceptClick = onAcceptClick;
    }

    public void showPrivacyPolicyDialog(String url) {
        WebView webView = new WebView(context);
        webView.loadUrl(url);
        // Kept so hidePrivacyPolicyDialog can close it. The dialog is not cancelable, so Accept is
        // its only button out.
        dialog = new AlertDialog.Builder(context)
                .setTitle("Privacy Policy")
                .setView(webView)
                .setCancelable(false)
                .setPositiveButton("Accept", (dialogInterface, which) -> onAcceptClick.onAcceptClicked())
                .show();
    }

    public void hidePrivacyPolicyDialog() {
        // Must follow showPrivacyPolicyDialog, since dialog is assigned only there.
        dialog.dismiss();
    }
}
