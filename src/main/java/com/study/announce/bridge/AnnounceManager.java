/*
 * Answers two queries, the current notice and the app status, as cold observables that read
 * notices.json and app-status.json through PlatformStore.data when subscribed. Each query first
 * checks the session token and project against the config given to init. On a mismatch it emits a
 * 401 refusal as an ordinary item, not as an error. The singleton holds that config, so init must
 * come before any query.
 */
package com.study.announce.bridge;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huawei.hiresearch.bridge.config.BridgeConfig;
import com.huawei.hiresearch.bridge.model.response.base.HttpMessageResponse;
import com.huawei.hiresearch.common.store.PlatformStore;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import io.reactivex.Observable;

/**
 * 公告桥: asks the HiResearch platform for the project's current notice and the app's status.
 * The platform keeps them as notices.json (id, title, content, url, startTime, endTime) and
 * app-status.json ({"status": 1} while the study is closed); without the latter the status is 0.
 */
public final class AnnounceManager {

    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /**
     * Volatile, so the double-checked locking in getInstance hands other threads a fully built
     * object.
     */
    private static volatile AnnounceManager instance;
    private BridgeConfig bridgeConfig;

    private AnnounceManager() {
    }

    public static AnnounceManager getInstance() {
        if (instance == null) {
            synchronized (AnnounceManager.class) {
                if (instance == null) {
                    instance = new AnnounceManager();
                }
            }
        }
        return instance;
    }

    public void init(BridgeConfig config) {
        this.bridgeConfig = config;
    }

    /**
     * The first notice whose time window holds now, with status 1; status 0 when none does.
     */
    public Observable<NoticeBeanResp> getAnnounce(String sessionToken, String projectId) {
        // fromCallable defers the work until subscription and runs it on the subscribing thread; a
        // ParseException from a bad time string ends the stream through onError.
        return Observable.fromCallable(() -> {
            if (!isValid(sessionToken, projectId)) {
                return refused();
            }
            JsonObject[] notices = PlatformStore.data("notices.json", JsonObject[].class);
            long now = System.currentTimeMillis();
            for (JsonObject notice : notices == null ? new JsonObject[0] : notices) {
                // Both bounds are inclusive. A missing startTime counts as the earliest time and a
                // missing endTime as the latest, so a notice with neither is always current.
                if (time(notice, "startTime", Long.MIN_VALUE) <= now && now <= time(notice, "endTime", Long.MAX_VALUE)) {
                    // Array order decides: the first current notice wins and later ones are
                    // ignored.
                    return NoticeBeanResp.success(1, text(notice, "content"), text(notice, "url"));
                }
            }
            return NoticeBeanResp.success(0, null, null);
        });
    }

    public Observable<NoticeBeanResp> getAppStatus(String sessionToken, String projectId) {
        return Observable.fromCallable(() -> {
            if (!isValid(sessionToken, projectId)) {
                return refused();
            }
            JsonObject status = PlatformStore.data("app-status.json", JsonObject.class);
            // A missing file or a missing status field gives 0.
            return NoticeBeanResp.success(status != null && status.has("status") ? status.get("status").getAsInt() : 0,
                    null, null);
        });
    }

    /**
     * A query needs a session token, for the project given to init.
     */
    private boolean isValid(String sessionToken, String projectId) {
        // Fails on an empty token, on any query before init, or on a project other than the
        // configured one.
        return !TextUtils.isEmpty(sessionToken) && bridgeConfig != null
                && TextUtils.equals(bridgeConfig.getProjectCode(), projectId);
    }

    private static NoticeBeanResp refused() {
        return new NoticeBeanResp(401, HttpMessageResponse.SESSION_INVALID, "session not valid", false);
    }

    private static String text(JsonObject object, String name) {
        JsonElement element = object.get(name);
        // Null for an absent field and for JSON null; other values go through getAsString.
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private static long time(JsonObject object, String name, long absent) throws ParseException {
        String value = text(object, name);
        if (TextUtils.isEmpty(value)) {
            return absent;
        }
        // A new formatter per call, since SimpleDateFormat is not thread-safe; the text is read in
        // the device's default time zone.
        Date date = new SimpleDateFormat(TIME_PATTERN, Locale.US).parse(value);
        return date.getTime();
    }
}
