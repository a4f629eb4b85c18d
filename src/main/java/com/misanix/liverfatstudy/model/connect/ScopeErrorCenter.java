/*
 * Picks one of three error codes for a failed scope authorisation by checking the causes in order:
 * HMS version support first, then network connectivity, with 1008 as the fallback when both pass.
 */
package com.misanix.liverfatstudy.model.connect;

import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.AppVersionUtils;
import com.misanix.common.utils.NetworkUtils;

public class ScopeErrorCenter {

    /**
     * @return errorCode (1006、1007、1008) from scopeCallback
     */
    public static int getScopeErrorCode() {
        // Example: an unsupported HMS version with no network still yields 1006, because the
        // version check comes first.
        int errorCode;

        //判断HMS版本
        if (!AppVersionUtils.isHMSVersionSupport()) {
            errorCode = 1006;
            LogUtils.i("GlobalErrorCenter", "scope鉴权失败：HMS 版本过低");

            //current Network
        } else if (!NetworkUtils.isConnected()) {
            errorCode = 1007;
            LogUtils.i("GlobalErrorCenter", "scope鉴权失败：网络异常");
        } else {
            errorCode = 1008;
            LogUtils.i("GlobalErrorCenter", "scope鉴权失败：其它原因");
        }

        return errorCode;
    }
}
