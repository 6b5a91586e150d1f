/*
 * Opens BaseWebViewActivity on the FAQ or privacy page. Each method puts the page URL in the
 * "type" extra and a translated title in "title", then starts the intent through ActivityUtils.
 */
package com.jaldetra.surfaceprecision.app.utils;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.mvp.ui.activity.BaseWebViewActivity;

public class IntentUtils {

    public static void toFaq(Context context){
        Intent intent = new Intent(context, BaseWebViewActivity.class);
        intent.putExtra("type","https://online-eu.example:/app/faq");
        intent.putExtra("title",ViewUtil.getTransText("FAQ", context,R.string.FAQ));
        // The context only builds the intent, and the launch itself goes through
        // ActivityUtils.startActivity.
        ActivityUtils.startActivity(intent);
    }

    public static void toPrivacy(Context context){
        Intent intent = new Intent(context, BaseWebViewActivity.class);
        intent.putExtra("type","https://online-eu.example:/app/privacy");
        intent.putExtra("title",ViewUtil.getTransText("privacy_agreement", context,R.string.privacy_agreement));
        ActivityUtils.startActivity(intent);
    }
}
