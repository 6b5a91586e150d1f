package com.jaldetra.surfaceprecision.app.base;

import java.io.Serializable;

/**
 * Envelope of every server answer: {"code":"0","msg":"…","data":{…}}. code "0" is success; any
 * other code is a decimal number that RxUtils.errorDispatch turns into an ApiException.
 */
public class BaseResponse<T> implements Serializable {
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return "0".equals(code);
    }
}
