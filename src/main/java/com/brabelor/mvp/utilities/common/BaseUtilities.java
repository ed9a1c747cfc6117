/*
 * Network check and the streaming quality choice: the picked index is stored under
 * STREAMING_QUALITY, and its label is passed to IBaseInterfaces.audioQualitySelected.
 */
package com.brabelor.mvp.utilities.common;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.R;
import com.brabelor.mvp.interfaces.IBaseInterfaces;
import com.brabelor.mvp.utilities.preference.BasePreferences;

public class BaseUtilities {

    private static final String STREAMING_QUALITY = "STREAMING_QUALITY";
    private final Context context;
    private final IBaseInterfaces iBaseInterfaces;
    private final BasePreferences basePreferences;

    public BaseUtilities(Context context, IBaseInterfaces iBaseInterfaces) {
        this.context = context;
        this.iBaseInterfaces = iBaseInterfaces;
        basePreferences = new BasePreferences(context);
    }

    public boolean isOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no active network, which reports offline.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public int getStreamingQualitySavedIndex() {
        // -1 means no quality has been picked yet.
        return basePreferences.getSavedInteger(STREAMING_QUALITY, -1);
    }

    public void showStreamingQualityOptionsDialog() {
        String[] qualities = context.getResources().getStringArray(R.array.streaming_quality);
        // The dialog cannot be cancelled and nothing is pre-checked, so the flow waits for a row
        // tap.
        new AlertDialog.Builder(context)
                .setTitle("Streaming quality")
                .setCancelable(false)
                .setSingleChoiceItems(qualities, -1, (dialog, which) -> {
                    // The index is saved, not the label, so a saved 2 always means the third entry
                    // of the streaming_quality array, whatever that entry says.
                    basePreferences.saveInteger(STREAMING_QUALITY, which);
                    dialog.dismiss();
                    iBaseInterfaces.audioQualitySelected(qualities[which]);
                })
                .show();
    }
}
