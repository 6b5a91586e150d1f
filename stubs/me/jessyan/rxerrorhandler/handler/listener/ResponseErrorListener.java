// Stand-in for rxerrorhandler's ResponseErrorListener (not served here): the app's handler of
// errors that reach an ErrorHandleSubscriber.
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

public interface ResponseErrorListener {
    void handleResponseError(Context context, Throwable t);
}
