package com.huawei.wearengine;

import com.huawei.wearengine.common.WearEngineErrorCode;

/**
 * Stand-in for WearEngine's exception. Its message carries the error code, which
 * WearEngineErrorCode.getErrorCodeFromErrorMsg reads back.
 */
public class WearEngineException extends RuntimeException {

    public WearEngineException(int errorCode) {
        super(WearEngineErrorCode.toErrorMsg(errorCode));
    }
}
