package com.huawei.hiresearch.common.store;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the HiResearch platform's server side: what the app uploads is kept as plain JSON
 * files under the app's files dir (files/hiresearch/PROJECT/...), and the platform's own content
 * (questionnaires, articles, banners, consents, notices, the latest version) is read from plain
 * data files: the folder named by the system property "hiresearch.data.dir", else
 * stubs/hiresearch-data/ under the working directory.
 */
public final class PlatformStore {
    public static final Gson GSON = new GsonBuilder().serializeSpecialFloatingPointValues().create();
    private static File root;

    private PlatformStore() {
    }

    /** Keeps the store under the files dir of the app that initialises the SDK last. */
    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        root = new File((app != null ? app : context).getFilesDir(), "hiresearch");
    }

    /** A file (its folders made) under the store: file("xesfqutj", "session.json"). */
    public static synchronized File file(String... parts) {
        if (root == null) {
            throw new IllegalStateException("HiResearch is not initialised");
        }
        File f = root;
        for (String part : parts) {
            f = new File(f, part.replace('/', '_'));
        }
        f.getParentFile().mkdirs();
        return f;
    }

    public static synchronized <T> T read(File f, Type type) {
        String text = readText(f);
        return text == null ? null : GSON.fromJson(text, type);
    }

    public static synchronized JsonObject readObject(File f) {
        String text = readText(f);
        return text == null ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    public static synchronized void write(File f, Object value) {
        String text = value instanceof JsonElement ? value.toString() : GSON.toJson(value);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + f, e);
        }
    }

    /** Reads a platform data file, e.g. data("articles.json", ArticleInfo[].class); null if none. */
    public static <T> T data(String name, Type type) {
        String text = readText(new File(System.getProperty("hiresearch.data.dir", "stubs/hiresearch-data"), name));
        return text == null ? null : GSON.fromJson(text, type);
    }

    private static String readText(File f) {
        if (!f.isFile()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
