// Stand-in for the Sigmob WindMill ad SDK's error of a custom adapter (com.windmill.sdk, not served).
package com.windmill.sdk.base;

public class WMAdapterError {
    private final int errorCode;
    private final String message;

    public WMAdapterError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public String toString() {
        return "WMAdapterError(" + errorCode + ", " + message + ")";
    }
}
