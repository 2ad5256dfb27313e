package com.jalvonia.server;

/** A failed call: becomes {"code":1,"errorCode":errorCode,"desc":desc,"data":null}. */
public class ApiError extends Exception {
    public final int errorCode;

    public ApiError(int errorCode, String desc) {
        super(desc);
        this.errorCode = errorCode;
    }
}
