/*
 * Helpers for the app's own files: folder paths, creating folders and files, copying streams,
 * turning a uri into a readable file and saving text. Every copy goes through copy, which makes
 * the target's folders and closes only its output; the caller opens and closes the input. Failures
 * are logged and end as false, a missing file or a skipped write, rather than being thrown.
 */
package com.misanix.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.misanix.common.log.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 文件工具
 */
public final class FileUtils {

    private static final String TAG = "FileUtils";

    private FileUtils() {
    }

    /**
     * The app's files folder on external storage, else the internal one, always ending with a
     * separator, e.g. ".../files/".
     */
    public static String getFilePath(Context context) {
        // getExternalFilesDir returns null when shared storage isn't available, hence the internal
        // fallback.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getPath() + File.separator;
    }

    public static boolean createDirs(String dirPath) {
        File dir = new File(dirPath);
        // True if the folder exists or was made; a plain file already at that path gives false.
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * Creates the file and its folders when missing; returns it either way.
     */
    public static File createFile(String filePath) {
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            LogUtils.w(TAG, "createFile failed: " + e.getMessage());
        }
        return file;
    }

    public static boolean copyFile(File source, File target) {
        InputStream in = null;
        try {
            in = new FileInputStream(source);
            return copy(in, target);
        } catch (IOException e) {
            LogUtils.w(TAG, "copyFile failed: " + e.getMessage());
            return false;
        } finally {
            IOUtils.close(in);
        }
    }

    /**
     * Returns true or throws, and overwrites the target rather than appending to it.
     */
    private static boolean copy(InputStream in, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            return true;
        } finally {
            IOUtils.close(out);
        }
    }

    /**
     * A file uri gives its own file. A content uri is copied into the cache folder, so the
     * returned file can be read like any other; if that fails the returned file does not exist.
     */
    public static File uriToFile(Uri uri, Context context) {
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        String name = uri.getLastPathSegment();
        File target = new File(context.getCacheDir(),
                TextUtils.isEmpty(name) ? String.valueOf(System.currentTimeMillis()) : new File(name).getName());
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            // openInputStream may return null. In that case, as on any failure, the partial copy
            // is removed, so callers can test exists().
            if (in == null || !copy(in, target)) {
                target.delete();
            }
        } catch (IOException | SecurityException e) {
            LogUtils.w(TAG, "uriToFile failed: " + e.getMessage());
            target.delete();
        } finally {
            IOUtils.close(in);
        }
        return target;
    }

    /**
     * Writes content to <files>/<dirName>/<fileName>_<time>.txt.
     */
    public static void saveResultToSdFile(String dirName, long time, String content, String fileName) {
        // getFilePath ends with a separator, so dirName joins directly: ".../files/" + "result"
        // gives ".../files/result". Utils.getApp must be set here, because getFilePath calls
        // methods on it.
        String dir = getFilePath(Utils.getApp()) + dirName;
        createDirs(dir);
        File file = new File(dir, fileName + "_" + time + ".txt");
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // A null content is written as the text "null", and an existing file is replaced, not
            // appended to.
            out.write(String.valueOf(content).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            LogUtils.w(TAG, "saveResultToSdFile failed: " + e.getMessage());
        } finally {
            IOUtils.close(out);
        }
    }
}
