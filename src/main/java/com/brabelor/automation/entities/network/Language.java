/*
 * Language choice whose name is its list label and its saved value, with a URL for its data.
 */
package com.brabelor.automation.entities.network;

public class Language {

    private String name;
    private String dataUrl;

    public String getName() {
        return name;
    }

    public String getDataUrl() {
        return dataUrl;
    }

    @Override
    public String toString() {
        return name;
    }
}
