/*
 * Contract through which SplashPresenter drives its screen: progress display, API URLs, asset file
 * names, billing and token hooks, and navigation.
 */
package com.brabelor.code.activities.splash.splashview;

import android.content.Context;

public interface SplashView {

    Context getAppContext();

    void onRegisterToken();

    void showProgress();

    void hideProgress();

    String getVersionApiUrl();

    String getContentApiUrl();

    String getVersionNameInAsset();

    String getContentNameInAsset();

    String getLanguageNameInAsset();

    void callIAPService();

    void launchCategoryActivity(boolean isSearch);

    void launchBaseActivity();
}
