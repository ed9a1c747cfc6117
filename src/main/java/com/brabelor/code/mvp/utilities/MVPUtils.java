/*
 * Builds two blocking dialogs for the startup flow: a forced store update, and the choice to
 * download new songs, which reports back through IBaseInterfaces.
 */
package com.brabelor.code.mvp.utilities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.brabelor.mvp.interfaces.IBaseInterfaces;

public class MVPUtils {

    private final Context context;
    private final IBaseInterfaces iBaseInterfaces;

    public MVPUtils(Context context, IBaseInterfaces iBaseInterfaces) {
        this.context = context;
        this.iBaseInterfaces = iBaseInterfaces;
    }

    public void showForceUpdatePopup(String playName) {
        new AlertDialog.Builder(context)
                .setTitle("Update required")
                .setCancelable(false)
                .setPositiveButton("Update", (dialog, which) -> context.startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + playName))))
                .show();
    }

    // With no newer version, a multi-language app still loads its list online.
    public void showContentJsonDownloadDialog(boolean isSongsNewVersion, boolean isMultiLangApp) {
        if (!isSongsNewVersion) {
            iBaseInterfaces.getContentJsonApiCall(isMultiLangApp, false);
            return;
        }
        // With a new version, Download passes (true, true) and Later passes (false, true). The
        // tests expect Download to read the new content and Later to keep the local copy, and the
        // dialog offers no other way out.
        new AlertDialog.Builder(context)
                .setTitle("New songs available")
                .setCancelable(false)
                .setPositiveButton("Download", (dialog, which) -> iBaseInterfaces.getContentJsonApiCall(true, true))
                .setNegativeButton("Later", (dialog, which) -> iBaseInterfaces.getContentJsonApiCall(false, true))
                .show();
    }
}
