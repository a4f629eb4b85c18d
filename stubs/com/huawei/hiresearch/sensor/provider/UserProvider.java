package com.huawei.hiresearch.sensor.provider;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huawei.hiresearch.bridge.BridgeManager2;
import com.huawei.hiresearch.bridge.model.authentication.UserSessionInfo;
import com.huawei.hiresearch.bridge.provider.BridgeDataProvider;
import com.huawei.hiresearch.bridge.rest.SessionStore;
import com.huawei.hiresearch.common.model.metadata.system.HwUserBasicInfo;
import com.huawei.hiresearch.common.model.user.UserProfileInfo;
import com.huawei.hiresearch.common.store.PlatformStore;

import java.util.Map;

import io.reactivex.Observable;

/**
 * Stand-in for the HiResearch SDK's profile of the signed-in participant: the profile kept in
 * Huawei Health (height, weight, gender, birthday), which a run sets (setHealthProfile); without
 * one, taken from the basic information (HwUserBasicInfo) last uploaded: gender, height, weight;
 * birthday is not known (0). Code 401 without a valid session, 404 when nothing is known.
 */
public class UserProvider {
    private static volatile UserProfileInfo healthProfile;

    /** The participant's profile as entered in Huawei Health; null for none. */
    public static void setHealthProfile(UserProfileInfo profile) {
        healthProfile = profile;
    }

    public Observable<SensorResponse<UserProfileInfo>> queryProfileUserInfo() {
        return Observable.fromCallable(() -> {
            BridgeManager2 bridge = BridgeManager2.getInstance();
            for (String project : bridge == null ? new String[0] : bridge.getProjectCodes().toArray(new String[0])) {
                UserSessionInfo session = SessionStore.valid(project);
                if (session == null) {
                    continue;
                }
                if (healthProfile != null) {
                    return new SensorResponse<>(0, healthProfile);
                }
                JsonObject kept = PlatformStore.readObject(PlatformStore.file(project, "users",
                        session.getHealthCode(), "metadata", BridgeDataProvider.name(HwUserBasicInfo.class) + ".json"));
                JsonObject last = null;
                for (Map.Entry<String, JsonElement> entry : kept.entrySet()) {
                    last = entry.getValue().getAsJsonObject();
                }
                if (last == null) {
                    return new SensorResponse<UserProfileInfo>(404, null);
                }
                String gender = last.has("gender") ? last.get("gender").getAsString() : "";
                return new SensorResponse<>(0, new UserProfileInfo(
                        (float) value(last, "weight", "bodyWeight"), (int) Math.round(value(last, "height", "bodyHeight")),
                        "FEMALE".equals(gender) ? 0 : "MALE".equals(gender) ? 1 : -2, 0));
            }
            return new SensorResponse<UserProfileInfo>(401, null);
        });
    }

    private static double value(JsonObject record, String field, String inner) {
        return record.has(field) ? record.getAsJsonObject(field).getAsJsonObject(inner).get("value").getAsDouble() : 0;
    }
}
