/*
 * Writes and reads UTF-8 text in named files in the app's private storage, and builds on these a
 * device id that is made once and then reused.
 */
package com.tallevia.ylsp.utils;

import android.content.Context;
import android.text.TextUtils;

import com.tallevia.ylsp.JiuJiuLiveApplication;
import com.tallevia.ylsp.constants.JiuJiuLiveConstants;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Text caches kept as files in the app's private files dir.
 */
public class CacheUtil {

    public static void saveCache(Context context, String content, String fileName) {
        // MODE_PRIVATE replaces any earlier content of the file. A failed write is only printed,
        // so the caller is not told.
        try (OutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The file's text, or null when it was never written.
     */
    public static String readCache(Context context, String fileName) {
        try (InputStream in = context.openFileInput(fileName)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((n = in.read(buf)) > 0) {
                bytes.write(buf, 0, n);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A file that was never written throws FileNotFoundException, which is an IOException.
            // That case and any other read error both give null.
            return null;
        }
    }

    /**
     * This device's guid: 32 hex characters, made once and kept in the file UUID_DIR.
     */
    public static synchronized String getUUID() {
        Context context = JiuJiuLiveApplication.getContext();
        String uuid = readCache(context, JiuJiuLiveConstants.UUID_DIR);
        // A missing file and an empty one both lead to a new id. Because the method is
        // synchronized, two threads cannot each create and save a different id.
        if (TextUtils.isEmpty(uuid)) {
            // A random UUID has 36 characters; removing its 4 hyphens leaves 32 hex characters.
            uuid = UUID.randomUUID().toString().replace("-", "");
            saveCache(context, uuid, JiuJiuLiveConstants.UUID_DIR);
        }
        return uuid;
    }
}
