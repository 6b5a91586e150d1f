/*
 * Shows a list of stored rulers and hands the chosen one to the connect screen. initData reads a
 * numeric key from the launching intent, loads the matching BindInfo rows through GreenDaoManager,
 * and shows them in a RecyclerView with a divider. Tapping a row starts RulerConnetActivity with
 * that row's MAC and closes this screen.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.base.SuperActivity;
import com.jaldetra.surfaceprecision.app.utils.StatuBarUtil;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jaldetra.surfaceprecision.dao.GreenDaoManager;
import com.jaldetra.surfaceprecision.mvp.model.entity.BindInfo;
import com.jaldetra.surfaceprecision.mvp.ui.adapter.RulerConnectListAdapter;
import com.jaldetra.surfaceprecision.widget.RecycleViewDivider;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.List;

//连接页
public class BoundariseConnectListActivity extends SuperActivity {
  @BindView(R.id.back)
  ImageView back;
  @BindView(R.id.toolbar_title)
  TextView toolbarTitle;
  @BindView(R.id.tool_right_tv)
  TextView toolRightTv;
  @BindView(R.id.tool_bar_img)
  ImageView toolBarImg;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.rcy)
  RecyclerView rcy;
  /**
   * Created only when the query returns a list, so it stays null if no adapter was set.
   */
  private RulerConnectListAdapter mAdapter;
  /**
   * The click listener reads from this list by position, so it must stay the same list the adapter
   * was built with.
   */
  private List<BindInfo> bindInfos;

  @Override
  public int initView(@Nullable Bundle savedInstanceState) {
    return R.layout.ruler_connent_list;
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    StatuBarUtil.setStatuBarColor(this, Color.WHITE);
    Log.i(TAG, "initData");
    toolbarTitle.setText(ViewUtil.getTransText("measure_boundaries", this, R.string.measure_boundaries));
    // Falls back to 0 when the launching intent carries no "value" extra.
    Long value = getIntent().getLongExtra("value", 0);
    bindInfos = GreenDaoManager.loadRulers(value);
    rcy.setLayoutManager(new LinearLayoutManager(BoundariseConnectListActivity.this));
    // On a null result no divider or adapter is attached, so the list stays empty and rows cannot
    // be tapped.
    if (bindInfos != null) {
      RecycleViewDivider divider = new RecycleViewDivider(BoundariseConnectListActivity.this, 1, SizeUtils.dp2px(10), Color.parseColor("#f4f4f4"));
      rcy.addItemDecoration(divider);
      mAdapter = new RulerConnectListAdapter(bindInfos);
      rcy.setAdapter(mAdapter);
      mAdapter.setOnItemClickListener((adapter, view, position) -> {
        Intent intent = new Intent(BoundariseConnectListActivity.this, RulerConnetActivity.class);
        // The MAC is passed under the same "value" key that this screen itself reads, but here it
        // carries a string rather than a long.
        intent.putExtra("value", bindInfos.get(position).getMac());
        startActivity(intent);
        // Finishing here removes the list from the back stack, so leaving the connect screen does
        // not return to it.
        finish();
      });
    }
  }


  @Override
  public void setupActivityComponent(@NonNull AppComponent appComponent) {

  }
}
