package com.huawei.hiresearch.bridge.provider;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.huawei.hiresearch.bridge.model.authentication.HWSignIn;
import com.huawei.hiresearch.bridge.model.authentication.UserSessionInfo;
import com.huawei.hiresearch.bridge.model.response.base.HttpMessageDataResponse;
import com.huawei.hiresearch.bridge.rest.SessionStore;
import com.huawei.hiresearch.common.store.PlatformStore;

import io.reactivex.Observable;

/**
 * Stand-in for the HiResearch SDK's sign-in: a Huawei ID signs in to the project and gets a
 * session (health code, tokens), which is kept until sign-out.
 */
public class AuthenticationProvider {
    private final String projectCode;

    public AuthenticationProvider(String projectCode) {
        this.projectCode = projectCode;
    }

    public Observable<HttpMessageDataResponse<UserSessionInfo>> signIn(HWSignIn signIn) {
        return Observable.fromCallable(() -> {
            if (!projectCode.equals(signIn.getProjectCode()) || TextUtils.isEmpty(signIn.getHwOpenId())) {
                return new HttpMessageDataResponse<>(400, "400", "project code or openId not valid", false);
            }
            String healthCode = SessionStore.healthCode(projectCode, signIn.getHwOpenId());
            synchronized (PlatformStore.class) {
                JsonObject study = SessionStore.study(projectCode, healthCode);
                study.addProperty("hwOpenId", signIn.getHwOpenId());
                SessionStore.saveStudy(projectCode, healthCode, study);
                PlatformStore.write(PlatformStore.file(projectCode, "sign.json"), signIn);
                return new HttpMessageDataResponse<>(SessionStore.open(projectCode, healthCode), 200, "0", "success", true);
            }
        });
    }

    /** The kept session, expired or not; null when signed out. */
    public UserSessionInfo getUserSessionInfo() {
        return SessionStore.get(projectCode);
    }

    /** The Huawei ID sign-in of the kept session; null when signed out. */
    public HWSignIn getSign() {
        return PlatformStore.read(PlatformStore.file(projectCode, "sign.json"), HWSignIn.class);
    }

    public void signOut() {
        onClearSession();
        PlatformStore.file(projectCode, "sign.json").delete();
    }

    public void onClearSession() {
        SessionStore.clear(projectCode);
    }
}
