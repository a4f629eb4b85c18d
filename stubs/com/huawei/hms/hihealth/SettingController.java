package com.huawei.hms.hihealth;

import com.huawei.hmf.tasks.Task;
import com.huawei.hihealthkit.data.store.HiHealthDataStore;

/**
 * Stand-in for the HMS Health kit's settings: whether Huawei Health authorised this app, as the
 * run set it on HiHealthDataStore.
 */
public class SettingController {

    public Task<Boolean> getHealthAppAuthorization() {
        return Task.forResult(HiHealthDataStore.isAuthorized());
    }
}
