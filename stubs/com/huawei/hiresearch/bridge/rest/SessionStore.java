package com.huawei.hiresearch.bridge.rest;

import com.google.gson.JsonObject;
import com.huawei.hiresearch.bridge.model.authentication.UserSessionInfo;
import com.huawei.hiresearch.common.store.PlatformStore;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the HiResearch platform's sessions and participant records, kept as files per
 * project. The session token is the hex HMAC-SHA256 of the health code under the secret of the
 * environment variable HIRESEARCH_SESSION_SECRET (unset or empty: "liverfatstudy-local"), which the
 * study's Parse server checks the same way (stubs/parse-auth/hiresearch.js).
 */
public final class SessionStore {
    private static final long SESSION_MS = 24L * 60 * 60 * 1000;

    private SessionStore() {
    }

    public static UserSessionInfo get(String projectCode) {
        return PlatformStore.read(PlatformStore.file(projectCode, "session.json"), UserSessionInfo.class);
    }

    /** The kept session if it has not expired, else null. */
    public static UserSessionInfo valid(String projectCode) {
        UserSessionInfo session = get(projectCode);
        return session != null && session.getExpireAt() > System.currentTimeMillis() ? session : null;
    }

    public static void clear(String projectCode) {
        PlatformStore.file(projectCode, "session.json").delete();
    }

    /** Opens and keeps a new session for the participant. */
    public static UserSessionInfo open(String projectCode, String healthCode) {
        return keep(projectCode, healthCode, UUID.randomUUID().toString(),
                System.currentTimeMillis() + SESSION_MS);
    }

    /** Keeps the session again with the participant's join time as it now stands. */
    public static void updateJoinTime(String projectCode) {
        UserSessionInfo session = get(projectCode);
        if (session != null) {
            keep(projectCode, session.getHealthCode(), session.getReauthToken(), session.getExpireAt());
        }
    }

    private static UserSessionInfo keep(String projectCode, String healthCode, String reauthToken, long expireAt) {
        JsonObject study = study(projectCode, healthCode);
        String joinTime = study.has("joined") && study.get("joined").getAsBoolean()
                ? study.get("joinTime").getAsString() : null;
        // A participant who has not joined the project gets no session token until joining.
        UserSessionInfo session = new UserSessionInfo(healthCode, joinTime == null ? null : token(healthCode),
                reauthToken, expireAt, joinTime);
        PlatformStore.write(PlatformStore.file(projectCode, "session.json"), session);
        return session;
    }

    /** The participant's record in the project (Huawei ID, joined, device token). */
    public static JsonObject study(String projectCode, String healthCode) {
        return PlatformStore.readObject(PlatformStore.file(projectCode, "users", healthCode, "study.json"));
    }

    public static void saveStudy(String projectCode, String healthCode, JsonObject study) {
        PlatformStore.write(PlatformStore.file(projectCode, "users", healthCode, "study.json"), study);
    }

    /** The health code of a Huawei ID in a project: the same every time. */
    public static String healthCode(String projectCode, String openId) {
        return UUID.nameUUIDFromBytes((projectCode + "/" + openId).getBytes(StandardCharsets.UTF_8))
                .toString().replace("-", "");
    }

    /** Now, as the app reads the platform's times: China Standard Time (GMT+08:00). */
    public static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        return format.format(new Date());
    }

    private static String token(String healthCode) {
        String secret = System.getenv("HIRESEARCH_SESSION_SECRET");
        if (secret == null || secret.isEmpty()) {
            secret = "liverfatstudy-local";
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(healthCode.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
