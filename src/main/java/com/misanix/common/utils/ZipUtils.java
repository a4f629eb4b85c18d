/*
 * Packs files into a zip on the calling thread and reports the result through ZipCallBack. Both
 * zip methods end in zipFiles, which writes each input as a root entry under its own name and
 * recurses into folders through addEntry. The image variant first stages compressed copies in a
 * temp folder and removes them afterwards. A null callback is allowed; the result is then dropped.
 */
package com.misanix.common.utils;

import com.misanix.common.log.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 压缩工具. Everything runs on the calling thread, and the callback is told before zip returns.
 */
public final class ZipUtils {

    private static final String TAG = "ZipUtils";

    private ZipUtils() {
    }

    /**
     * Packs the files and folders (with everything under them) into zipPath.
     */
    public static void zip(List<String> filePaths, String zipPath, ZipCallBack callBack) {
        List<File> files = new ArrayList<>(filePaths.size());
        for (String path : filePaths) {
            files.add(new File(path));
        }
        report(zipFiles(files, zipPath), callBack);
    }

    /**
     * Compresses each image into tempDir, packs those copies into zipPath and deletes them. Null
     * entries are skipped; a file that is no image is packed as it is. onFinish runs once packing
     * is over, before the callback.
     */
    public static void zip(File[] files, String tempDir, String zipPath, Runnable onFinish, ZipCallBack callBack) {
        FileUtils.createDirs(tempDir);
        List<File> copies = new ArrayList<>(files.length);
        for (File file : files) {
            // Null entries, folders and missing paths are all skipped, since only regular files
            // can be compressed or copied.
            if (file == null || !file.isFile()) {
                continue;
            }
            File copy = new File(tempDir, file.getName());
            try {
                // Any failure to compress, including a file that is no image, falls back to a
                // plain copy. If that copy also fails, the missing file stays in the list and
                // makes packing fail.
                BitmapUtil.qualityCompress(file.getPath(), copy);
            } catch (IOException | RuntimeException e) {
                FileUtils.copyFile(file, copy);
            }
            copies.add(copy);
        }
        // With nothing to pack, no zip is written and the result is failure.
        boolean success = !copies.isEmpty() && zipFiles(copies, zipPath);
        // Copies are removed whether packing worked or not; the temp folder itself is kept.
        for (File copy : copies) {
            copy.delete();
        }
        if (onFinish != null) {
            onFinish.run();
        }
        report(success, callBack);
    }

    private static void report(boolean success, ZipCallBack callBack) {
        if (callBack == null) {
            return;
        }
        if (success) {
            callBack.zipSuccess();
        } else {
            callBack.zipFailure();
        }
    }

    private static boolean zipFiles(List<File> files, String zipPath) {
        File zipFile = FileUtils.createFile(zipPath);
        ZipOutputStream out = null;
        try {
            out = new ZipOutputStream(new FileOutputStream(zipFile));
            for (File file : files) {
                // Two inputs with the same name give duplicate entries, which ZipOutputStream
                // rejects with an IOException, so the whole zip reports failure.
                addEntry(out, file, file.getName());
            }
            // finish writes the zip's directory inside the try, so an error there still counts as
            // failure, while errors on close are swallowed.
            out.finish();
            return true;
        } catch (IOException e) {
            LogUtils.e(TAG, "zip failed: " + e.getMessage());
            return false;
        } finally {
            IOUtils.close(out);
        }
    }

    private static void addEntry(ZipOutputStream out, File file, String entryName) throws IOException {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // The trailing slash marks a folder entry, so empty folders survive. Children then go
            // in as e.g. "logs/a.txt", and an unreadable listing counts as empty.
            out.putNextEntry(new ZipEntry(entryName + "/"));
            out.closeEntry();
            for (File child : children == null ? new File[0] : children) {
                addEntry(out, child, entryName + "/" + child.getName());
            }
            return;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            out.putNextEntry(new ZipEntry(entryName));
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.closeEntry();
        } finally {
            IOUtils.close(in);
        }
    }

    /**
     * 压缩结果回调
     */
    public interface ZipCallBack {
        void zipSuccess();

        void zipFailure();
    }
}
