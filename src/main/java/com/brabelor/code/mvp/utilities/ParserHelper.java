/*
 * Loads the app's JSON with Gson and writes it back encrypted into app-private storage. Both parse
 * methods read the saved file through the same cipher when it exists, and otherwise read the
 * bundled asset of that name. Read failures surface as IllegalStateException, while write failures
 * are only printed.
 */
package com.brabelor.code.mvp.utilities;

import android.content.Context;

import com.brabelor.code.activities.splash.entities.AudioContainer;
import com.brabelor.code.activities.splash.interfaces.CallApi;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.SecretKeySpec;

// Offline JSON: the encrypted copy of the last network reply, else the bundled asset.
public class ParserHelper {

    private final Context context;
    private final Gson gson = new Gson();

    public ParserHelper(Context context) {
        this.context = context;
    }

    public AudioContainer parseOfflineVersion(String url, String assetName, int requestCode, CallApi callApi) {
        return parseSavedOrAsset(assetName);
    }

    public AudioContainer parseOfflineContentJson(String url, String assetName, int requestCode, boolean isSongsNewVersion, CallApi callApi) {
        return parseSavedOrAsset(assetName);
    }

    public void encryptAndSaveJSON(String name, String json) {
        // Replaces any earlier file of that name. Closing the stream writes the final padded
        // block, so the file is only complete once try-with-resources closes it.
        try (OutputStream out = new CipherOutputStream(context.openFileOutput(name, Context.MODE_PRIVATE), cipher(Cipher.ENCRYPT_MODE))) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException | GeneralSecurityException e) {
            e.printStackTrace();
        }
    }

    private AudioContainer parseSavedOrAsset(String name) {
        // The choice depends only on whether the file name exists, so once content.json has been
        // saved, the bundled content.json is no longer read.
        try (Reader reader = new InputStreamReader(context.getFileStreamPath(name).exists()
                ? new CipherInputStream(context.openFileInput(name), cipher(Cipher.DECRYPT_MODE))
                : context.getAssets().open(name), StandardCharsets.UTF_8)) {
            return gson.fromJson(reader, AudioContainer.class);
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("No offline copy of " + name, e);
        }
    }

    private Cipher cipher(int mode) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key is the package name's UTF-8 bytes, cut or zero-padded to 16, giving AES-128. A
        // 20-byte name keeps its first 16 bytes, and a 10-byte name gains six zero bytes. Reads
        // and writes derive the key the same way, which is what lets a saved file decrypt on a
        // later start.
        cipher.init(mode, new SecretKeySpec(Arrays.copyOf(context.getPackageName().getBytes(StandardCharsets.UTF_8), 16), "AES"));
        return cipher;
    }
}
