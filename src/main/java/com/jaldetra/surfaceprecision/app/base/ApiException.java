/*
 * Exception carrying a server result message and its result code, parsed from text into an
 * Integer.
 */
package com.jaldetra.surfaceprecision.app.base;

public class ApiException extends Exception {
    public Integer code;
    public String msg;


    public ApiException(String resultMsg, String resultCode){
        super(resultMsg);
        this.msg = resultMsg;
        this.code = Integer.parseInt(resultCode);
    }
}
