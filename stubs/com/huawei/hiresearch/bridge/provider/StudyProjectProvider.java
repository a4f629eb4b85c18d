package com.huawei.hiresearch.bridge.provider;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.huawei.hiresearch.bridge.model.authentication.HWSignIn;
import com.huawei.hiresearch.bridge.model.authentication.UserSessionInfo;
import com.huawei.hiresearch.bridge.model.bridge.HWJoinInfo;
import com.huawei.hiresearch.bridge.model.consent.InformedConsent;
import com.huawei.hiresearch.bridge.model.response.base.HttpMessageDataResponse;
import com.huawei.hiresearch.bridge.model.response.base.HttpMessageResponse;
import com.huawei.hiresearch.bridge.rest.SessionStore;
import com.huawei.hiresearch.common.store.PlatformStore;

import java.util.List;

import io.reactivex.Observable;

/**
 * Stand-in for the HiResearch SDK's project membership: joining, quitting, the device token and
 * the Huawei ID binding are recorded in the participant's record; the informed consents come from
 * hiresearch-data/consents.json.
 */
public class StudyProjectProvider {
    private final String projectCode;

    public StudyProjectProvider(String projectCode) {
        this.projectCode = projectCode;
    }

    public Observable<HttpMessageResponse> join(HWJoinInfo joinInfo) {
        return record(study -> {
            if (!joinInfo.getHwOpenId().equals(study.has("hwOpenId") ? study.get("hwOpenId").getAsString() : null)) {
                return "openId is not the signed-in Huawei ID";
            }
            if (!study.has("joined") || !study.get("joined").getAsBoolean()) {
                study.addProperty("joined", true);
                study.addProperty("joinTime", SessionStore.now());
            }
            return null;
        }, true);
    }

    public Observable<HttpMessageResponse> quit() {
        return record(study -> {
            study.addProperty("joined", false);
            study.addProperty("quitTime", SessionStore.now());
            return null;
        }, true);
    }

    public Observable<HttpMessageResponse> uploadDeviceToken(String token) {
        return record(study -> {
            study.addProperty("deviceToken", token);
            return null;
        }, false);
    }

    /** Records the Huawei ID binding of the participant that this Huawei ID signs in as. */
    public Observable<HttpMessageResponse> uploadHwAccountInfo(HWSignIn signIn) {
        return Observable.fromCallable(() -> {
            String healthCode = SessionStore.healthCode(projectCode, signIn.getHwOpenId());
            synchronized (PlatformStore.class) {
                JsonObject study = SessionStore.study(projectCode, healthCode);
                study.addProperty("hwOpenId", signIn.getHwOpenId());
                study.addProperty("hwAccountTime", SessionStore.now());
                SessionStore.saveStudy(projectCode, healthCode, study);
            }
            return new HttpMessageResponse(200, "0", "success", true);
        });
    }

    public Observable<HttpMessageDataResponse<List<InformedConsent>>> getInformedConsents() {
        return Observable.fromCallable(() -> {
            List<InformedConsent> consents = PlatformStore.data("consents.json",
                    new TypeToken<List<InformedConsent>>() {}.getType());
            return consents == null ? new HttpMessageDataResponse<>(404, "404", "no consents", false)
                    : new HttpMessageDataResponse<>(consents, 200, "0", "success", true);
        });
    }

    private interface Change {
        /** Changes the record; returns an error message to refuse. */
        String apply(JsonObject study);
    }

    private Observable<HttpMessageResponse> record(Change change, boolean joinChanged) {
        return Observable.fromCallable(() -> {
            UserSessionInfo session = SessionStore.valid(projectCode);
            if (session == null) {
                return new HttpMessageResponse(401, HttpMessageResponse.SESSION_INVALID, "session not valid", false);
            }
            synchronized (PlatformStore.class) {
                JsonObject study = SessionStore.study(projectCode, session.getHealthCode());
                String error = change.apply(study);
                if (error != null) {
                    return new HttpMessageResponse(400, "400", error, false);
                }
                SessionStore.saveStudy(projectCode, session.getHealthCode(), study);
                if (joinChanged) {
                    SessionStore.updateJoinTime(projectCode);
                }
            }
            return new HttpMessageResponse(200, "0", "success", true);
        });
    }
}
