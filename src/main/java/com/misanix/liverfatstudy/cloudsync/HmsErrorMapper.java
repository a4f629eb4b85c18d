/*
 * Refines the generic error 1001 into a more specific code based on device state; every other code
 * passes through unchanged.
 */
package com.misanix.liverfatstudy.cloudsync;

import com.misanix.common.utils.AppVersionUtils;
import com.misanix.common.utils.NetworkUtils;

public class HmsErrorMapper {

    public static int mapHmsErrorCode(int errorCode) {
        if (errorCode != 1001) {
            return errorCode;
        }

        // The HMS version check is made before the network check; if both pass, 1001 is returned
        // as is.
        if (!AppVersionUtils.isHMSVersionSupport()) {
            // HMS版本不支持
            errorCode = 227001;
        } else if (!NetworkUtils.isConnected()) {
            // 网络未连接
            errorCode = 227002;
        }

        return errorCode;
    }
}
