/*
 * Drives the splash startup chain: it re-registers the token when due, loads the version JSON
 * (from the network when online, otherwise from a saved or bundled copy), then loads the content
 * JSON, then picks the screen to launch. Network replies arrive through onWebRequestResponse and
 * onWebRequestError, which route by request code into the same parse methods the offline path
 * uses; an empty JSON string marks offline data. Fields carry state between steps, such as the
 * language list and version number read from the version JSON. Dialogs pause the chain, and the
 * streaming-quality, privacy and language callbacks here resume it.
 */
package com.brabelor.code.activities.splash.splashpresenter;

import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;

import com.R;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brabelor.automation.basecontainer.DataContainer;
import com.brabelor.automation.entities.network.HomeItemCls;
import com.brabelor.automation.entities.network.Language;
import com.brabelor.automation.fragments.aboutus.fragment.FragmentAboutUs;
import com.brabelor.automation.fragments.downloaded.fragment.FragmentDownloaded;
import com.brabelor.automation.fragments.favourite.fragment.FragmentFavourite;
import com.brabelor.automation.fragments.pager.fragment.SongListPagerFragment;
import com.brabelor.automation.fragments.singlelist.fragment.FragmentSongsList;
import com.brabelor.automation.fragments.video.fragment.FragmentVideoList;
import com.brabelor.automation.fragments.wallpaper.fragment.FragmentWallpaper;
import com.brabelor.automation.listeners.IOnLanguageSelect;
import com.brabelor.automation.utils.LanguageUtil;
import com.brabelor.code.MainApplication;
import com.brabelor.code.activities.splash.activity.SplashActivity;
import com.brabelor.code.activities.splash.constants.AdConstants;
import com.brabelor.code.activities.splash.constants.ClassValuesIds;
import com.brabelor.code.activities.splash.entities.AndroidVersion;
import com.brabelor.code.activities.splash.entities.AudioContainer;
import com.brabelor.code.activities.splash.interfaces.CallApi;
import com.brabelor.code.activities.splash.splashview.SplashView;
import com.brabelor.code.mvp.utilities.MVPUtils;
import com.brabelor.code.mvp.utilities.ParserHelper;
import com.brabelor.code.privacypolicy.OnAcceptClick;
import com.brabelor.code.privacypolicy.PrivacyPolicyDialog;
import com.brabelor.iap.constants.IAPDetails;
import com.brabelor.iap.payment.InAppMain;
import com.brabelor.mvp.analytics.AnalyticsHelper;
import com.brabelor.mvp.constants.AppConstants;
import com.brabelor.mvp.interfaces.IBaseInterfaces;
import com.brabelor.mvp.network.WebController;
import com.brabelor.mvp.utilities.common.BaseUtilities;
import com.brabelor.mvp.utilities.preference.BasePreferences;

import java.util.ArrayList;

public class SplashPresenter implements IOnLanguageSelect, CallApi, OnAcceptClick, IBaseInterfaces, WebController.WebResponseListener {

    /**
     * Set from the version JSON's app setting; when true, content is fetched from the data URL of
     * the user's saved language.
     */
    private boolean isMultiLangApp = false;
    /**
     * True when the version number in the version JSON is higher than the one saved after the last
     * content load; it is passed to the content download dialog.
     */
    private boolean isSongsNewVersion = false;
    /**
     * Records which path the current content load took, so parseContentData can tell a successful
     * online fetch from an offline fallback.
     */
    private boolean isFetchNewSongs = false;
    /**
     * Milliseconds to wait before launching the next screen; DecideLaunchScreen sets it to 0 when
     * online, and it stays 0 for this presenter afterwards.
     */
    private int splashDelay = 2000;
    private SplashView splashView;
    private MVPUtils mvpUtils;
    private BaseUtilities baseUtilities;
    private BasePreferences basePreferences;
    private Gson gson;
    private ParserHelper parserHelper;
    private PrivacyPolicyDialog privacyPolicyDialog;
    private AdConstants adConstants;
    private ClassValuesIds classValuesIds;
    private LanguageUtil languageUtil;
    /**
     * Languages offered by a multi-language app, assigned together with isMultiLangApp, so it is
     * non-null whenever that flag is true.
     */
    private ArrayList<Language> alAppLanguages;
    /**
     * Version number from the latest parsed version JSON; it is stored as the saved VERSION only
     * once content has loaded.
     */
    int current_version;

    /**
     * Every helper is built from the view's context, so the view must supply it before
     * construction; the Gson instance parses dates in a month/day/year, 12-hour pattern.
     */
    public SplashPresenter(SplashView splashView) {
        this.splashView = splashView;
        mvpUtils = new MVPUtils(splashView.getAppContext(), this);
        baseUtilities = new BaseUtilities(splashView.getAppContext(), this);
        basePreferences = new BasePreferences(splashView.getAppContext());
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setDateFormat("M/d/yy hh:mm a");
        gson = gsonBuilder.create();
        parserHelper = new ParserHelper(splashView.getAppContext());
        adConstants = new AdConstants(splashView.getAppContext());
        classValuesIds = new ClassValuesIds();

        languageUtil = LanguageUtil.getInstance();
    }

    /**
     * Entry point of the startup chain. The token check runs only when online and does not block
     * the chain; the version fetch then starts at once, or after the user picks a streaming
     * quality (see audioQualitySelected).
     */
    public void checkTokenRegistrationTime() {

        if (baseUtilities.isOnline()) {

            try {
                // 86400000 ms is 24 × 60 × 60 × 1000, one day; the saved time is written by
                // tokenRegistrationResponse after a successful registration. Example: a
                // registration 25 hours ago gives a delta of 90000000, which triggers
                // re-registration. Exceptions here are printed and the chain continues.
                long delta = System.currentTimeMillis() - basePreferences.getSavedLong("TOKEN_REGISTRATION_TIME");
                if (delta > 86400000L) {
                    setAnalyticsData("Token Registration Called after 24 hours");
                    splashView.onRegisterToken();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        // -1 means no quality has been saved yet; the dialog's choice comes back through
        // audioQualitySelected, which resumes with the version fetch.
        if (baseUtilities.getStreamingQualitySavedIndex() == -1) {
            baseUtilities.showStreamingQualityOptionsDialog();
        } else {
            getVersionJson(1);
        }


    }


    public void initializeClasses() {
        classValuesIds.setMusicLibraryClasses(splashView.getAppContext());
    }

    /**
     * The progress shown here is hidden in onWebRequestResponse; the offline path hands its parsed
     * result straight to parseVersionData.
     */
    private void getVersionJson(int requestCode) {
        splashView.showProgress();

        if (baseUtilities.isOnline()) {
            callVersionJsonApiOnline(splashView.getVersionApiUrl(), requestCode);

        } else {
            callVersionJsonApiOffline(splashView.getVersionApiUrl(), requestCode);
        }
    }

    /**
     * Stores the flag first because parseContentData reads it to decide whether to save the
     * version number; false reads the saved or bundled copy, true fetches over the network.
     */
    private void getContentJson(int requestCode, boolean isFetchNewSongs) {

        this.isFetchNewSongs = isFetchNewSongs;
        if (!isFetchNewSongs) {
            callContentJsonApiOffline(splashView.getContentApiUrl(), requestCode);
        } else {
            callContentJsonApiOnline(splashView.getContentApiUrl(), requestCode);
        }
    }

    /**
     * The empty string passed as JSON tells parseContentData that the data came from storage, so
     * nothing is re-saved.
     */
    public void callContentJsonApiOffline(String url, int requestCode) {
        parseContentData(parserHelper.parseOfflineContentJson(url, splashView.getContentNameInAsset(), requestCode, false, this), "");
    }

    private void callContentJsonApiOnline(String url, int requestCode) {

        // In multi-language apps the URL is swapped for the selected language's data URL; the
        // reply comes back to onWebRequestResponse with the given request code.
        WebController<AudioContainer> audioContainerWebController = new WebController<>(Request.Method.GET, getLanguageSpecificDataUrl(url), this, requestCode);
        MainApplication.getRequestQueue(splashView.getAppContext()).add(audioContainerWebController);

    }

    /**
     * Matches the saved language name case-insensitively against alAppLanguages and returns the
     * first match's data URL. With no match, no saved name, or a single-language app, the given
     * URL is returned unchanged. Example: a saved name "spanish" matches an entry named "Spanish".
     */
    private String getLanguageSpecificDataUrl(String url) {

        if (isMultiLangApp && languageUtil.getLanguageSavedName() != null) {
            for (int i = 0; i < alAppLanguages.size(); i++) {
                if (languageUtil.getLanguageSavedName().equalsIgnoreCase(alAppLanguages.get(i).getName())) {
                    return alAppLanguages.get(i).getDataUrl();
                }
            }
            return url;
        } else {
            return url;
        }

    }

    private void callVersionJsonApiOffline(String url, int requestCode) {

        parseVersionData(parserHelper.parseOfflineVersion(url, splashView.getVersionNameInAsset(), requestCode, this), "");
    }

    /**
     * Only request code 4 routes the reply to tokenRegistrationResponse; any other code would be
     * parsed as version or content data.
     */
    public void callTokenRegistrationApi(String url, int requestCode) {

        WebController<String> tokenWebController = new WebController<>(Request.Method.GET, url, this, requestCode);
        MainApplication.getRequestQueue(splashView.getAppContext()).add(tokenWebController);

    }


    private void callVersionJsonApiOnline(String url, int requestCode) {

        WebController<AudioContainer> audioContainerWebController = new WebController<>(Request.Method.GET, url, this, requestCode);
        MainApplication.getRequestQueue(splashView.getAppContext()).add(audioContainerWebController);

    }


    // Request codes: 1 = version json, 2 = content json, 4 = token registration
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onWebRequestResponse(String response, int requestCode) {

        // Progress is hidden before routing, so token replies also clear any progress shown by
        // getVersionJson.
        splashView.hideProgress();

        if (requestCode == 4) {
            tokenRegistrationResponse(response);
            return;
        }

        // Version and content replies share the AudioContainer shape; the raw string is kept so
        // the parse methods can save it for offline use.
        AudioContainer audioContainer = gson.fromJson(response, AudioContainer.class);
        if (requestCode == 1) {
            parseVersionData(audioContainer, response);
        } else if (requestCode == 2) {
            parseContentData(audioContainer, response);
        }
    }

    @Override
    public void onWebRequestError(String error, int requestCode) throws Exception {

        if (requestCode == 1) {
            // A failed version request falls back to the copy in assets or saved storage.
            callVersionJsonApiOffline(splashView.getVersionApiUrl(), requestCode);
        } else if (requestCode == 2) {
            // A failed content request falls back to the stored copy; isFetchNewSongs stays true,
            // so parseContentData does not mark the new version as saved.
            callContentJsonApiOffline(splashView.getContentApiUrl(), requestCode);
        } else if (requestCode == 4) {
            setAnalyticsData("Token Registration Failed");
        }
    }

    private void tokenRegistrationResponse(String response) {

        // Any reply containing "success" in any letter case counts. Only then is the time saved,
        // so a failed attempt is retried on the next online launch.
        if (response != null && response.toLowerCase().contains("success")) {
            setAnalyticsData("Token Registration Successful");
            basePreferences.saveLong("TOKEN_REGISTRATION_TIME", System.currentTimeMillis());
        }

    }

    /**
     * Shared by the online and offline paths; a non-empty json marks a fresh network reply, which
     * is encrypted and saved as the offline copy for later launches.
     */
    private void parseVersionData(AudioContainer audioContainer, String json) {

        adConstants.setAdsData(audioContainer);

        if (IAPDetails.bIAP) {
            splashView.callIAPService();
        }

        if (!json.equalsIgnoreCase("")) {
            parserHelper.encryptAndSaveJSON(splashView.getVersionNameInAsset(), json);
        }

        // Defaults to 1 when no content has ever been saved, so on first run any version JSON
        // numbered above 1 counts as new.
        int currentJSONVersionSaved = basePreferences.getSavedInteger("VERSION", 1);

        // This only ever sets the flags to true; a later version JSON without the setting does not
        // reset them.
        if (audioContainer.getAppSetting() != null && audioContainer.getAppSetting().getMultiLanguageApp()) {

            isMultiLangApp = true;
            AppConstants.isMultipleAppLang = true;
            alAppLanguages = audioContainer.getAlLanguages();

        }

        current_version = audioContainer.getiVersion();
        AppConstants.CURRENT_VERSION_JSON = current_version;
        // Both branches call appVersion, and only the flag differs. Example: with 3 saved,
        // receiving 4 sets isSongsNewVersion true, while receiving 3 sets it false.
        if ((current_version > currentJSONVersionSaved)) {
            isSongsNewVersion = true;
            appVersion(audioContainer.getAndroidVersion());
        } else {
            isSongsNewVersion = false;
            appVersion(audioContainer.getAndroidVersion());
        }
    }

    private void appVersion(AndroidVersion android) {

        if (android != null) {
            checkAppVersion(android);
        } else {
            checkAppVersion(null);
        }
    }


    private void parseLanguageData(AudioContainer audioContainer, String json) {
        if (!json.equalsIgnoreCase("")) {
            parserHelper.encryptAndSaveJSON(splashView.getLanguageNameInAsset(), json);
        }

        if (audioContainer.getAlLanguages() != null) {
            adConstants.createDataList(audioContainer);
            showLanguageSelectionDialogue();
        }
    }

    /**
     * The version is saved for an offline load or for an online load that returned data. An online
     * request that failed and fell back (json empty, isFetchNewSongs true) leaves it unsaved, so
     * the newer version is still detected next time.
     */
    private void parseContentData(AudioContainer audioContainer, String json) {

        if (!isFetchNewSongs || !json.equalsIgnoreCase("")) {
            basePreferences.saveInteger("VERSION", current_version);
        }
        adConstants.createDataList(audioContainer);
        if (!json.equalsIgnoreCase("")) {
            parserHelper.encryptAndSaveJSON(splashView.getContentNameInAsset(), json);
        }

        // The privacy dialog appears only when online, not yet accepted, and a policy URL is set;
        // every other case goes straight to DecideLaunchScreen.
        if (baseUtilities.isOnline()) {

            if (!basePreferences.getSavedBoolean("PRIVACY_POLICY")) {
                if (!PrivacyPolicyDialog.PRIVACY_URL.equalsIgnoreCase("")) {
                    showPrivacyPolicyDialog();
                } else {
                    DecideLaunchScreen();
                }
            } else {
                DecideLaunchScreen();
            }

        } else {
            DecideLaunchScreen();
        }
    }

    private void showPrivacyPolicyDialog() {
        // Both casts require the view's context to be a SplashActivity. If the activity is
        // finishing, no dialog is shown and the chain stops here.
        privacyPolicyDialog = new PrivacyPolicyDialog(splashView.getAppContext(), (SplashActivity) splashView.getAppContext(), this);
        if (!((SplashActivity) splashView.getAppContext()).isFinishing()) {
            privacyPolicyDialog.showPrivacyPolicyDialog(PrivacyPolicyDialog.PRIVACY_URL);

        }
    }


    /**
     * The force-update popup replaces the content download dialog and is shown only when iPlay is
     * nonzero and both iCurrent and iPlay exceed 6; a null version object always leads to the
     * download dialog.
     */
    private void checkAppVersion(AndroidVersion android) {

        boolean showDialog = true;

        if (android != null) {

            if (android.getiPlay() != 0 && android.getiCurrent() > 6 && android.getiPlay() > 6) {

                showDialog = false;
                mvpUtils.showForceUpdatePopup(android.getStrPlayName());

            }
        }

        if (showDialog) {
            mvpUtils.showContentJsonDownloadDialog(isSongsNewVersion, isMultiLangApp);
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }

    @Override
    public void onResponse(String response) {
    }

    /**
     * The third argument is ignored; this always requests content over the network.
     */
    @Override
    public void callContentApi(String url, int requestCode, boolean isSongsNewVersion) {

        callContentJsonApiOnline(url, requestCode);
    }

    @Override
    public void callVersionApi(String versionJsonUrl, int requestCode) {

        callVersionJsonApiOnline(versionJsonUrl, requestCode);
    }

    /**
     * This two-argument variant does nothing.
     */
    @Override
    public void callContentApi(String url, int requestCode)  throws Exception{
    }

    /**
     * Casts the view's context to SplashActivity, so it throws ClassCastException if the view
     * supplies any other kind of context.
     */
    private void setAnalyticsData(String actionValue) {
        AnalyticsHelper.getInstance((SplashActivity) splashView.getAppContext()).TrackEvent("Splash Activity", actionValue, actionValue, null);
    }


    /**
     * Saving the acceptance makes later online launches skip the dialog in parseContentData.
     */
    @Override
    public void onAcceptClicked() {
        privacyPolicyDialog.hidePrivacyPolicyDialog();
        basePreferences.saveBoolean("PRIVACY_POLICY", true);
        setAnalyticsData("Privacy Policy Permissions Accepted");
        DecideLaunchScreen();
    }

    /**
     * Starts the content load with request code 2, so an online reply reaches parseContentData;
     * exceptions are printed and swallowed, which leaves the chain stopped.
     */
    @Override
    public void getContentJsonApiCall(boolean isNewVersionOnline, boolean isSongsNewVersion) {
        try {

            if (isNewVersionOnline) {
                basePreferences.getSavedInteger("VERSION", 1);
            }

           getContentJson(2, isNewVersionOnline);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean checkMediaPlayerPlaying() {
        return false;
    }

    /**
     * Resumes the chain paused in checkTokenRegistrationTime when no streaming quality was saved.
     */
    @Override
    public void audioQualitySelected(String qualityValue) {
        setAnalyticsData("Audio Quality selected : " + qualityValue);
        getVersionJson(1);
    }

    /**
     * Online launches go at once; offline ones wait splashDelay (2000 ms at first). The app type
     * comes from preferences and defaults to APP_SINGLE_LIST. APP_CATEGORY and APP_CATEGORY_SEARCH
     * open the category screen (search flag false and true); all other values build the home menu.
     */
    private void DecideLaunchScreen() {
        if (baseUtilities.isOnline()) {
            splashDelay = 0;
        }


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {


                if (basePreferences.getSavedString(AppConstants.APP_TYPE, "APP_SINGLE_LIST").equalsIgnoreCase("APP_CATEGORY")) {
                    splashView.launchCategoryActivity(false);
                } else if (basePreferences.getSavedString(AppConstants.APP_TYPE, "APP_SINGLE_LIST").equalsIgnoreCase("APP_CATEGORY_SEARCH")) {
                    splashView.launchCategoryActivity(true);
                } else {

                    addBaseItemsData(basePreferences.getSavedString(AppConstants.APP_TYPE, "APP_SINGLE_LIST"));
                }

            }
        }, splashDelay);
    }

    /**
     * Builds the navigation entries in display order: the main player entry, optional Videos and
     * Wallpapers, Favourites, Downloaded, optional Ads Free, then Settings, Share App and About
     * Us. The list is stored in DataContainer before the base activity launches.
     */
    private void addBaseItemsData(String AppType) {

        ArrayList<HomeItemCls> alHomeItems = new ArrayList<>();
        DataContainer dataContainer = DataContainer.getInstance();
        InAppMain inAppMain = new InAppMain((SplashActivity) splashView.getAppContext());

        HomeItemCls player = new HomeItemCls();
        player.setStrTitleText(splashView.getAppContext().getResources().getString(R.string.app_name));

        // An app type that matches none of these branches leaves the first entry with only its
        // title, and no fragment or media list.
        if (AppType.equalsIgnoreCase("APP_SINGLE_LIST")) {
            player.setItemFragment(FragmentSongsList.class);
            player.setAlAudio(dataContainer.getAlAudioLib());

        } else if (AppType.equalsIgnoreCase("APP_PAGER_LIST")) {
            player.setItemFragment(SongListPagerFragment.class);
            player.setAlAudio(dataContainer.getAlAudioLib());
        } else if (AppType.equalsIgnoreCase("APP_PAGER_LIST_CALLERTUNE")) {
            player.setItemFragment(SongListPagerFragment.class);
            player.setCallerTune(true);
            player.setAlAudio(dataContainer.getAlAudioLib());
        } else if (AppType.equalsIgnoreCase("APP_SINGLE_LIST_CALLERTUNE")) {
            player.setItemFragment(FragmentSongsList.class);
            player.setCallerTune(true);
            player.setAlAudio(dataContainer.getAlAudioLib());
        } else if (AppType.equalsIgnoreCase("APP_VIDEO_LIST")) {
            player.setItemFragment(FragmentVideoList.class);
            player.setAlVideo(dataContainer.getAlVideoLib());
            player.setHidePlayer(true);
        }

        alHomeItems.add(player);

        // Video-list apps already show videos in the first entry, so they get no separate Videos
        // or Favourites entries.
        if (!AppType.equalsIgnoreCase("APP_VIDEO_LIST")) {
            if (dataContainer.getAlVideoLib() != null && dataContainer.getAlVideoLib().size() > 0) {
                HomeItemCls video = new HomeItemCls();
                video.setStrTitleText("Videos");
                video.setItemFragment(FragmentVideoList.class);
                video.setAlVideo(dataContainer.getAlVideoLib());
                alHomeItems.add(video);
            }
        }

        if (dataContainer.getAlWallpaperLib() != null && dataContainer.getAlWallpaperLib().size() > 0) {
            HomeItemCls wallpaper = new HomeItemCls();
            wallpaper.setStrTitleText("Wallpapers");
            wallpaper.setItemFragment(FragmentWallpaper.class);
            wallpaper.setAlWallpaper(dataContainer.getAlWallpaperLib());
            alHomeItems.add(wallpaper);
        }

        if (!AppType.equalsIgnoreCase("APP_VIDEO_LIST")) {
            HomeItemCls favourites = new HomeItemCls();
            favourites.setStrTitleText("Favourites");
            favourites.setItemFragment(FragmentFavourite.class);
            alHomeItems.add(favourites);
        }

        HomeItemCls downloads = new HomeItemCls();
        downloads.setStrTitleText("Downloaded");
        downloads.setItemFragment(FragmentDownloaded.class);
        downloads.setAlAudio(dataContainer.getAlAudioLib());
        downloads.setAlVideo(dataContainer.getAlVideoLib());
        alHomeItems.add(downloads);

        // Offered only when in-app purchase is enabled and the product has not been bought yet.
        if (IAPDetails.bIAP && !inAppMain.checkIAPDone(IAPDetails.strProductCode)) {
            HomeItemCls AdsFree = new HomeItemCls();
            AdsFree.setStrTitleText("Ads Free");
            AdsFree.setbInAppRequired(true);
            alHomeItems.add(AdsFree);
        }

        HomeItemCls setting = new HomeItemCls();
        setting.setStrTitleText("Settings");
        setting.setSettingRequired(true);
        alHomeItems.add(setting);

        HomeItemCls share = new HomeItemCls();
        share.setStrTitleText("Share App");
        share.setShareAppRequired(true);
        alHomeItems.add(share);

        HomeItemCls about = new HomeItemCls();
        about.setStrTitleText("About Us");
        about.setItemFragment(FragmentAboutUs.class);
        alHomeItems.add(about);

        dataContainer.setAlHomeItems(alHomeItems);

        splashView.launchBaseActivity();
    }

    /**
     * Registers this presenter for selection callbacks. With a saved language name the dialog is
     * shown and onLanguageSelected continues the chain; otherwise content loads at once.
     */
    private void showLanguageSelectionDialogue() {

        languageUtil.initLanguageUtil(splashView.getAppContext());
        languageUtil.setOnLanguageSelection(this);

        if (languageUtil.getLanguageSavedName() != null) {

            languageUtil.showLanguageSelectionDialog();

        } else {

            getContentJson(2, isFetchNewSongs);
        }

    }

    @Override
    public void onLanguageChanged() {
    }

    @Override
    public void onLanguageSelected() {
        // Reuses the flag from the last content load, so the fetch goes online or offline as
        // before.
        getContentJson(2, isFetchNewSongs);
    }
}
