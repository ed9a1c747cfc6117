/*
 * Gives LanguageUtil its context, which must happen before any LanguageUtil method uses it.
 */
package com.brabelor.code.activities.splash.constants;

import android.content.Context;

import com.brabelor.automation.utils.LanguageUtil;

public class ClassValuesIds {

    public void setMusicLibraryClasses(Context context) {
        LanguageUtil.getInstance().initLanguageUtil(context);
    }
}
