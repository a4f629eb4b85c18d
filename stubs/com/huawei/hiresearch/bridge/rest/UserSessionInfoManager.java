package com.huawei.hiresearch.bridge.rest;

import com.huawei.hiresearch.bridge.model.authentication.UserSessionInfo;
import com.huawei.hiresearch.bridge.model.response.base.HttpMessageResponse;
import com.huawei.hiresearch.bridge.rest.exceptions.BridgeServiceException;

/**
 * Stand-in for the HiResearch SDK's session refresh: a kept session whose re-auth token and health
 * code match is renewed (new re-auth token, new expiry); anything else is refused with the
 * invalid-session code.
 */
public class UserSessionInfoManager {
    private final String projectCode;

    UserSessionInfoManager(String projectCode) {
        this.projectCode = projectCode;
    }

    public UserSessionInfo refresh(String reauthToken, String healthCode) throws BridgeServiceException {
        UserSessionInfo session = SessionStore.get(projectCode);
        if (session == null || reauthToken == null || !reauthToken.equals(session.getReauthToken())
                || !session.getHealthCode().equals(healthCode)) {
            throw new BridgeServiceException(HttpMessageResponse.SESSION_INVALID, "session not valid");
        }
        return SessionStore.open(projectCode, healthCode);
    }
}
