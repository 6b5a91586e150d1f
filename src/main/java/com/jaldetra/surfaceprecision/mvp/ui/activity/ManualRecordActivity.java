/*
 * Shows fragments in a swipeable pager with a tab strip above it, and finishes when the back view
 * is tapped. initView supplies the layout. initData then builds the parallel fragment and title
 * lists, wraps them in the nested adapter and links the tab strip to the pager. The tab indicator
 * is tinted with the theme colour read through SpHelper, and titles come from
 * ViewUtil.getTransText with a string resource as the fallback argument.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.base.SuperActivity;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jaldetra.surfaceprecision.mvp.presenter.UserPresenter;
import com.jaldetra.surfaceprecision.mvp.ui.fragment.AddGirthFragment;
import com.jaldetra.surfaceprecision.mvp.ui.fragment.AddWeightFragment;
import com.google.android.material.tabs.TabLayout;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;

public class ManualRecordActivity extends SuperActivity<UserPresenter> {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * fragment_list and titleList are parallel lists: entry i of titleList is the tab title of
     * page i.
     */
    private List<Fragment> fragment_list;
    private List<String> titleList;
    private int color;
    private FragmentPagerAdapter adapter;
    private AddWeightFragment addWeightFragment;
    private AddGirthFragment addGirthFragment;


    /**
     * Serves pages straight from the lists it is given, which it keeps by reference. getPageTitle
     * indexes title with the same position that getItem uses, so title needs at least as many
     * entries as fragment_list, or it throws IndexOutOfBoundsException.
     */
    class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragment_list;
        private List<String> title;

        public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragment_list, List<String> title) {
            super(fm);
            this.fragment_list = fragment_list;
            this.title = title;
        }

        @Override
        public Fragment getItem(int position) {
            return fragment_list.get(position);
        }

        @Override
        public int getCount() {
            return fragment_list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title.get(position);
        }

    }


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.act_manual_record;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(TAG,"initData");
        tab.addTab(tab.newTab().setText(ViewUtil.getTransText("weight",this, R.string.weight)), true);
        color = SpHelper.getThemeColor();
        tab.setSelectedTabIndicatorColor(color);
        addWeightFragment= AddWeightFragment.newInstance();
        addGirthFragment = AddGirthFragment.newInstance();
        fragment_list=new ArrayList<>();
        titleList=new ArrayList<>();
        titleList.add(ViewUtil.getTransText("weight",this, R.string.weight));
        fragment_list.add(addWeightFragment);
        adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(),fragment_list,titleList);
        vp.setAdapter(adapter);//设置适配器
        // Ties tab selection and page swipes together and builds the tabs from the adapter's page
        // titles.
        tab.setupWithViewPager(vp);//利用viewpager生成TabLayout
        tab.setTabsFromPagerAdapter(adapter);//加载数据
    }

    /**
     * Tapping the back view closes the activity.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
