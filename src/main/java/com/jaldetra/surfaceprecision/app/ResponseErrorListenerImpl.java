/*
 * Turns errors from network calls into short toast messages. handleResponseError stores the
 * context, logs the error, and only for ApiException builds a message through convertStatusCode
 * and then getMsgByCode. Other known exception types only get a verbose log line, so no toast
 * appears for them. app_context is shared state: handleResponseError sets it, and getMsgByCode
 * reads it for text lookups, falling back to MainApplication.getContext() when it is still null.
 * Some result codes also post a MessageEvent on the default EventBus.
 */
package com.jaldetra.surfaceprecision.app;

import android.content.Context;
import android.net.ParseException;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jaldetra.surfaceprecision.MainApplication;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.base.ApiException;
import com.jaldetra.surfaceprecision.app.base.MessageEvent;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.tencent.mars.xlog.Log;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import retrofit2.HttpException;

public class ResponseErrorListenerImpl implements ResponseErrorListener {
    /**
     * Context from the most recent handleResponseError call; getMsgByCode uses it to look up
     * translated text.
     */
    Context app_context;
    @Override
    public void handleResponseError(Context context, Throwable t) {
        app_context = context;
        Log.i("Catch-Error",t.getMessage());

        // Only the ApiException branch fills this, so only errors with a server result code can
        // reach the toast below.
        String msg = "";
        if (t instanceof ApiException) {
            msg = convertStatusCode((ApiException)t);
        } else if (t instanceof SocketTimeoutException) {
            // Timeout, HTTP, host and parse failures are only logged; msg stays empty and no toast
            // is shown.
            Log.v("handleResponseError","SocketTimeoutException");
        } else if (t instanceof HttpException) {
            Log.v("handleResponseError","HttpException");
        } else if (t instanceof UnknownHostException) {
            Log.v("handleResponseError","UnknownHostException");
        } else if (t instanceof JsonParseException || t instanceof ParseException
                || t instanceof JSONException
                || t instanceof JsonIOException) {
            Log.v("handleResponseError","ParseException");
        }
        // Empty text skips the toast; for example code 10000 yields "" and only posts its event.
        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }

    }

    /**
     * Maps an app result code to display text, each through ViewUtil.getTransText with a key and a
     * resource id; an unlisted code such as 99999 falls to default and returns the fixed "Server
     * Exception".
     */
    private String getMsgByCode(int code){
        String  msg = "";
        // Lets the lookup work when it runs before any handleResponseError call has set the
        // context.
        if(app_context == null){
            app_context = MainApplication.getContext();
        }
        switch (code){
            // Returns empty text, so handleResponseError shows no toast; the only visible effect
            // is a MessageEvent with code 61 and value -1.
            case 10000:
                msg= "";
                EventBus.getDefault().post(new MessageEvent(61,-1));
                break;
            // Shows the server-exception text and also posts a MessageEvent with code 63 and value
            // -1.
            case 10001:
                msg= ViewUtil.getTransText("server_exception",app_context,R.string.server_exception);
                EventBus.getDefault().post(new MessageEvent(63,-1));
                break;
            case 10002:
                msg = ViewUtil.getTransText("verification_code_error",app_context,R.string.verification_code_error);
                break;
            case 11000:
                msg=ViewUtil.getTransText("acount_error",app_context,R.string.acount_error);
                break;
            case 11001:
                msg=ViewUtil.getTransText("register_failed",app_context,R.string.register_failed);
                break;
            case 11002:
                msg=ViewUtil.getTransText("add_failed",app_context,R.string.add_failed);
                break;
            case 11003:
                msg=ViewUtil.getTransText("remove_failed",app_context,R.string.remove_failed);
                break;
            case 11004:
                msg=ViewUtil.getTransText("email_registered",app_context,R.string.email_registered);
                break;
            case 11005:
                msg=ViewUtil.getTransText("update_failed",app_context,R.string.update_failed);
                break;
            case 11007:
                msg=ViewUtil.getTransText("active_user_failed",app_context,R.string.active_user_failed);
                break;
            // 12001 and 11015 both use the deleted_failed key.
            case 12001:
                msg=ViewUtil.getTransText("deleted_failed",app_context,R.string.deleted_failed);
                break;
            case 11008:
                msg=ViewUtil.getTransText("login_failed",app_context,R.string.login_failed);
                break;
            case 11010:
                msg=ViewUtil.getTransText("get_verification_code_failed",app_context,R.string.get_verification_code_failed);
                break;
            case 11011:
                msg=ViewUtil.getTransText("send_verification_code_failed",app_context,R.string.send_verification_code_failed);
                break;
            case 11012:
                msg=ViewUtil.getTransText("reset_pwd_failed",app_context,R.string.reset_pwd_failed);
                break;
            case 11013:
                msg=ViewUtil.getTransText("feedback_failed",app_context,R.string.feedback_failed);
                break;
            case 11014:
                msg=ViewUtil.getTransText("modify_failed",app_context,R.string.modify_failed);
                break;
            case 11015:
                msg=ViewUtil.getTransText("deleted_failed",app_context,R.string.deleted_failed);
                break;
            case 11016:
                msg=ViewUtil.getTransText("save_failed",app_context,R.string.save_failed);
                break;
            case 13000:
                msg=ViewUtil.getTransText("setting_failed",app_context,R.string.setting_failed);
                break;
            case 14000:
                msg=ViewUtil.getTransText("device_exist_bind",app_context,R.string.device_exist_bind);
                break;
            default:
                msg = "Server Exception";
                break;
        }
        return msg;
    }

    /**
     * Codes 500, 404, 307 and 403 give "Server Exception" without a lookup; every other code, for
     * example 11008, is passed to getMsgByCode.
     */
    private String convertStatusCode(ApiException httpException) {
        String msg = "";
        if (httpException.code == 500) {
            msg = "Server Exception";
        } else if (httpException.code == 404) {
            msg = "Server Exception";
        } else if (httpException.code == 307 || httpException.code == 403) {
            msg = "Server Exception";
        }else{
            msg = getMsgByCode(httpException.code);
        }
        return msg;
    }
}
