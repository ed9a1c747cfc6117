/*
 * Callbacks the utilities invoke: content loading, player state, chosen audio quality, and content
 * requests.
 */
package com.brabelor.mvp.interfaces;

public interface IBaseInterfaces {

    void getContentJsonApiCall(boolean isNewVersionOnline, boolean isSongsNewVersion);

    boolean checkMediaPlayerPlaying();

    void audioQualitySelected(String qualityValue);

    void callContentApi(String url, int requestCode) throws Exception;
}
