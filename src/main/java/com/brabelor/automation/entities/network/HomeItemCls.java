/*
 * One home menu entry: a title, a type to show for it, optional media lists, and flags for the
 * player, caller tune, in-app purchase, settings and app sharing. Fields are filled through
 * setters, and only toString reads one back.
 */
package com.brabelor.automation.entities.network;

import java.util.ArrayList;

public class HomeItemCls {

    private String strTitleText;
    private Class<?> itemFragment;
    private ArrayList<MediaItem> alAudio;
    private ArrayList<MediaItem> alVideo;
    private ArrayList<MediaItem> alWallpaper;
    private boolean callerTune;
    private boolean hidePlayer;
    private boolean bInAppRequired;
    private boolean settingRequired;
    private boolean shareAppRequired;

    /**
     * Returns the title, which is what an ArrayAdapter row shows and what a list's toString joins,
     * for example "[Music, Videos, ...]". It is null until setStrTitleText runs.
     */
    @Override
    public String toString() {
        return strTitleText;
    }

    public void setStrTitleText(String strTitleText) {
        this.strTitleText = strTitleText;
    }

    public void setItemFragment(Class<?> itemFragment) {
        this.itemFragment = itemFragment;
    }

    public void setAlAudio(ArrayList<MediaItem> alAudio) {
        this.alAudio = alAudio;
    }

    public void setAlVideo(ArrayList<MediaItem> alVideo) {
        this.alVideo = alVideo;
    }

    public void setAlWallpaper(ArrayList<MediaItem> alWallpaper) {
        this.alWallpaper = alWallpaper;
    }

    public void setCallerTune(boolean callerTune) {
        this.callerTune = callerTune;
    }

    public void setHidePlayer(boolean hidePlayer) {
        this.hidePlayer = hidePlayer;
    }

    public void setbInAppRequired(boolean bInAppRequired) {
        this.bInAppRequired = bInAppRequired;
    }

    public void setSettingRequired(boolean settingRequired) {
        this.settingRequired = settingRequired;
    }

    public void setShareAppRequired(boolean shareAppRequired) {
        this.shareAppRequired = shareAppRequired;
    }
}
