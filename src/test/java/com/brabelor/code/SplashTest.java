/*
 * Robolectric tests that run SplashActivity end to end against a local HTTP server on port 8765
 * serving a temporary folder. They check the dialogs, the next screen, DataContainer contents and
 * the Analytics log. Each test starts with the bundled version and content JSON served unchanged,
 * plus saved streaming quality, privacy acceptance and token time. Waits poll the main looper
 * because replies arrive asynchronously.
 */
package com.brabelor.code;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.brabelor.automation.basecontainer.DataContainer;
import com.brabelor.code.activities.base.activity.BaseActivity;
import com.brabelor.code.activities.category.activity.CategoryActivity;
import com.brabelor.code.activities.splash.activity.SplashActivity;
import com.brabelor.mvp.utilities.preference.BasePreferences;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.BillingStore;
import stubs.PushTokenService;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private static final String NEW_SONGS = "New songs available";
    /**
     * The nine-entry home menu for the bundled JSON; index 8 is About Us.
     */
    private static final String MENU = "[Music, Videos, Wallpapers, Favourites, Downloaded, Ads Free, Settings, Share App, About Us]";
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Context app = RuntimeEnvironment.getApplication();
    private final BasePreferences preferences = new BasePreferences(app);
    private HttpServer server;
    private SplashActivity splash;

    @Before
    public void setUp() throws Exception {
        Files.copy(Path.of("src/main/assets/version.json"), data("version.json"));
        Files.copy(Path.of("src/main/assets/content.json"), data("content.json"));
        // Serves the files in the temp folder; the token test expects registrations appended to
        // tokens.txt there.
        server = StubServer.start(8765, folder.getRoot().toPath());
        // These three values skip the first-start steps. firstStartGoesThroughDialogsToBaseScreen
        // clears them and then meets the quality dialog, the privacy dialog and a token
        // registration.
        preferences.saveInteger("STREAMING_QUALITY", 1);
        preferences.saveBoolean("PRIVACY_POLICY", true);
        preferences.saveLong("TOKEN_REGISTRATION_TIME", System.currentTimeMillis());
    }

    @After
    public void tearDown() {
        server.stop(0);
        // The purchased set is static, so it would otherwise carry into later tests.
        BillingStore.purchased.clear();
    }

    @Test
    public void firstStartGoesThroughDialogsToBaseScreen() throws Exception {
        // commit writes synchronously, so the activity opened next sees empty preferences.
        app.getSharedPreferences("BASE_PREFERENCES", 0).edit().clear().commit();
        open();
        // Index 2 is expected to log the label High (320 kbps).
        shadowOf(dialog("Streaming quality")).clickOnItem(2);
        dialog(NEW_SONGS).getButton(BUTTON_POSITIVE).performClick();
        dialog("Privacy Policy").getButton(BUTTON_POSITIVE).performClick();
        Intent base = started();
        assertEquals(BaseActivity.class.getName(), base.getComponent().getClassName());
        assertEquals("About Us", Robolectric.buildActivity(BaseActivity.class, base).setup().get().getListAdapter().getItem(8).toString());
        assertEquals(MENU, menu());
        await(() -> logged("Token Registration Successful"));
        assertEquals(PushTokenService.getToken(app) + "\n", Files.readString(data("tokens.txt")));
        assertTrue(logged("Audio Quality selected : High (320 kbps)") && logged("Privacy Policy Permissions Accepted"));
    }

    @Test
    public void offlineStartReadsSavedCopyAfterTwoSecondsWithoutPrivacyDialog() throws Exception {
        // The served copy differs from the bundled one, so the first title shows which source was
        // read.
        Files.writeString(data("content.json"), "{alAudio:[{title:'Fresh'}]}");
        open();
        // Download reads Fresh online, and the offline start below expects that same title back
        // from the saved copy.
        dialog(NEW_SONGS).getButton(BUTTON_POSITIVE).performClick();
        started();
        // The token time from setUp is recent, so no registration was sent.
        assertFalse(Files.exists(data("tokens.txt")));
        // With acceptance cleared and no active network, the screen still opens without the
        // privacy dialog.
        preferences.saveBoolean("PRIVACY_POLICY", false);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        open();
        // 1900 ms pass with nothing started; 100 more make two seconds, and the next screen opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        started();
        assertEquals("Fresh", firstSong());
        assertEquals("[Music, Favourites, Downloaded, Ads Free, Settings, Share App, About Us]", menu());
    }

    @Test
    public void failedRequestsFallBackToOfflineCopyOrKeepTokenTime() throws Exception {
        // With both served files gone the requests fail, yet the flow still reaches the new-songs
        // dialog and a screen through the offline copies.
        Files.delete(data("version.json"));
        Files.delete(data("content.json"));
        open();
        dialog(NEW_SONGS).getButton(BUTTON_POSITIVE).performClick();
        started();
        server.stop(0);
        // A time of 1 is long past, so registration is attempted against the stopped server and
        // must leave the time unchanged.
        preferences.saveLong("TOKEN_REGISTRATION_TIME", 1);
        open();
        dialog(NEW_SONGS);
        await(() -> logged("Token Registration Failed"));
        assertEquals(1, preferences.getSavedLong("TOKEN_REGISTRATION_TIME"));
    }

    @Test
    public void forceUpdateNeedsPlayAndCurrentAboveSix() throws Exception {
        // Each row holds iPlay, iCurrent and the expected dialog title; only 7 and 7 force the
        // update.
        for (String[] c : new String[][]{{"0", "7", NEW_SONGS}, {"7", "6", NEW_SONGS}, {"7", "7", "Update required"}}) {
            Files.writeString(data("version.json"), "{iVersion:2,androidVersion:{iPlay:" + c[0] + ",iCurrent:" + c[1] + ",strPlayName:'com.play'}}");
            open();
            dialog(c[2]).dismiss();
        }
        // The update dialog was the last one shown, so its button is still reachable after
        // dismissal.
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick();
        assertEquals("market://details?id=com.play", started().getDataString());
    }

    @Test
    public void laterOrNoNewVersionReadsLocalCopy() throws Exception {
        Files.writeString(data("content.json"), "{alAudio:[{title:'Fresh'}]}");
        open();
        // Later keeps the local copy, whose first title is Morning Raga, instead of the served
        // Fresh.
        dialog(NEW_SONGS).getButton(BUTTON_NEGATIVE).performClick();
        started();
        assertEquals("Morning Raga", firstSong());
        // A second start sees no newer version, opens no dialog and still reads locally.
        launch();
        assertEquals("Morning Raga", firstSong());
    }

    @Test
    public void savedLanguagePicksItsDataUrl() throws Exception {
        Files.writeString(data("hindi.json"), "{alAudio:[{title:'Hindi Song'}]}");
        Files.writeString(data("version.json"), "{appSetting:{multiLanguageApp:true},alLanguages:[{name:'Tamil'},{name:'Hindi',dataUrl:'http://localhost:8765/hindi.json'}]}");
        // Lowercase hindi is expected to match the entry named Hindi, whose dataUrl is served from
        // the folder.
        preferences.saveString("LANGUAGE", "hindi");
        launch();
        assertEquals("Hindi Song", firstSong());
    }

    @Test
    public void appTypeChoosesScreenAndMenu() throws Exception {
        for (boolean search : new boolean[]{false, true}) {
            // APP_CATEGORY opens the category list without filtering, and APP_CATEGORY_SEARCH
            // opens it with filtering.
            Intent category = launch(search ? "APP_CATEGORY_SEARCH" : "APP_CATEGORY");
            assertEquals(search, Robolectric.buildActivity(CategoryActivity.class, category).setup().get().getListView().isTextFilterEnabled());
        }
        launch("APP_VIDEO_LIST");
        assertEquals("[Music, Wallpapers, Downloaded, Ads Free, Settings, Share App, About Us]", menu());
        // Once ads_free counts as bought, the pager menu equals MENU minus Ads Free.
        BillingStore.purchased.add("ads_free");
        launch("APP_PAGER_LIST");
        assertEquals(MENU.replace("Ads Free, ", ""), menu());
    }

    private Intent launch(String appType) throws Exception {
        // Version file with only the app type set; every other field stays unset.
        Files.writeString(data("version.json"), "{appSetting:{appType:'" + appType + "'}}");
        return launch();
    }

    private void open() {
        splash = Robolectric.setupActivity(SplashActivity.class);
    }

    private Intent launch() throws Exception {
        open();
        return started();
    }

    private Intent started() throws Exception {
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent, so each call returns the next start.
        return shadowOf(splash).getNextStartedActivity();
    }

    private AlertDialog dialog(String title) throws Exception {
        // Matches only a showing dialog whose title equals the one requested, so an older dialog
        // cannot satisfy it.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && title.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private Path data(String name) {
        return folder.getRoot().toPath().resolve(name);
    }

    private boolean logged(String event) {
        return ShadowLog.getLogsForTag("Analytics").stream().anyMatch(log -> log.msg.contains(event));
    }

    private String firstSong() {
        return DataContainer.getInstance().getAlAudioLib().get(0).toString();
    }

    private String menu() {
        return DataContainer.getInstance().getAlHomeItems().toString();
    }

    private void await(BooleanSupplier done) throws Exception {
        // Runs at most 500 rounds of idling the main looper and sleeping 10 ms, about five
        // seconds, before the final assertion fails.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
