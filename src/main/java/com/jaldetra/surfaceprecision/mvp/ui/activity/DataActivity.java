/*
 * Shows the stored details of one weight measurement and lets the user share them as an image.
 * initData takes a WeightInfo and a User from the intent and loads electrode data when the record
 * links to it. It then picks which rows to show from body fat, impedance reading, age, language
 * and the presence of heart rate, and fills a RecyclerView adapter. The toolbar share icon checks
 * storage permission and opens a screenshot screen for result code 66. onActivityResult sends the
 * image Uri it returns through a share chooser.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.base.MessageEvent;
import com.jaldetra.surfaceprecision.app.base.SuperActivity;
import com.jaldetra.surfaceprecision.app.utils.AccountHelper;
import com.jaldetra.surfaceprecision.app.utils.DataUtil;
import com.jaldetra.surfaceprecision.app.utils.PermissionIntentUtil;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.StatuBarUtil;
import com.jaldetra.surfaceprecision.app.utils.ThemeHelper;
import com.jaldetra.surfaceprecision.app.utils.TimeFormatUtil;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jaldetra.surfaceprecision.calc.CalcAge;
import com.jaldetra.surfaceprecision.dao.GreenDaoManager;
import com.jaldetra.surfaceprecision.mvp.model.entity.AccountInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.ElectrodeInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.User;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;
import com.jaldetra.surfaceprecision.mvp.ui.adapter.MeasureDataScreenShotlAdapter;
import com.jaldetra.surfaceprecision.widget.RcyLine;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class DataActivity extends SuperActivity {

  @BindView(R.id.back)
  ImageView back;
  @BindView(R.id.rcy_data)
  RecyclerView rcyShareOrCompare;
  @BindView(R.id.tv_data_time)
  AppCompatTextView tv_time;
  @BindView(R.id.toolbar_title)
  TextView toolbarTitle;
  @BindView(R.id.tool_bar_img)
  ImageView toolBarImg;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  private MeasureDataScreenShotlAdapter adapter;
  private int themeColor;
  private User user;
  private ArrayList<WeightInfo> data;

  private boolean isEle;
  private String language;
  private AccountInfo accountInfo;
  /**
   * Math.random() * 9 + 1 lies in [1, 10), so after multiplying by 10000 and truncating the value
   * is a five-digit number from 10000 to 99999.
   */
  private String nickname = String.valueOf((int) ((Math.random() * 9 + 1) * 10000));
  private WeightInfo weightInfo;
  private Uri uri;
  private File file;

  @Override
  public int initView(@Nullable Bundle savedInstanceState) {
    getWindow().setNavigationBarColor(ContextCompat.getColor(DataActivity.this, R.color.colorPrimary));
    StatuBarUtil.setStatusBarTextColor(false, getWindow());
    StatuBarUtil.setStatuBarColor(DataActivity.this, ContextCompat.getColor(DataActivity.this, R.color.colorPrimary));

    return R.layout.act_data;
  }


  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    Log.i(TAG, "initData");
    // Both extras must be present: weightInfo and user are dereferenced below without a null
    // check.
    weightInfo = getIntent().getParcelableExtra("value");
    user = getIntent().getParcelableExtra("value2");
    themeColor = SpHelper.getThemeColor();
    ElectrodeInfo electrodeInfo = null;
    // Without a linked impedance record electrodeInfo stays null, which also keeps isEle false
    // further down.
    if (weightInfo.getImp_data_id() != null) {
      electrodeInfo = GreenDaoManager.loadElectrodeInfo(weightInfo.getImp_data_id());
    }
    back.setColorFilter(Color.WHITE);
    toolBarImg.setImageResource(R.drawable.share_white);
    back.setColorFilter(ContextCompat.getColor(DataActivity.this, R.color.login_text_blue));
    back.setOnClickListener(v -> finish());
    toolbar.setBackgroundColor(ContextCompat.getColor(DataActivity.this, R.color.colorPrimary));
    toolBarImg.setColorFilter(ContextCompat.getColor(DataActivity.this, R.color.login_text_blue));
    toolBarImg.setVisibility(View.VISIBLE);
    toolBarImg.setOnClickListener(v -> {
      // The callback gets whether the storage permission was granted; request code 66 must match
      // the check in onActivityResult.
      rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
        if (granted) {
          Intent intent = new Intent(DataActivity.this, ShareMeasureDetailScreenShotActivity.class);
          intent.putExtra("value", weightInfo);
          intent.putExtra("value2", user);
          startActivityForResult(intent, 66);
        } else if (Build.VERSION.SDK_INT >= 33) {
          // From API 33 on the storage permission is never granted, so the screenshot is shared anyway
          Intent intent = new Intent(DataActivity.this, ShareMeasureDetailScreenShotActivity.class);
          intent.putExtra("value", weightInfo);
          intent.putExtra("value2", user);
          startActivityForResult(intent, 66);
        } else {
          // Below API 33 a refusal shows a toast and then tries to open the settings screen built
          // by PermissionIntentUtil.
          ToastUtils.showShort(ViewUtil.getTransText("warn_miss_camera_storage_permission", DataActivity.this, R.string.warn_miss_camera_storage_permission));
          Intent intent = PermissionIntentUtil.buildIntent();
          try {
            startActivity(intent);
          } catch (Exception e) {
            // no permission settings screen available
          }
        }
      });
    });
    tv_time.setText(TimeFormatUtil.getYearMonthDayHourMinute(weightInfo.getMeasured_time()));
    toolbarTitle.setText(ViewUtil.getTransText("data", DataActivity.this, R.string.data));
    toolbarTitle.setTextColor(Color.WHITE);
    ThemeHelper.setRcyShadowColor(rcyShareOrCompare, themeColor);

    accountInfo = AccountHelper.loadAccount();
    // With no stored account an event with code 63 is posted and setup stops early, so no adapter
    // is attached.
    if (accountInfo == null) {
      EventBus.getDefault().post(new MessageEvent(63, -1L));
      return;
    }
    language = SpHelper.getLanguage();
    // The impedance rows are shown only when body fat and the impedance reading are both positive
    // and the user is at least 10. For example, bfr 25 and adc 500 at age 30 pass, while the same
    // values at age 8 reset bfr to 0 and use the shorter list.
    if (!(weightInfo.getBfr() > 0 && weightInfo.getAdc() > 0 && CalcAge.getAge(user.getBirthday()) >= 10)) {
      weightInfo.setBfr(0.0);
      data = DataUtil.buildListWithoutAdc();
    } else {
      boolean has_hr = weightInfo.getHr() > 0;
      // The electrode rows need all three: an 8-electrode reading, a language string containing
      // "ko" and a loaded electrodeInfo.
      if (weightInfo.getElectrode() == 8 && language.contains("ko") && electrodeInfo != null) {
        isEle = true;
      }

      // The first flag is true only when rosm is below rom and the language does not contain "ko".
      // For example, rosm 40 and rom 45 with language "en" gives true; with "ko", or with rosm 45
      // and rom 40, it gives false.
      if (!(weightInfo.getRosm() >= weightInfo.getRom())) {
        if (language.contains("ko")) {
          data = DataUtil.buildListWithAdc(false, has_hr, isEle);
        } else {
          data = DataUtil.buildListWithAdc(true, has_hr, isEle);
        }
      } else {
        data = DataUtil.buildListWithAdc(false, has_hr, isEle);
      }

    }
    // BMI is cleared for users under 6 after the list is chosen, so the adapter receives the
    // edited record.
    if (CalcAge.getAge(user.getBirthday()) < 6) {
      weightInfo.setBmi(0.0);
    }
    tv_time.setText(TimeFormatUtil.getYearMonthDayHourMinute(weightInfo.getMeasured_time()));
    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
    rcyShareOrCompare.setLayoutManager(layoutManager);
    // electrodeInfo may be null here when the record has no linked impedance data.
    adapter = new MeasureDataScreenShotlAdapter(DataActivity.this, data, accountInfo, user, weightInfo, electrodeInfo);
    RcyLine divider = new RcyLine(DataActivity.this, 0, SizeUtils.dp2px(0.5F), ContextCompat.getColor(DataActivity.this, R.color.login_edit_fill));
    rcyShareOrCompare.addItemDecoration(divider);
    rcyShareOrCompare.setAdapter(adapter);
  }

  @Override
  public void setupActivityComponent(@NonNull AppComponent appComponent) {

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK && requestCode == 66) {
      // The screenshot screen is expected to return the image Uri under "value", and that Uri is
      // attached as the stream of the share intent.
      Uri parcelableExtra = data.getParcelableExtra("value");
      Intent intent = new Intent(Intent.ACTION_SEND);
      intent.setType("image/jpeg"); //定义类型为图片
      intent.putExtra(Intent.EXTRA_STREAM, parcelableExtra);
      startActivity(Intent.createChooser(intent, ViewUtil.getTransText("share", DataActivity.this, R.string.share)));
    }
  }


}
