// Stand-in for the Sigmob WindMill ad SDK's error codes (com.windmill.sdk, not served).
package com.windmill.sdk;

public enum WindMillError {
    ERROR_AD_NO_FILL(200100, "no ad to give"),
    ERROR_AD_NOT_READY(200101, "no ad loaded"),
    ERROR_AD_ADAPTER_LOAD(600100, "adapter load error"),
    ERROR_AD_ADAPTER_PLAY(600101, "adapter play error");

    private final int errorCode;
    private final String message;

    WindMillError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
