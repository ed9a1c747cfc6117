/*
 * Titled media entry with a URL; toString yields the title for list rows.
 */
package com.brabelor.automation.entities.network;

public class MediaItem {

    private String title;
    private String url;

    @Override
    public String toString() {
        return title;
    }
}
