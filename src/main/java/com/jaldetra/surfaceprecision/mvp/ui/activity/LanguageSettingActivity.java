/*
 * Shows the languages the app offers and switches the app's language when another row is tapped.
 * initData reads the language map and the current language code from SpHelper. It builds one
 * LanguageInfo per map entry, marks the current one chosen, and hands the list to a
 * LanguageListAdapter with this activity as click listener. onItemClick moves the chosen mark and
 * writes the language and country keys through SPUtils, choosing them from the row's display name.
 * It then resets GreenDaoManager's translation map, sets WLLocale and starts MainActivity.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.base.SuperActivity;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.StatuBarUtil;
import com.jaldetra.surfaceprecision.app.utils.ThemeHelper;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jaldetra.surfaceprecision.common.WLLocale;
import com.jaldetra.surfaceprecision.dao.GreenDaoManager;
import com.jaldetra.surfaceprecision.mvp.model.entity.LanguageInfo;
import com.jaldetra.surfaceprecision.mvp.ui.adapter.LanguageListAdapter;
import com.jaldetra.surfaceprecision.widget.RcyLine;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class LanguageSettingActivity extends SuperActivity implements BaseQuickAdapter.OnItemClickListener  {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.rcy_language_setting)
    RecyclerView rcyLanguageSetting;

    /**
     * Theme color read from SpHelper in initData and used to tint the list's shadow.
     */
    private int themeColor;
    private ArrayList<LanguageInfo> mData;
    private LanguageListAdapter mAdapter;

    @Override
    public int initView(Bundle savedInstanceState) {

        StatuBarUtil.setStatusBarTextColor(false,getWindow());
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        return R.layout.act_language_setting;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        // The title is resolved through ViewUtil.getTransText with the key "language" and
        // R.string.language both supplied.
        toolbarTitle.setText(ViewUtil.getTransText("language", this, R.string.language));

        themeColor = SpHelper.getThemeColor();
        ThemeHelper.setRcyShadowColor(rcyLanguageSetting, themeColor);

        // LinkedHashMap keeps insertion order, so rows appear in the order SpHelper stored them;
        // each key is a language code and each value is a display name.
        LinkedHashMap<String, String> langMap = SpHelper.getLangMap();
        String language = SpHelper.getLanguage();
        mData = new ArrayList<>();

        for (Map.Entry<String, String> entry : langMap.entrySet()) {
            LanguageInfo info = new LanguageInfo();
            info.setCode(entry.getKey());
            info.setName(entry.getValue());
            // equals is called on the stored code, so getLanguage must return non-null; if no key
            // matches it, no row starts out chosen.
            if (language.equals(entry.getKey())) {
                info.setChoose(true);
            }
            mData.add(info);
        }

        rcyLanguageSetting.setLayoutManager(new LinearLayoutManager(this));
        RcyLine rcyLine = new RcyLine(this, 0, SizeUtils.dp2px(0.5f), ContextCompat.getColor(this, R.color.list_line));
        rcyLanguageSetting.addItemDecoration(rcyLine);

        mAdapter = new LanguageListAdapter(mData);
        rcyLanguageSetting.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Tapping the row already chosen returns early, so nothing is saved and no restart
        // happens.
        LanguageInfo languageInfo = mAdapter.getData().get(position);
        if (languageInfo == null || languageInfo.isChoose())
            return;
        mAdapter.getData().get(position).setChoose(true);
        int prePosition = mAdapter.getPreChoosePostion();
        mAdapter.getData().get(prePosition).setChoose(false);
        // Only the newly chosen row and the previously chosen row are redrawn, not the whole list.
        mAdapter.notifyItemChanged(position);
        mAdapter.notifyItemChanged(prePosition);

        // EN is kept for any name that no branch matches. Matching is a substring test on the
        // display name, tried in this order, so the first branch whose text appears wins.
        WLLocale.WLLocaleLanguage lang = WLLocale.WLLocaleLanguage.EN;
        if (languageInfo.getName().contains("简体中文")) {
            lang = WLLocale.WLLocaleLanguage.ZH_CN;
            SPUtils.getInstance().put("language","zh_hans");
            SPUtils.getInstance().put("country","CN");
        }
        else if (languageInfo.getName().contains("繁體中文")) {
            lang = WLLocale.WLLocaleLanguage.ZH_TW;
            SPUtils.getInstance().put("language","zh_hant");
            SPUtils.getInstance().put("country","CN");
        }
        else if (languageInfo.getName().contains("Italiano")) {
            lang = WLLocale.WLLocaleLanguage.ITALY;
            SPUtils.getInstance().put("language","it");
            SPUtils.getInstance().put("country","ITALY");
        }else if (languageInfo.getName().contains("УКРАЇНА")) {
            lang = WLLocale.WLLocaleLanguage.UK;
            SPUtils.getInstance().put("language","uk");
            SPUtils.getInstance().put("country","UK");
        }else if (languageInfo.getName().contains("Tiếng Việt")) {

            SPUtils.getInstance().put("language","vi");
            SPUtils.getInstance().put("country","VI");
            lang = WLLocale.WLLocaleLanguage.VI;
        }
        else if (languageInfo.getName().contains("한국어")) {
            SPUtils.getInstance().put("language","ko");
            SPUtils.getInstance().put("country","KO");
            lang = WLLocale.WLLocaleLanguage.KO;
        }
        else if (languageInfo.getName().contains("Polski")) {
            SPUtils.getInstance().put("language","pl");
            SPUtils.getInstance().put("country","PL");
            lang = WLLocale.WLLocaleLanguage.PL;

        }
        else if (languageInfo.getName().contains("Español")) {
            SPUtils.getInstance().put("language","es");
            SPUtils.getInstance().put("country","ES");
            lang = WLLocale.WLLocaleLanguage.ES;

        }
        else if (languageInfo.getName().contains("Deutsch")) {
            // For example, a row named "Deutsch" fails every earlier test and lands here, storing
            // language "de" and country "DE" and setting WLLocale to DE.
            SPUtils.getInstance().put("language","de");
            SPUtils.getInstance().put("country","DE");
            lang = WLLocale.WLLocaleLanguage.DE;

        }
        else if (languageInfo.getName().contains("Francais")) {
            SPUtils.getInstance().put("language","fr");
            SPUtils.getInstance().put("country","FR");
            lang = WLLocale.WLLocaleLanguage.FR;
        }
        else if (languageInfo.getName().contains("ภาษาไทย")) {
            SPUtils.getInstance().put("language","th");
            SPUtils.getInstance().put("country","TH");
            lang = WLLocale.WLLocaleLanguage.TH;
        }
        else if (languageInfo.getName().contains("日本語")) {
            SPUtils.getInstance().put("language","ja");
            SPUtils.getInstance().put("country","JA");
            lang = WLLocale.WLLocaleLanguage.JA;

        }
        else if (languageInfo.getName().contains("Português")) {
            SPUtils.getInstance().put("language","pt");
            SPUtils.getInstance().put("country","PT");
            lang = WLLocale.WLLocaleLanguage.PT;

        }
        else if (languageInfo.getName().contains("العربية")) {
            SPUtils.getInstance().put("language","ar");
            SPUtils.getInstance().put("country","AR");
            lang = WLLocale.WLLocaleLanguage.AR;

        }
        else if (languageInfo.getName().contains("русский")) {
            SPUtils.getInstance().put("language","ru");
            SPUtils.getInstance().put("country","RU");
            lang = WLLocale.WLLocaleLanguage.RU;

        }
        else if (languageInfo.getName().contains("Монгол")) {

            SPUtils.getInstance().put("language","mn");
            SPUtils.getInstance().put("country","MN");
            lang = WLLocale.WLLocaleLanguage.MN;
        }
        else if (languageInfo.getName().contains("Nederlands")) {
            SPUtils.getInstance().put("language","nl");
            SPUtils.getInstance().put("country","NL");
            lang = WLLocale.WLLocaleLanguage.NL;
        }
        else if (languageInfo.getName().contains("English")) {
            SPUtils.getInstance().put("language","en");
            SPUtils.getInstance().put("country","US");
            lang = WLLocale.WLLocaleLanguage.EN;
        }else {
            // Unmatched names store the row's code as both language and country, while lang stays
            // EN.
            SPUtils.getInstance().put("language",languageInfo.getCode());
            SPUtils.getInstance().put("country",languageInfo.getCode());
        }
        // Runs only after both keys are written, and before the locale is switched and the main
        // screen restarts.
        GreenDaoManager.resetTransMap();

        WLLocale.setLang(lang);

        Intent intent = new Intent(this,MainActivity.class);
        // CLEAR_TOP finishes the screens stacked above an existing MainActivity, this one
        // included, so the user returns to the main screen after the change.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
