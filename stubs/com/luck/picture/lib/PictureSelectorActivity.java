// Stand-in for PictureSelector's gallery screen (not served here): built in code, it lists the
// device's pictures (MediaStore, else the Pictures and DCIM folders), lets the user tick up to
// maxSelectNum, crops (centre, to the asked aspect ratio) and compresses the chosen files into
// the cache folder as asked, and returns them as LocalMedia in the result Intent.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends Activity {
    private final List<LocalMedia> all = new ArrayList<>();
    private final List<LocalMedia> picked = new ArrayList<>();
    private PictureSelectionModel cfg;
    private BaseAdapter adapter;
    private Button ok;
    private int cell;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cfg = PictureSelectionModel.current != null ? PictureSelectionModel.current : new PictureSelectionModel(this);
        setRequestedOrientation(cfg.orientation);
        load();
        cell = getResources().getDisplayMetrics().widthPixels / Math.max(1, cfg.spanCount);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> finish());
        ok = new Button(this);
        ok.setOnClickListener(v -> done());
        bar.addView(cancel);
        bar.addView(new View(this), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(ok);
        GridView grid = new GridView(this);
        grid.setNumColumns(Math.max(1, cfg.spanCount));
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return all.size();
            }

            @Override
            public Object getItem(int position) {
                return all.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return cellView(all.get(position));
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((p, v, position, id) -> toggle(all.get(position)));
        root.addView(bar);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        update();
    }

    private View cellView(LocalMedia m) {
        FrameLayout f = new FrameLayout(this);
        f.setLayoutParams(new AbsListView.LayoutParams(cell, cell));
        ImageView iv = new ImageView(this);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (cfg.engine != null) {
            cfg.engine.loadGridImage(this, m.getPath(), iv);
        } else {
            iv.setImageBitmap(decode(m.getPath(), cell));
        }
        f.addView(iv, new FrameLayout.LayoutParams(cell, cell));
        int n = picked.indexOf(m);
        if (n >= 0) {
            TextView badge = new TextView(this);
            badge.setText(String.valueOf(n + 1));
            badge.setTextColor(Color.WHITE);
            badge.setBackgroundColor(0xFF2196F3);
            badge.setPadding(12, 4, 12, 4);
            f.addView(badge, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        } else if (cfg.maxSelectMask && picked.size() >= cfg.maxSelectNum) {
            f.setAlpha(0.4f);
        }
        return f;
    }

    private void toggle(LocalMedia m) {
        if (!picked.remove(m)) {
            if (cfg.selectionMode == PictureConfig.SINGLE) {
                picked.clear();
                picked.add(m);
                if (cfg.singleDirectReturn) {
                    done();
                    return;
                }
            } else if (picked.size() < cfg.maxSelectNum) {
                picked.add(m);
            }
        }
        update();
    }

    private void update() {
        adapter.notifyDataSetChanged();
        ok.setText(getString(android.R.string.ok) + " (" + picked.size() + "/" + cfg.maxSelectNum + ")");
        ok.setEnabled(cfg.returnEmpty || !picked.isEmpty());
    }

    private void done() {
        ArrayList<LocalMedia> result = new ArrayList<>();
        for (int i = 0; i < picked.size(); i++) {
            LocalMedia m = picked.get(i);
            String src = m.getPath();
            try {
                if (cfg.crop) {
                    m.setCutPath(crop(src, i));
                    src = m.getCutPath();
                }
                if (cfg.compress) {
                    m.setCompressPath(new File(src).length() <= cfg.minimumCompressKb * 1024L ? src
                            : save(decode(src, 1280), "COMPRESS_", i, cfg.compressQuality));
                }
            } catch (IOException e) {
                android.util.Log.e("PictureSelector", "cannot process " + src, e);
                continue;
            }
            result.add(m);
        }
        PictureSelectionModel.current = null;
        setResult(RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, result));
        finish();
    }

    /**
     * Crops the centre of each picture to the asked aspect ratio on its own, with no crop screen,
     * unlike PictureSelector, whose crop option opens an editor where the user frames the crop.
     */
    private String crop(String path, int index) throws IOException {
        Bitmap bm = decode(path, 2048);
        if (bm != null && cfg.aspectX > 0 && cfg.aspectY > 0) {
            int w = bm.getWidth(), h = bm.getHeight();
            int cw = (int) Math.min(w, (long) h * cfg.aspectX / cfg.aspectY);
            int ch = (int) Math.min(h, (long) cw * cfg.aspectY / cfg.aspectX);
            bm = Bitmap.createBitmap(bm, (w - cw) / 2, (h - ch) / 2, Math.max(1, cw), Math.max(1, ch));
        }
        return save(bm, "CROP_", index, cfg.cropQuality);
    }

    private String save(Bitmap bm, String prefix, int index, int quality) throws IOException {
        if (bm == null) {
            throw new IOException("not a decodable image");
        }
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        File out = new File(dir, prefix + System.currentTimeMillis() + "_" + index + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bm.compress(Bitmap.CompressFormat.JPEG, quality, os);
        }
        return out.getPath();
    }

    /** Decodes a file, halving its size until its longer side is at most maxSide. */
    private static Bitmap decode(String path, int maxSide) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        int sample = 1;
        while (Math.max(o.outWidth, o.outHeight) / sample > maxSide) {
            sample *= 2;
        }
        o.inJustDecodeBounds = false;
        o.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, o);
    }

    private void load() {
        String[] cols = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE};
        try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cols,
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            while (c != null && c.moveToNext()) {
                add(c.getString(0), c.getString(1));
            }
        } catch (RuntimeException e) {
            android.util.Log.w("PictureSelector", "no media store here, listing the picture folders", e);
        }
        if (all.isEmpty()) {
            scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
            scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
            all.sort((a, b) -> Long.compare(new File(b.getPath()).lastModified(), new File(a.getPath()).lastModified()));
        }
    }

    private void scan(File dir) {
        File[] files = dir.listFiles();
        for (File f : files != null ? files : new File[0]) {
            String ext = f.getName().substring(f.getName().lastIndexOf('.') + 1).toLowerCase();
            if (f.isDirectory()) {
                scan(f);
            } else if (ext.matches("jpe?g|png|webp|gif|bmp")) {
                add(f.getPath(), "image/" + (ext.equals("jpg") ? "jpeg" : ext));
            }
        }
    }

    private void add(String path, String mime) {
        if (path != null && mime != null && mime.startsWith("image/") && (cfg.gif || !mime.equals("image/gif"))
                && new File(path).isFile()) {
            LocalMedia m = new LocalMedia();
            m.setPath(path);
            m.setMimeType(mime);
            all.add(m);
        }
    }
}
