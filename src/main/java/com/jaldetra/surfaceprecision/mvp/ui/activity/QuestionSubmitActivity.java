/*
 * A feedback form screen. The user enters a required description and a required contact, may pick
 * up to four images, and submits through the injected UserPresenter. Each picked image is uploaded
 * right after selection. A response with request type 47 writes the returned path into the cut
 * path of the matching entry, and on submit only those cut paths are sent as a JSON list. When
 * media permission is held, submit first zips the log folder and uploads it, and the type 4
 * callback then sends the feedback with the returned path. The description, contact and JSON list
 * are kept in fields between submit and that callback, so the callback relies on submit having run
 * first.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.jaldetra.surfaceprecision.MainApplication;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.base.SuperActivity;
import com.jaldetra.surfaceprecision.app.utils.DataUtil;
import com.jaldetra.surfaceprecision.app.utils.GetDateUtil;
import com.jaldetra.surfaceprecision.app.utils.LogUtil;
import com.jaldetra.surfaceprecision.app.utils.PermissionUtil;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.ThemeHelper;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jaldetra.surfaceprecision.calc.GlideEngine;
import com.jaldetra.surfaceprecision.mvp.contract.UserContract;
import com.jaldetra.surfaceprecision.mvp.di.component.DaggerUserComponent;
import com.jaldetra.surfaceprecision.mvp.di.module.UserModule;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;
import com.jaldetra.surfaceprecision.mvp.model.response.RegisterOrLoginResponse;
import com.jaldetra.surfaceprecision.mvp.model.response.SerCalResp;
import com.jaldetra.surfaceprecision.mvp.model.response.UserOperatingResponse;
import com.jaldetra.surfaceprecision.mvp.presenter.UserPresenter;
import com.jaldetra.surfaceprecision.mvp.ui.adapter.QuestionImgPickAdapter;
import com.jaldetra.surfaceprecision.widget.RecycleViewDivider;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mars.xlog.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import timber.log.Timber;

/**
 * : 问题具体提交界面
 */
public class QuestionSubmitActivity extends SuperActivity<UserPresenter> implements UserContract.View, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {
    /**
     * TAKE_PHOTO and CROP_PHOTO are passed to startActivityForResult. ReqTakePhoto and ReqImgPick
     * are permission request codes that onRequestPermissionsResult matches.
     */
    public static final int TAKE_PHOTO = 1;
    public static final int CROP_PHOTO = 2;
    public static final int CHOOSE_PHOTO = 3;
    public static final int ReqTakePhoto = 4;
    public static final int ReqImgPick = 5;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.et_question_content)
    AppCompatEditText etQuestionContent;
    @BindView(R.id.tips_question_img)
    AppCompatTextView tipsQuestionImg;
    @BindView(R.id.rcy_question_img_pick)
    RecyclerView rcyQuestionImgPick;
    @BindView(R.id.root_input)
    TextInputLayout rootInput;
    @BindView(R.id.et_feedback_connect)
    AppCompatEditText etFeedbackConnect;
    @BindView(R.id.btn_question_submit)
    AppCompatButton btnQuestionSubmit;
    @BindView(R.id.countTv)
    AppCompatTextView countTv;
    @BindView(R.id.title_req_tips)
    AppCompatTextView required;
    @BindView(R.id.enterEmail)
    AppCompatTextView enterEmail;
    /**
     * Bottom sheet with camera, album and cancel choices, built once in initBottomSheetDialog,
     * whose clicks go to onClick.
     */
    private BottomSheetDialog btsDialog;
    /**
     * Output URI handed to the camera app, always pointing at photoFile.
     */
    private Uri mImageUri;
    /**
     * One fixed file, out_image.jpg in the external cache dir, so each capture overwrites the one
     * before.
     */
    private File photoFile;
    private QuestionImgPickAdapter pickAdapter;
    /**
     * Backing list of the image grid; while fewer than four images are picked, it ends with a
     * placeholder entry whose mime type is "76".
     */
    private List<LocalMedia> urls;
    private int curPos;
    /**
     * The "type" extra of the starting intent, or -1 when absent, passed unchanged to every
     * feedback call.
     */
    private int intentType;
    /**
     * Path of xLog.zip in the internal cache dir; the zip is rebuilt on each submit and deleted
     * after the type 4 response.
     */
    private String uploadFilePath;
    private String uploadPath;
    private String photo;
    /**
     * 0 when no user id is saved; a positive value prefills the contact field and names the file
     * in getOssUploadPath.
     */
    private long uid;
    private AlertDialog alertDialog;
    /**
     * content, strEntity and contact are captured on submit and read again by the response
     * callback, which sends the feedback later.
     */
    private String content;
    private String strEntity;
    private String contact;
    /**
     * Set from the media permission check in initData and updated by the album permission result;
     * it decides whether submit uploads logs first.
     */
    private boolean hasPermisson = false;
    private MainApplication application;
    private int color;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The theme is set here, before the layout id is returned.
        color = SpHelper.getThemeColor();
        setTheme(ThemeHelper.getInputStyle(SpHelper.getThemeRezColor()));
        return R.layout.act_question_submit;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The counter text is refreshed by the text watcher added below; nothing here stops input
        // past 500.
        countTv.setText("0" + "/500");
        Log.i(TAG, "initData");
        toolbarTitle.setText(ViewUtil.getTransText("title_feedback_question_submit", QuestionSubmitActivity.this, R.string.title_feedback_question_submit));
        required.setText(ViewUtil.getTransText("key_required", QuestionSubmitActivity.this, R.string.key_required));
        etQuestionContent.setHint(ViewUtil.getTransText("tips_question_submit_hint", QuestionSubmitActivity.this, R.string.tips_question_submit_hint));
        tipsQuestionImg.setText(ViewUtil.getTransText("tips_question_img", QuestionSubmitActivity.this, R.string.tips_question_img));
        enterEmail.setText(ViewUtil.getTransText("enter_contact", QuestionSubmitActivity.this, R.string.enter_contact));
        etFeedbackConnect.setHint(ViewUtil.getTransText("enter_email", QuestionSubmitActivity.this, R.string.enter_email));
        btnQuestionSubmit.setText(ViewUtil.getTransText("submit", QuestionSubmitActivity.this, R.string.submit));
        // Only reads the permission state; no prompt is shown at start.
        requestPermission();
        photoFile = new File(getExternalCacheDir(), "out_image.jpg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //大于等于7.0使用此方法
            mImageUri = FileProvider.getUriForFile(this, "com.jaldetra.surfaceprecision.cameraalbum.fileprovider", photoFile);
        } else {
            //小于7.0使用此方法
            mImageUri = Uri.fromFile(photoFile);
        }
        SpHelper.getThemeColor();
        // The list starts with only the placeholder, so the grid first shows just the add tile.
        urls = new ArrayList<>();
        intentType = getIntent().getIntExtra("type", -1);
        application = (MainApplication) getApplication();
        LocalMedia localMedia = new LocalMedia();
        localMedia.setMimeType("76");
        urls.add(localMedia);
        pickAdapter = new QuestionImgPickAdapter(urls);
        // Four columns, matching the picker's limit of four images.
        rcyQuestionImgPick.setLayoutManager(new StaggeredGridLayoutManager(4, OrientationHelper.VERTICAL));
        rcyQuestionImgPick.setAdapter(pickAdapter);
        RecycleViewDivider itemDecoration = new RecycleViewDivider(QuestionSubmitActivity.this, LinearLayoutManager.VERTICAL, SizeUtils.dp2px(10), ContextCompat.getColor(this, R.color.color_mine_footer_bg));
        rcyQuestionImgPick.addItemDecoration(itemDecoration);
        pickAdapter.setOnItemClickListener(this);
        pickAdapter.setOnItemChildClickListener(this);
        initBottomSheetDialog();
        // Defaults to 0 when no uid is saved, which skips the email prefill.
        uid = SPUtils.getInstance().getLong("uid", 0);
        if (uid > 0) {
            //有用户登录
            etFeedbackConnect.setText(SPUtils.getInstance().getString("email"));
        }
        // The button only changes colour here: grey when the description is empty, the theme
        // colour otherwise. It stays clickable, and onViewClicked does the emptiness check.
        etQuestionContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    btnQuestionSubmit.setBackgroundDrawable(ThemeHelper.getShape(SpHelper.getThemeColor(), SizeUtils.dp2px(25)));
                } else {
                    btnQuestionSubmit.setBackgroundDrawable(ThemeHelper.getShape(Color.parseColor("#bcbcbc"), SizeUtils.dp2px(25)));
                }
                int length = s.length();
                countTv.setText(length + "" + "/500");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Forces buffered log output to be written, so the log files are current if they are
        // zipped on submit; a failure is only logged.
        try {
            Log.appenderFlush(true);
        } catch (Exception e) {
            Log.v("appenderFlush--fail", e.toString());
        }
    }

    /**
     * A check, not a request: hasPermisson stays false until the album permission is granted
     * later.
     */
    private void requestPermission() {
        hasPermisson = PermissionUtil.checkMediaPermission(this);
    }


    /**
     * All three sheet views share this activity as click listener, so onClick tells them apart by
     * view id.
     */
    private void initBottomSheetDialog() {//初始化dialog
        btsDialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_phone, null);
        AppCompatTextView phoneCamera = view.findViewById(R.id.take_phone_by_camera);
        AppCompatTextView phoneAlbum = view.findViewById(R.id.take_phone_by_album);
        AppCompatTextView phoneCancel = view.findViewById(R.id.take_phone_cancel);
        phoneCamera.setText(ViewUtil.getTransText("take_phone_by_camera", QuestionSubmitActivity.this, R.string.take_phone_by_camera));
        phoneAlbum.setText(ViewUtil.getTransText("take_phone_by_album", QuestionSubmitActivity.this, R.string.take_phone_by_album));
        phoneCancel.setText(ViewUtil.getTransText("cancel", QuestionSubmitActivity.this, R.string.cancel));
        phoneCamera.setOnClickListener(this);
        phoneAlbum.setOnClickListener(this);
        phoneCancel.setOnClickListener(this);
        btsDialog.setContentView(view);
    }

    /**
     * The description is checked before the contact; whichever is empty first shows its toast and
     * stops, so nothing is uploaded or sent.
     */
    @OnClick(R.id.btn_question_submit)
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_question_submit) {
            //提交用户反馈
            content = etQuestionContent.getEditableText().toString();
            contact = etFeedbackConnect.getEditableText().toString();
            if (StringUtils.isEmpty(content)) {
                //提交时需要输入问题描述
                ToastUtils.showShort(ViewUtil.getTransText("warn_quest_input", QuestionSubmitActivity.this, R.string.warn_quest_input));
                return;
            }
            if (StringUtils.isEmpty(contact)) {
                //未输入联系方式
                ToastUtils.showShort(ViewUtil.getTransText("enter_email", QuestionSubmitActivity.this, R.string.enter_email));
                return;
            }
            ArrayList<String> imageList = new ArrayList<>();
            List<LocalMedia> data = pickAdapter.getData();
            if (data.size() > 0) {
                for (LocalMedia media : data) {
                    // Only entries with a cut path are sent. The add tile never gets one here. An
                    // image whose upload has not finished has none yet and is not sent.
                    if (!StringUtils.isEmpty(media.getCutPath())) {
                        imageList.add(media.getCutPath());
                    }
                }
            }
            // Two uploaded images give a two-element JSON string array of their returned paths; no
            // images give "[]".
            Gson gson = new Gson();
            strEntity = gson.toJson(imageList);
            // With media permission the log zip is uploaded first and feedback waits for its
            // callback; without it, feedback goes out at once with an empty log path.
            if (hasPermisson) {
                upLoadFile();
            } else {
                mPresenter.feedback(uid, intentType, 0, content, strEntity, "", SPUtils.getInstance().getString("country"), contact);
            }
        }
    }

    /**
     * Builds a fresh zip of the log folder and uploads it. If zipping returns false or throws, the
     * zip is deleted, so the existence check below falls back to sending feedback directly.
     */
    private void upLoadFile() {
        try {
            String mars_log_path = SPUtils.getInstance().getString("mars_log_Path");
            Timber.e("QuestionSubmitActivity日记文件夹的路径 " + mars_log_path);
            uploadFilePath = getCacheDir() + File.separator + "xLog.zip";
            // Removes the zip from an earlier submit so stale logs are not sent.
            boolean b = FileUtils.delete(uploadFilePath);
            LogUtil.logV(TAG, "QuestionSubmitActivity删除上一个日记文件" + b);
            // The empty file makes the existence check below pass, so zipping is attempted.
            FileUtils.createOrExistsFile(uploadFilePath);

            //压缩日志
            if (FileUtils.isFileExists(uploadFilePath)) {
                boolean zipped = false;
                try {
                    zipped = ZipUtils.zipFile(mars_log_path, uploadFilePath);
                } catch (Exception e) {

                }
                if (!zipped) {
                    FileUtils.delete(uploadFilePath);
                }
            }

            // Still present only when zipping succeeded.
            if (FileUtils.isFileExists(uploadFilePath)) {
                mPresenter.uploadLog(FileUtils.getFileByPath(uploadFilePath));
            } else {
                // zip文件不存在，直接传给后台
                mPresenter.feedback(uid, intentType, 0, content, strEntity, "", SPUtils.getInstance().getString("country"), contact);
            }
        } catch (Exception e) {

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picture selector result is handled; other request codes fall through without
        // effect.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            List<LocalMedia> selectedList = PictureSelector.obtainMultipleResult(data);
            // The new selection replaces the whole list, so previously picked images drop out
            // unless they are selected again.
            urls.clear();
            urls.addAll(selectedList);
            // Example: two images selected give three entries, two images and the add tile; four
            // selected give no add tile, so no more can be added.
            if (urls.size() < 4) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setMimeType("76");
                urls.add(localMedia);//解决重新选择时第一个item不显示加号
            }
            pickAdapter.setNewData(urls);
            // 例如 LocalMedia 里面返回三种path
            // 1.media.getPath(); 为原图path
            // 2.media.getCutPath(); 为裁剪后path，需判断media.isCut();是否为true
            // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
            // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
            for (LocalMedia media : selectedList) {
                if (!media.getMimeType().equals("76")) {
                    mPresenter.uploadPhoto2(media.getCompressPath());
                    media.setCutPath(null);
                }
            }
        }
    }

    /**
     * Removes the tapped entry. If the last remaining entry is then a real image, a placeholder is
     * appended; for example, deleting one of four images leaves three images and the add tile.
     * When the list ends up empty, no tile is added.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        //点击delete
        pickAdapter.remove(position);
        if (!pickAdapter.getData().isEmpty()) {
            LocalMedia localMedia = pickAdapter.getItem(pickAdapter.getData().size() - 1);
            if (localMedia != null) {
                if (!localMedia.getMimeType().equals("76")) {
                    //判断是否多选达到最大值
                    LocalMedia bean = new LocalMedia();
                    bean.setMimeType("76");
                    pickAdapter.addData(bean);//解决重新选择时第一个item不显示加号
                }
            }
        }
    }

    private void starImagePick() {
        // Opens a multi-select gallery limited to four images, with compression at quality 80 and
        // no cropping. The result comes back to onActivityResult under
        // PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(QuestionSubmitActivity.this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .isWeChatStyle(false)// 是否开启微信图片选择风格
                .setLanguage(DataUtil.getImageRes())// 设置语言
                .isWithVideoImage(false)// 图片和视频是否可以同选,只在ofAll模式下有效
                .isMaxSelectEnabledMask(true)
                .maxSelectNum(4)// 最大图片选择数量
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(true)// 未选择数据时点击按钮是否可以返回
                .closeAndroidQChangeWH(true)
                .isAndroidQTransform(true)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//设置屏幕方向
                .selectionMode(PictureConfig.MULTIPLE) // 多选 or 单选PictureConfig.SINGLE PictureConfig.MULTIPLE
                .isSingleDirectReturn(true)// 单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                .isPreviewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .isEnableCrop(false)// 是否裁剪
                .isCompress(true)// 是否压缩true or false
                .compressQuality(80)// 图片压缩后输出质量 0~ 100
                .synOrAsy(false)//同步true或异步false 压缩
                .hideBottomControls(true)// 是否隐藏uCrop工具栏
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .isOpenClickSound(true)// 是否开启点击声音
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * Only the placeholder reacts to taps; image entries do nothing. Permission is checked again
     * on each tap, and when it is missing the picker opens from onRequestPermissionsResult after a
     * grant.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        LocalMedia bean = pickAdapter.getItem(position);
        if (bean != null) {
            if (bean.getMimeType().equals("76")) {
                boolean checkMediaPermission = PermissionUtil.checkMediaPermission(this);
                if (checkMediaPermission) {
                    //跳转并设置最大选择图片数
                    starImagePick();
                } else {
                    ActivityCompat.requestPermissions(this, PermissionUtil.getPermissionAlbum(), ReqImgPick);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Without camera permission, a request is made under ReqTakePhoto, and takePhoto runs
            // from the permission callback once it is granted.
            case R.id.take_phone_by_camera:
                //是否需去拍照权限
                if (PermissionUtil.checkCamerPermisson(this)) {
                    takePhoto();
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA}, ReqTakePhoto);
                }
                break;
            case R.id.take_phone_by_album:
                // ACTION_PICK on external images; when no app can handle it, nothing is started.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                //判断系统中是否有处理该Intent的Activity
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(intent, CROP_PHOTO);
                }
                break;
        }
        // Runs for every click, cancel included, so the sheet always closes.
        btsDialog.dismiss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked for both request codes.
        if (requestCode == ReqTakePhoto) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            }
        }
        // Granting here also sets hasPermisson, so the next submit zips and uploads logs first.
        if (requestCode == ReqImgPick) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                hasPermisson = true;
                starImagePick();
            } else {
                hasPermisson = false;
                ToastUtils.showLong(R.string.warn_miss_camera_storage_permission);
            }
        }

    }

    /**
     * Rebuilds the output URI on every call. On 7.0 and later, read and write URI grants let the
     * camera app write into photoFile through the content URI.
     */
    private void takePhoto() {
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mImageUri = FileProvider.getUriForFile(this, getPackageName() + ".cameraalbum.fileprovider", photoFile);
            takePhotoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            takePhotoIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            mImageUri = Uri.fromFile(photoFile);
        }
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
        startActivityForResult(takePhotoIntent, TAKE_PHOTO);
    }

    /**
     * Builds "app/<year-month>/<millis>/<name>.jpg", where the name is the uid when positive and a
     * random UUID otherwise. Example: uid 42 at time t gives "app/<year-month of t>/t/42.jpg".
     */
    public String getOssUploadPath() {
        String fileLastName;
        String firstUUID = UUID.randomUUID().toString();
        String fileFirstName = firstUUID;
        long nowTime = System.currentTimeMillis();
        if (uid > 0) {
            fileFirstName = String.valueOf(uid);
        }
        fileLastName = fileFirstName;
        return "app/" + GetDateUtil.getYearMonth(nowTime) + "/" + nowTime + "/" + fileLastName + ".jpg";
    }

    /**
     * Loading state is handed to SuperActivity's setLoading and setLoadingComplete.
     */
    @Override
    public void showLoading() {
        this.setLoading();
    }

    @Override
    public void hideLoading() {
        this.setLoadingComplete();
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void getCalDataSuccess(SerCalResp serCalResp) {

    }

    @Override
    public void getUnknowDataList(@NonNull RegisterOrLoginResponse registerOrLoginResponse) {
    }

    @Override
    public void onUploadWeightSuccess(@NonNull WeightInfo weightInfo, int requestType) {
    }

    @Override
    public void uploadPhotoFailure() {

    }

    /**
     * Dispatches on requestType. Types 4 and 5 send the feedback using the fields stored on
     * submit, type 47 records an image's uploaded path, type 2 copies uploadPath into photo, and
     * any other type shows the success dialog.
     */
    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse response, int requestType) {
        if (requestType == 2) {
            photo = uploadPath;
        } else if (requestType == 4) {
            //删除zip
            if (FileUtils.isFileExists(uploadFilePath)) {
                FileUtils.delete(uploadFilePath);
            }
            List<File> files = FileUtils.listFilesInDir(SPUtils.getInstance().getString("mars_log_Path"));
            if (files != null) {
                for (File file : files) {
                }
            }
            mPresenter.feedback(uid, intentType, 0, content, strEntity, response.getPath(), SPUtils.getInstance().getString("country"), contact);
        } else if (requestType == 5) {
            mPresenter.feedback(uid, intentType, 0, content, strEntity, "", SPUtils.getInstance().getString("country"), contact);
        } else if (requestType == 47) {
            List<LocalMedia> data = pickAdapter.getData();
            if (data != null && response != null) {
                String localPath = response.getLocalPath();
                String path = response.getPath();
                for (LocalMedia media : data) {
                    if (!TextUtils.isEmpty(localPath) && !TextUtils.isEmpty(media.getCompressPath())) {
                        if (localPath.equals(media.getCompressPath())) {
                            media.setCutPath(path);
                        }
                    }
                }
            }
        } else {
            showDialog();
        }
    }

    /**
     * Both buttons finish the activity, so either choice closes the form.
     */
    private void showDialog() {//反馈成功后弹出提示框
        new MaterialDialog.Builder(this)
                .theme(Theme.LIGHT)
                .content(ViewUtil.getTransText("feedback_succeseful", QuestionSubmitActivity.this, R.string.feedback_succeseful))
                .negativeText(ViewUtil.getTransText("cancel", QuestionSubmitActivity.this, R.string.cancel))
                .onNegative((dialog, which) -> finish())
                .positiveText(ViewUtil.getTransText("confirm", QuestionSubmitActivity.this, R.string.confirm))
                .onPositive((dialog, which) -> finish())
                .show();
    }

    @Override
    protected void onDestroy() {
        // Dismisses and clears alertDialog before super.onDestroy when one is set.
        if (null != alertDialog) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        super.onDestroy();
    }
}
