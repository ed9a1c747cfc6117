/*
 * Process-wide holder for the lists the app shows: the audio, video and wallpaper libraries, the
 * language choices and the home menu entries. One eagerly built instance is shared through
 * getInstance. Each setter swaps in the caller's list reference and each getter hands back that
 * same live list, so a change made through any reference is seen everywhere. Every list stays null
 * until its setter runs.
 */
package com.brabelor.automation.basecontainer;

import com.brabelor.automation.entities.network.HomeItemCls;
import com.brabelor.automation.entities.network.Language;
import com.brabelor.automation.entities.network.MediaItem;

import java.util.ArrayList;

public class DataContainer {

    /**
     * Created when the class loads, so getInstance needs no locking and never returns null.
     */
    private static final DataContainer instance = new DataContainer();
    private ArrayList<MediaItem> alAudioLib;
    private ArrayList<MediaItem> alVideoLib;
    private ArrayList<MediaItem> alWallpaperLib;
    private ArrayList<Language> alLanguages;
    private ArrayList<HomeItemCls> alHomeItems;

    public static DataContainer getInstance() {
        return instance;
    }

    public ArrayList<MediaItem> getAlAudioLib() {
        return alAudioLib;
    }

    public void setAlAudioLib(ArrayList<MediaItem> alAudioLib) {
        this.alAudioLib = alAudioLib;
    }

    public ArrayList<MediaItem> getAlVideoLib() {
        return alVideoLib;
    }

    public void setAlVideoLib(ArrayList<MediaItem> alVideoLib) {
        this.alVideoLib = alVideoLib;
    }

    public ArrayList<MediaItem> getAlWallpaperLib() {
        return alWallpaperLib;
    }

    public void setAlWallpaperLib(ArrayList<MediaItem> alWallpaperLib) {
        this.alWallpaperLib = alWallpaperLib;
    }

    public ArrayList<Language> getAlLanguages() {
        return alLanguages;
    }

    public void setAlLanguages(ArrayList<Language> alLanguages) {
        this.alLanguages = alLanguages;
    }

    public ArrayList<HomeItemCls> getAlHomeItems() {
        return alHomeItems;
    }

    public void setAlHomeItems(ArrayList<HomeItemCls> alHomeItems) {
        this.alHomeItems = alHomeItems;
    }
}
