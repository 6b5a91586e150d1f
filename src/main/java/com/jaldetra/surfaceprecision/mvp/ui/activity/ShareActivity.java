/*
 * Builds a side-by-side table for two measurements passed in the intent, renders every row
 * offscreen into one tall bitmap, saves it as a JPEG in the app cache and hands its Uri back to
 * the caller. initView sets the bar colors and returns the layout; initData reads the extras and
 * the stored account, picks the row list from the two measurements, fills the RecyclerView, shows
 * a loading state and schedules the capture two seconds later. The capture feeds
 * saveImageToGallery, which writes the file, puts the Uri from getFileUri in the result under
 * "value" and finishes the activity. Without a stored account, initData stops early and no capture
 * is scheduled.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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
import com.jaldetra.surfaceprecision.dao.GreenDaoManager;
import com.jaldetra.surfaceprecision.mvp.model.entity.AccountInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.ElectrodeInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.User;
import com.jaldetra.surfaceprecision.mvp.model.entity.ViewTypeInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;
import com.jaldetra.surfaceprecision.mvp.ui.adapter.CompareShareAdapter;
import com.jaldetra.surfaceprecision.widget.RcyLine;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ShareActivity extends SuperActivity {

    /**
     * The list that is both shown on screen and rebuilt item by item for the screenshot.
     */
    @BindView(R.id.rcy_share_or_compare)
    RecyclerView rcyShareOrCompare;
    private ArrayList<WeightInfo> data;
    private AccountInfo accountInfo;
    /**
     * Left and right measurements from the "value" and "value2" extras; they decide which rows are
     * built and are passed to the adapter.
     */
    private WeightInfo leftWeight;
    private WeightInfo rightWeight;
    private int themeColor;
    private User user;
    /**
     * Set true only when both measurements are 8-electrode, the language contains "ko" and both
     * electrode records were found; it is forwarded to DataUtil to choose the row set.
     */
    private boolean isEle;
    private CompareShareAdapter adapter;
    private String language;
    /**
     * Random five-digit string: Math.random() * 9 + 1 lies in [1, 10), so times 10000 and
     * truncated it falls in 10000..99999, e.g. 0.5 gives 55000.
     */
    private String nickname = String.valueOf((int) ((Math.random() * 9 + 1) * 10000));
    private Uri uri;
    /**
     * Read from the "type" extra, false when the extra is absent.
     */
    private boolean isSave;
    /**
     * The JPEG written by the last save; its Uri is what gets returned.
     */
    private File file;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Colors the navigation and status bars with colorPrimary, then returns the layout
        // resource for this screen.
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        StatuBarUtil.setStatusBarTextColor(false, getWindow());
        StatuBarUtil.setStatuBarColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        return R.layout.frag_share_data;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        // Theme and intent extras are read before the login check, so these fields are set even
        // when initData returns early.
        themeColor = SpHelper.getThemeColor();
        accountInfo = AccountHelper.loadAccount();
        leftWeight = getIntent().getParcelableExtra("value");
        rightWeight = getIntent().getParcelableExtra("value2");
        isSave = getIntent().getBooleanExtra("type", false);
        // With no stored account, posts MessageEvent 63 with -1 and returns, so no list is built,
        // no capture runs and no result is set here.
        if (accountInfo == null) {
            //未登录状态
            EventBus.getDefault().post(new MessageEvent(63, -1L));
            return;
        }
        user = GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getActive_suid());
        language = SpHelper.getLanguage();
        //左右阻抗电极数据
        ElectrodeInfo leftEleInfo = null, rightEleInfo = null;
        // Electrode details are looked up only when a measurement carries an impedance record id;
        // otherwise they stay null and the adapter gets null.
        if (leftWeight.getImp_data_id() != null) {
            leftEleInfo = GreenDaoManager.loadElectrodeInfo(leftWeight.getImp_data_id());
        }
        if (rightWeight.getImp_data_id() != null) {
            rightEleInfo = GreenDaoManager.loadElectrodeInfo(rightWeight.getImp_data_id());
        }
        initHeadView();
        // The full list needs positive adc and bfr on both sides; if either side has adc 0 (for
        // example, a weight-only reading), the reduced list is used for both.
        if (leftWeight.getAdc() > 0 && rightWeight.getAdc() > 0 && leftWeight.getBfr() > 0 && rightWeight.getBfr() > 0) {
            boolean hasHr;
            // Heart-rate rows are requested only when both sides have a positive hr.
            hasHr = leftWeight.getHr() > 0 && rightWeight.getHr() > 0;
            if (leftWeight.getElectrode() == 8 && rightWeight.getElectrode() == 8 && language.contains("ko") && leftEleInfo != null && rightEleInfo != null) {
                isEle = true;
            }
            // The first argument is false as soon as either side has rosm >= rom; e.g. left rosm
            // 30 and rom 28 gives false even if the right side has rosm < rom.
            if (leftWeight.getRosm() >= leftWeight.getRom() || rightWeight.getRosm() >= rightWeight.getRom()) {
                data = DataUtil.buildListWithAdc(false, hasHr, isEle);
            } else {
                data = DataUtil.buildListWithAdc(true, hasHr, isEle);
            }
        } else {
            data = DataUtil.buildListWithoutAdc();
        }
        // Each data row becomes view type 61; then the 62 header and the 59 title are inserted at
        // index 0 in that order, and 60 is appended, giving 59, 62, rows, 60. Ten rows make 13
        // items.
        ArrayList<ViewTypeInfo> dataInfos = new ArrayList<>();
        for (WeightInfo it : data) {
            ViewTypeInfo info = new ViewTypeInfo();
            info.setViewType(61);
            info.setWeightInfo(it);
            dataInfos.add(info);
        }
        ViewTypeInfo headInfo = new ViewTypeInfo();
        headInfo.setViewType(62);
        dataInfos.add(0, headInfo);
        ViewTypeInfo title = new ViewTypeInfo();
        title.setViewType(59);
        dataInfos.add(0, title);
        ViewTypeInfo foot = new ViewTypeInfo();
        foot.setViewType(60);
        dataInfos.add(foot);
        // Tints the list shadow with the stored theme color.
        ThemeHelper.setRcyShadowColor(rcyShareOrCompare, themeColor);
        rcyShareOrCompare.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CompareShareAdapter(this, dataInfos, leftWeight, rightWeight, accountInfo.getWeight_unit()
                , leftEleInfo, rightEleInfo, user, accountInfo);
        // 0.5 dp divider drawn between items.
        RcyLine line = new RcyLine(this, 0, SizeUtils.dp2px(0.5f), ContextCompat.getColor(this, R.color.login_text_uncheck_blue));
        rcyShareOrCompare.addItemDecoration(line);
        rcyShareOrCompare.setAdapter(adapter);
        // The loading state shown here is cleared in saveImageToGallery.
        setLoading();
        // Each item is measured at recyclerView.getWidth(), which is only non-zero once the list
        // has been laid out; the 2000 ms delay runs the capture on this thread's looper after that
        // has had time to happen.
        new Handler().postDelayed(() -> {
            Bitmap bitmap = getScreenshotFromRecyclerView(rcyShareOrCompare);
            // A null bitmap (no adapter) means nothing is saved and no result is set.
            if (bitmap != null) {
                // 保存截图
                saveImageToGallery(this, bitmap);
            }
        }, 2000);
    }

    private void initHeadView() {
    }


    // 将RecyclerView转换为Bitmap
    public Bitmap getScreenshotFromRecyclerView(RecyclerView recyclerView) {
        // Renders every adapter position, not only the visible ones. Pass one creates and binds a
        // fresh holder for each position, measures it, draws it onto its own white RGB_565 bitmap
        // and sums the heights. Pass two stacks the parts top to bottom into one ARGB_8888 bitmap.
        // Returns null when the list has no adapter.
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
                // Holders are created and bound directly through the adapter, so they are detached
                // from the list and do not disturb what is on screen.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);
                // Width is fixed to the list width and height is unconstrained, so each row takes
                // its natural height.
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
                // Keyed by position so the second pass can draw the parts in adapter order.
                bitmapCache.put(String.valueOf(i), bitmap);
                height += holder.itemView.getMeasuredHeight();
            }
            // The output is as wide as the list and as tall as all rows together.
            bigBitmap = Bitmap.createBitmap(recyclerView.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas bigCanvas = new Canvas(bigBitmap);
            bigCanvas.drawColor(Color.WHITE); // 设置背景色
            for (int i = 0; i < size; i++) {
                Bitmap bitmap = bitmapCache.get(String.valueOf(i));
                // iHeight is the running top offset; rows of 120, 80 and 200 px are drawn at y 0,
                // 120 and 200, filling a 400 px bitmap.
                bigCanvas.drawBitmap(bitmap, 0f, iHeight, paint);
                iHeight += bitmap.getHeight();
                // Each part is recycled right after it is copied, so only the combined bitmap
                // stays alive.
                bitmap.recycle();
            }
        }
        return bigBitmap;
    }

    /**
     * Stacks four bitmaps vertically into one ARGB_4444 bitmap whose width is taken from bitmap2.
     * With heights 100, 50, 30 and 20, they are drawn at y 0, 100, 150 and 180 in a 200 px image;
     * h_4 is the total minus h4, which equals h1 + h2 + h3.
     */
    public static Bitmap combineBitmapsIntoOnlyOne(Bitmap bitmap1, Bitmap bitmap2, Bitmap bitmap3
            , Bitmap bitmap4, final Activity context) {
        int width = bitmap2.getWidth();
        int h1 = bitmap1.getHeight();
        int h2 = bitmap2.getHeight();
        int h3 = bitmap3.getHeight();
        int h4 = bitmap4.getHeight();
        int height = h1 + h2 + h3 + h4;
        int h_1 = h1;
        int h_3 = h1 + h2;
        int h_4 = height - h4;
        Bitmap resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(bitmap1, 0, 0, null);
        canvas.drawBitmap(bitmap2, 0, h_1, null);
        canvas.drawBitmap(bitmap3, 0, h_3, null);
        canvas.drawBitmap(bitmap4, 0, h_4, null);
        return resultBitmap;
    }


    /**
     * Same two-pass stacking as getScreenshotFromRecyclerView, but each part comes from the item's
     * drawing cache. Positions whose cache is null are skipped in the second pass without
     * advancing the offset, while their measured height is still counted in the total.
     */
    public static Bitmap shotRecyclerView(RecyclerView view) {
        RecyclerView.Adapter adapter = view.getAdapter();
        Bitmap bigBitmap = null;
        if (adapter != null) {
            int size = adapter.getItemCount();
            int height = 0;
            Paint paint = new Paint();
            int iHeight = 0;
            // Cache limit in entries: maxMemory in KB divided by 8, e.g. 262144 / 8 = 32768 for a
            // 256 MB heap.
            final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
            final int cacheSize = maxMemory / 8;
            LruCache<String, Bitmap> bitmapCache = new LruCache<>(cacheSize);
            for (int i = 0; i < size; i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);
                holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                // The drawing cache is enabled and built after layout, so it holds the item at its
                // measured size.
                holder.itemView.setDrawingCacheEnabled(true);
                holder.itemView.buildDrawingCache();
                Bitmap drawingCache = holder.itemView.getDrawingCache();
                if (drawingCache != null) {
                    bitmapCache.put(String.valueOf(i), drawingCache);
                }
                height += holder.itemView.getMeasuredHeight();
            }
            bigBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas bigCanvas = new Canvas(bigBitmap);
            // The combined bitmap is filled only when the list background is a plain
            // ColorDrawable; otherwise the ARGB_8888 bitmap stays transparent behind the rows.
            Drawable lBackground = view.getBackground();
            if (lBackground instanceof ColorDrawable) {
                ColorDrawable lColorDrawable = (ColorDrawable) lBackground;
                int lColor = lColorDrawable.getColor();
                bigCanvas.drawColor(lColor);
            }
            for (int i = 0; i < size; i++) {
                Bitmap bitmap = bitmapCache.get(String.valueOf(i));
                if (bitmap == null) {
                    continue;
                }
                bigCanvas.drawBitmap(bitmap, 0f, iHeight, paint);
                iHeight += bitmap.getHeight();
                bitmap.recycle();
            }
        }
        return bigBitmap;
    }

    public void saveImageToGallery(Context context, Bitmap bitmap) {
        // Uses a single images folder under the app cache: it is created if missing, otherwise
        // emptied, so only the newest screenshot remains.
        File rootFile = new File(getCacheDir(), "images/");
        if (!rootFile.exists()) {
            rootFile.mkdir();
        } else {
            FileUtils.deleteAllInDir(rootFile);
        }
        // The current time in milliseconds makes the file name, e.g. 1700000000000.jpg.
        String fileName = System.currentTimeMillis() + ".jpg";
        file = new File(rootFile, fileName);
        FileOutputStream foStream = null;
        try {
            foStream = new FileOutputStream(file);
            // JPEG at quality 100; JPEG has no alpha, so transparent areas are not kept.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, foStream);
            foStream.flush();
            foStream.close();
        } catch (FileNotFoundException e) {
            // On a write failure the loading state is cleared and execution still continues to the
            // result step below.
            setLoadingComplete();
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            setLoadingComplete();
        } finally {
            // Closing again is harmless for a stream the try block already closed, and it covers
            // streams left open when compress or flush threw.
            if (foStream != null) {
                try {
                    foStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        //截图成功
        Intent intent = new Intent();
        // Reached after success or a caught failure; getFileUri returns null if the file does not
        // exist, and that value is what the caller receives under "value".
        uri = getFileUri(this, file);
        intent.putExtra("value", uri);
        // RESULT_OK plus the Uri goes to the caller that started this activity for a result, then
        // finish closes the screen.
        setResult(Activity.RESULT_OK, intent);
        setLoadingComplete();
        finish();
    }

    /**
     * Returns null for a null or missing file. On Android N and later it returns a content Uri
     * through FileProvider, whose authority must match a provider that exposes this cache path, or
     * getUriForFile throws IllegalArgumentException; on older versions it returns a plain file
     * Uri.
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
     * Left empty: this screen takes no injected dependencies.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

}
