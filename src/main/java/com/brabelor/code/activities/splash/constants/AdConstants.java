/*
 * Copies parsed JSON into app state: the app type goes into preferences, and the media and
 * language lists go into DataContainer.
 */
package com.brabelor.code.activities.splash.constants;

import android.content.Context;

import com.brabelor.automation.basecontainer.DataContainer;
import com.brabelor.code.activities.splash.entities.AudioContainer;
import com.brabelor.mvp.constants.AppConstants;
import com.brabelor.mvp.utilities.preference.BasePreferences;

public class AdConstants {

    private final BasePreferences basePreferences;

    public AdConstants(Context context) {
        basePreferences = new BasePreferences(context);
    }

    // Keeps the version JSON's app type for the launch decision.
    public void setAdsData(AudioContainer audioContainer) {
        // Without an appSetting block, the saved type is left as it was. A block lacking appType
        // stores null, which SharedPreferences treats as removing the key.
        if (audioContainer.getAppSetting() != null) {
            basePreferences.saveString(AppConstants.APP_TYPE, audioContainer.getAppSetting().getAppType());
        }
    }

    public void createDataList(AudioContainer audioContainer) {
        // Lists are stored by reference, and a list missing from the JSON becomes null; home items
        // are left unchanged.
        DataContainer dataContainer = DataContainer.getInstance();
        dataContainer.setAlAudioLib(audioContainer.getAlAudio());
        dataContainer.setAlVideoLib(audioContainer.getAlVideo());
        dataContainer.setAlWallpaperLib(audioContainer.getAlWallpaper());
        dataContainer.setAlLanguages(audioContainer.getAlLanguages());
    }
}
