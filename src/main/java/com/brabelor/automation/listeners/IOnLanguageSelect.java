/*
 * Callbacks a language listener implements; LanguageUtil's dialog calls onLanguageSelected after
 * saving.
 */
package com.brabelor.automation.listeners;

public interface IOnLanguageSelect {

    void onLanguageChanged();

    void onLanguageSelected();
}
