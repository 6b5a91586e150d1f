/*
 * Renders the results table for one measurement offscreen into a single tall bitmap, saves it as a
 * JPEG in the app cache and returns its Uri to the caller. initData takes the measurement and the
 * user from the intent, zeroes body-fat or BMI according to the data and the user's age, builds
 * the title, data and footer rows for SingleShareAdapter, shows a loading state and schedules the
 * capture two seconds later. saveImageToGallery then writes the file and finishes with RESULT_OK
 * and the Uri, or with RESULT_CANCELED when writing fails. Without a stored account, initData
 * returns before the list is built.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.LruCache;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.base.MessageEvent;
import com.jaldetra.surfaceprecision.app.base.SuperActivity;
import com.jaldetra.surfaceprecision.app.utils.AccountHelper;
import com.jaldetra.surfaceprecision.app.utils.DataUtil;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.StatuBarUtil;
import com.jaldetra.surfaceprecision.app.utils.ThemeHelper;
import com.jaldetra.surfaceprecision.calc.CalcAge;
import com.jaldetra.surfaceprecision.dao.GreenDaoManager;
import com.jaldetra.surfaceprecision.mvp.model.entity.AccountInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.ElectrodeInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.User;
import com.jaldetra.surfaceprecision.mvp.model.entity.ViewTypeInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;
import com.jaldetra.surfaceprecision.mvp.ui.adapter.SingleShareAdapter;
import com.jaldetra.surfaceprecision.widget.RcyLine;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ShareMeasureDetailScreenShotActivity extends SuperActivity {
    @BindView(R.id.rcy_share_or_compare)
    RecyclerView rcyShareOrCompare;
    private ArrayList<WeightInfo> data;
    private AccountInfo accountInfo;
    /**
     * The single measurement from the "value" extra; initData may overwrite its bfr and bmi before
     * it reaches the adapter.
     */
    private WeightInfo weightInfo;
    private int themeColor;
    /**
     * Taken from the "value2" extra rather than the database; its birthday drives both age checks.
     */
    private User user;
    private boolean isEle;
    private SingleShareAdapter adapter;
    private String language;
    /**
     * Random five-digit string in 10000..99999, computed as in the comparison screen.
     */
    private String nickname = String.valueOf((int) ((Math.random() * 9 + 1) * 10000));
    private Uri uri;
    private File file;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Only the navigation bar color and the status bar text setting are changed here; the
        // layout id is returned.
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        StatuBarUtil.setStatusBarTextColor(false, getWindow());
        return R.layout.act_share_detail_screen_shot;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        // The extras, the electrode lookup and the shadow tint all run before the login check.
        weightInfo = getIntent().getParcelableExtra("value");
        user = getIntent().getParcelableExtra("value2");
        themeColor = SpHelper.getThemeColor();
        ElectrodeInfo eleInfo = null;
        if (weightInfo.getImp_data_id() != null) {
            eleInfo = GreenDaoManager.loadElectrodeInfo(weightInfo.getImp_data_id());
        }
        ThemeHelper.setRcyShadowColor(rcyShareOrCompare, themeColor);
        accountInfo = AccountHelper.loadAccount();
        // With no stored account, posts MessageEvent 63 with -1 and returns before building the
        // list or scheduling the capture.
        if (accountInfo == null) {
            //未登录状态
            EventBus.getDefault().post(new MessageEvent(63, -1L));
            return;
        }
        language = SpHelper.getLanguage();
        initHeadView();
        // The full list needs positive bfr and adc and an age of at least 10. Otherwise bfr is
        // forced to 0 and the reduced list is used, e.g. a 9-year-old with bfr 22 ends up with bfr
        // 0.
        if (weightInfo.getBfr() > 0 && weightInfo.getAdc() > 0 && CalcAge.getAge(user.getBirthday()) >= 10) {
            boolean hasHr;
            hasHr = weightInfo.getHr() > 0;
            // isEle needs an 8-electrode measurement, a language containing "ko" and a found
            // electrode record.
            if (weightInfo.getElectrode() == 8 && language.contains("ko") && eleInfo != null) {
                isEle = true;
            }
            // The first argument is true only when rosm < rom and the language does not contain
            // "ko"; any "ko" language gets false either way.
            if (weightInfo.getRosm() >= weightInfo.getRom()) {
                data = DataUtil.buildListWithAdc(false, hasHr, isEle);
            } else {
                if (language.contains("ko")) {
                    data = DataUtil.buildListWithAdc(false, hasHr, isEle);
                } else {
                    data = DataUtil.buildListWithAdc(true, hasHr, isEle);
                }
            }
        } else {
            weightInfo.setBfr(0);
            data = DataUtil.buildListWithoutAdc();
        }
        // Runs whichever list was chosen: under age 6 BMI is zeroed, so a 5-year-old gets bmi 0.
        if (CalcAge.getAge(user.getBirthday()) < 6) {//6岁以下不计算
            weightInfo.setBmi(0);
        }
        // Final order is the 59 title, the 61 data rows and the 60 footer; this screen adds no 62
        // header.
        ArrayList<ViewTypeInfo> dataInfos = new ArrayList<>();
        for (WeightInfo it : data) {
            ViewTypeInfo info = new ViewTypeInfo();
            info.setViewType(61);
            info.setWeightInfo(it);
            dataInfos.add(info);
        }
        ViewTypeInfo title = new ViewTypeInfo();
        title.setViewType(59);
        dataInfos.add(0, title);
        ViewTypeInfo foot = new ViewTypeInfo();
        foot.setViewType(60);
        dataInfos.add(foot);
        rcyShareOrCompare.setLayoutManager(new LinearLayoutManager(this));
        RcyLine line = new RcyLine(this, 0, SizeUtils.dp2px(0.5f), ContextCompat.getColor(this, R.color.login_text_uncheck_blue));
        // The adapter gets the possibly modified weightInfo, so the zeroed bfr or bmi is what the
        // screenshot shows.
        adapter = new SingleShareAdapter(this, dataInfos, user, weightInfo, accountInfo, eleInfo);
        rcyShareOrCompare.setAdapter(adapter);
        // The loading state is cleared in saveImageToGallery on both the success and the failure
        // paths.
        setLoading();
        // Delays the capture 2000 ms so the list has a real width for measuring the offscreen
        // holders.
        new Handler().postDelayed(() -> {
            Bitmap bitmap = getScreenshotFromRecyclerView(rcyShareOrCompare);
            if (bitmap != null) {
                // 保存截图
                saveImageToGallery(this, bitmap);
            }
        }, 2000);
    }

    private void initHeadView() {
        //TODO  创建头布局
    }


    // 将RecyclerView转换为Bitmap
    public Bitmap getScreenshotFromRecyclerView(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        Bitmap bigBitmap = null;
        if (adapter != null) {
            int size = adapter.getItemCount();
            int height = 0;
            Paint paint = new Paint();
            int iHeight = 0;
            //设置缓存
            int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024) / 8;
            LruCache<String, Bitmap> bitmapCache = new LruCache<>(cacheSize);
            for (int i = 0; i < size; i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);
                holder.itemView.measure(
                        View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                );
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                Bitmap bitmap = Bitmap.createBitmap(holder.itemView.getWidth(),
                        holder.itemView.getHeight(), Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(Color.WHITE); // 设置背景色
                holder.itemView.draw(canvas);
                bitmapCache.put(String.valueOf(i), bitmap);
                height += holder.itemView.getMeasuredHeight();
            }
            bigBitmap = Bitmap.createBitmap(recyclerView.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas bigCanvas = new Canvas(bigBitmap);
            bigCanvas.drawColor(Color.WHITE); // 设置背景色
            for (int i = 0; i < size; i++) {
                Bitmap bitmap = bitmapCache.get(String.valueOf(i));
                // Parts go down in adapter order; heights 60, 300 and 40 put them at y 0, 60 and
                // 360.
                bigCanvas.drawBitmap(bitmap, 0f, iHeight, paint);
                iHeight += bitmap.getHeight();
                bitmap.recycle();
            }
        }
        return bigBitmap;
    }


    public void saveImageToGallery(Context context, Bitmap bitmap) {
        // Cache subfolder that is created if missing, otherwise emptied, so it holds just the
        // newest image.
        File rootFile = new File(getCacheDir(), "images/");
        if (!rootFile.exists()) {
            rootFile.mkdir();
        } else {
            FileUtils.deleteAllInDir(rootFile);
        }
        // Named by the current time in milliseconds.
        String fileName = System.currentTimeMillis() + ".jpg";
        file = new File(rootFile, fileName);
        FileOutputStream foStream = null;
        try {
            foStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, foStream);
            foStream.flush();
            foStream.close();
        } catch (FileNotFoundException e) {
            setLoadingComplete();
            e.printStackTrace();
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            if (foStream != null) {
                try {
                    foStream.close();
                } catch (IOException ignored) {
                }
            }
            setLoadingComplete();
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        //截图成功
        Intent intent = new Intent();
        // Only reached after a clean write; the Uri goes back under "value" with RESULT_OK.
        uri = getFileUri(this, file);
        intent.putExtra("value", uri);
        setResult(Activity.RESULT_OK, intent);
        setLoadingComplete();
        finish();
    }

    /**
     * Returns null for a null or missing file. On Android N and later it returns a FileProvider
     * content Uri for the declared authority, otherwise a file Uri.
     */
    private Uri getFileUri(Context ctx, File file) {
        Uri imageUri = null;
        if (null != file && file.exists()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(ctx,
                        "com.jaldetra.surfaceprecision.cameraalbum.fileprovider", file);
            } else {
                imageUri = Uri.fromFile(file);
            }
        }
        return imageUri;
    }

    /**
     * Nothing is injected for this screen.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

}
