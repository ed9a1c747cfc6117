/*
 * Callbacks for starting content and version requests, each tagged with a request code.
 */
package com.brabelor.code.activities.splash.interfaces;

public interface CallApi {

    void callContentApi(String url, int requestCode, boolean isSongsNewVersion);

    void callVersionApi(String url, int requestCode);
}
