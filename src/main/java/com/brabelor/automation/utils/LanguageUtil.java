/*
 * Language picking through one shared instance. A single-choice dialog lists the languages held in
 * DataContainer, saves the tapped name under the LANGUAGE key, and then notifies the registered
 * listener. initLanguageUtil must run first, because every other method uses the context it
 * stores.
 */
package com.brabelor.automation.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ArrayAdapter;

import com.brabelor.automation.basecontainer.DataContainer;
import com.brabelor.automation.entities.network.Language;
import com.brabelor.automation.listeners.IOnLanguageSelect;
import com.brabelor.mvp.utilities.preference.BasePreferences;

import java.util.ArrayList;

public class LanguageUtil {

    private static final String LANGUAGE = "LANGUAGE";
    private static final LanguageUtil instance = new LanguageUtil();
    private Context context;
    private IOnLanguageSelect onLanguageSelect;

    public static LanguageUtil getInstance() {
        return instance;
    }

    public void initLanguageUtil(Context context) {
        this.context = context;
    }

    public String getLanguageSavedName() {
        // Returns null when no language has been saved yet.
        return new BasePreferences(context).getSavedString(LANGUAGE, null);
    }

    public void setOnLanguageSelection(IOnLanguageSelect onLanguageSelect) {
        this.onLanguageSelect = onLanguageSelect;
    }

    public void showLanguageSelectionDialog() {
        ArrayList<Language> languages = DataContainer.getInstance().getAlLanguages();
        new AlertDialog.Builder(context)
                .setTitle("Language")
                .setSingleChoiceItems(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, languages), -1, (dialog, which) -> {
                    // Saved before the listener runs, so a listener reading getLanguageSavedName
                    // already sees the new choice.
                    new BasePreferences(context).saveString(LANGUAGE, languages.get(which).getName());
                    dialog.dismiss();
                    // setOnLanguageSelection must have run before a row is tapped, since the
                    // listener is invoked directly.
                    onLanguageSelect.onLanguageSelected();
                })
                .show();
    }
}
