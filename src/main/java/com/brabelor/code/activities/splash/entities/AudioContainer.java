/*
 * Gson target shared by the version and content JSON, since both parse methods of ParserHelper
 * return it. Fields a file lacks stay null, 0 or false. In the tests, version files carry
 * iVersion, androidVersion, appSetting and alLanguages, while content files carry alAudio.
 */
package com.brabelor.code.activities.splash.entities;

import com.brabelor.automation.entities.network.Language;
import com.brabelor.automation.entities.network.MediaItem;

import java.util.ArrayList;

public class AudioContainer {

    private int iVersion;
    private AndroidVersion androidVersion;
    private AppSetting appSetting;
    private ArrayList<Language> alLanguages;
    private ArrayList<MediaItem> alAudio;
    private ArrayList<MediaItem> alVideo;
    private ArrayList<MediaItem> alWallpaper;

    public int getiVersion() {
        return iVersion;
    }

    public AndroidVersion getAndroidVersion() {
        return androidVersion;
    }

    public AppSetting getAppSetting() {
        return appSetting;
    }

    public ArrayList<Language> getAlLanguages() {
        return alLanguages;
    }

    public ArrayList<MediaItem> getAlAudio() {
        return alAudio;
    }

    public ArrayList<MediaItem> getAlVideo() {
        return alVideo;
    }

    public ArrayList<MediaItem> getAlWallpaper() {
        return alWallpaper;
    }

    /**
     * Static, so it needs no enclosing AudioContainer instance to be created.
     */
    public static class AppSetting {

        private boolean multiLanguageApp;
        private String appType;

        public boolean getMultiLanguageApp() {
            return multiLanguageApp;
        }

        public String getAppType() {
            return appType;
        }
    }
}
