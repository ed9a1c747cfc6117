/*
 * Splash screen acting as the view side of SplashPresenter. It shows and hides the progress
 * indicator, supplies API URLs and bundled asset names, starts billing and token registration on
 * request, and opens the next screen. onCreate hands control to the presenter, and everything
 * afterwards arrives through the SplashView methods the presenter calls.
 */
package com.brabelor.code.activities.splash.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.R;
import com.brabelor.code.activities.base.activity.BaseActivity;
import com.brabelor.code.activities.category.activity.CategoryActivity;
import com.brabelor.code.activities.splash.splashpresenter.SplashPresenter;
import com.brabelor.code.activities.splash.splashview.SplashView;
import com.brabelor.iap.payment.InAppMain;

import stubs.PushTokenService;

public class SplashActivity extends Activity implements SplashView {

    private SplashPresenter splashPresenter;
    private View progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Looked up before the presenter is built, so showProgress and hideProgress have a view
        // whichever presenter call comes first.
        progressBar = findViewById(R.id.progress);
        splashPresenter = new SplashPresenter(this);
        splashPresenter.initializeClasses();
        splashPresenter.checkTokenRegistrationTime();
    }

    @Override
    public Context getAppContext() {
        // Returns the activity itself, not the application context.
        return this;
    }

    @Override
    public void onRegisterToken() {
        // Appends the device token to the configured registration URL and sends it with request
        // code 4.
        splashPresenter.callTokenRegistrationApi(getString(R.string.token_registration_url) + PushTokenService.getToken(this), 4);
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public String getVersionApiUrl() {
        return getString(R.string.version_url);
    }

    @Override
    public String getContentApiUrl() {
        return getString(R.string.content_url);
    }

    @Override
    public String getVersionNameInAsset() {
        return "version.json";
    }

    @Override
    public String getContentNameInAsset() {
        return "content.json";
    }

    @Override
    public String getLanguageNameInAsset() {
        return "language.json";
    }

    @Override
    public void callIAPService() {
        new InAppMain(this).startConnection();
    }

    @Override
    public void launchCategoryActivity(boolean isSearch) {
        startActivity(new Intent(this, CategoryActivity.class).putExtra(CategoryActivity.IS_SEARCH, isSearch));
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    @Override
    public void launchBaseActivity() {
        startActivity(new Intent(this, BaseActivity.class));
        finish();
    }
}
