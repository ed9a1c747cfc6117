/*
 * Preference key for the app type, plus two mutable process-wide flags.
 */
package com.brabelor.mvp.constants;

public class AppConstants {

    public static final String APP_TYPE = "APP_TYPE";
    public static boolean isMultipleAppLang = false;
    public static int CURRENT_VERSION_JSON;
}
