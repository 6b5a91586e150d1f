/*
 * Shows the account screen: the stored email, a version label, the devices bound to the current
 * account and a footer of action rows. Each time the fragment becomes visible, and on
 * addDevSuccess, it reloads the account, bound devices and user from local storage. It builds the
 * adapter and footer once, then only refreshes them, styling the add-device row by whether the
 * list is empty. Adding a device must pass Bluetooth permission, Bluetooth on and, on Android
 * 10–11, location on, resuming through onRequestPermissionsResult (995) and onActivityResult
 * (993). Logout runs through the injected LoginPresenter, and success clears stored session data
 * and local tables.
 */
package com.jaldetra.surfaceprecision.mvp.ui.fragment;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.base.SurperFragment;
import com.jaldetra.surfaceprecision.app.utils.AccountHelper;
import com.jaldetra.surfaceprecision.app.utils.GpsUtils;
import com.jaldetra.surfaceprecision.app.utils.PermissionUtil;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jaldetra.surfaceprecision.dao.GreenDaoManager;
import com.jaldetra.surfaceprecision.devicemgr.WLDeviceMgr;
import com.jaldetra.surfaceprecision.mvp.contract.LoginContract;
import com.jaldetra.surfaceprecision.mvp.di.component.DaggerLoginComponent;
import com.jaldetra.surfaceprecision.mvp.di.module.LoginModule;
import com.jaldetra.surfaceprecision.mvp.model.entity.AccountInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.BindInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.User;
import com.jaldetra.surfaceprecision.mvp.model.response.RegisterOrLoginResponse;
import com.jaldetra.surfaceprecision.mvp.model.response.VerifyCodeResponse;
import com.jaldetra.surfaceprecision.mvp.presenter.LoginPresenter;
import com.jaldetra.surfaceprecision.mvp.ui.activity.AddDeviceActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.DeviceDetailActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.LoginActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.MainActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.ModifyPswActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.MyDeviceActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.QuestionFeedbackActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.SystemSettingActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.UserListActivity;
import com.jaldetra.surfaceprecision.mvp.ui.adapter.MyDeviceListAdapter;
import com.jaldetra.surfaceprecision.widget.RcyLine;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.List;

/**
 * Acts as the LoginContract view, so the presenter's logout result lands in onDataSuccess, and as
 * the item-click listener for the bound-device list.
 */
public class MineFragment   extends SurperFragment<LoginPresenter> implements LoginContract.View , BaseQuickAdapter.OnItemClickListener {


    /**
     * Set by gatherData from the account uid and its active suid.
     */
    private User mUser;
    /**
     * Set to true whenever the add-device flow sends the user to GpsHelpActivity because location
     * services are off.
     */
    private boolean isGoingGpsSetting;

    @BindView(R.id.mine_email)
    AppCompatTextView mineEmail;
    @BindView(R.id.mine_login_out)
    AppCompatTextView mineLoginOut;
    @BindView(R.id.mine_account_manager)
    AppCompatTextView mineAccountManager;

    private MaterialDialog mDialog;


    /**
     * Created once by initAdapter; whether it is null is how onSupportVisible and addDevSuccess
     * tell a first build from a refresh.
     */
    private MyDeviceListAdapter mAdapter;
    /**
     * Footer holding the add-device row and the action rows. add, the three titles, addDevRoot,
     * addIv and the ll* rows all point into it and stay null until initAdapter runs, so
     * fillUserInfo and the restyling branches must come after it.
     */
    private View mFootView;
    @BindView(R.id.mine_rcy)
    RecyclerView mineRcy;
    private AppCompatTextView add,userListTitle,settingTitle,faqTitle;
    private LinearLayoutCompat addDevRoot;

    private LinearLayoutCompat llUserManager;
    private LinearLayoutCompat llSetting;
    private LinearLayoutCompat llAboutUs;
    private AppCompatImageView addIv;

    /**
     * Current account from AccountHelper, refreshed by gatherData and passed whole to
     * UserListActivity.
     */
    private AccountInfo accountInfo;

    /**
     * Devices bound to accountInfo's uid, replaced on each gatherData and shared by the adapter
     * and the add-device row styling.
     */
    private List<BindInfo> bindInfos;

    @BindView(R.id.mineVersion)
    AppCompatTextView mineVersion;

    private String accountManager,userManager,appSetting,abvout,addDev,log_out;


    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

        // Builds the login component with a LoginModule bound to this view and injects mPresenter,
        // so the presenter can call back into this fragment.
        DaggerLoginComponent
                .builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);



    }

    /**
     * The arguments bundle is empty; nothing in this class reads from it.
     */
    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_new_mine, container, false);
    }

    @Override
    public void setData(@Nullable Object data) {

    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        // The email is read from shared preferences on every show, so a value changed elsewhere
        // appears when the fragment returns.
        mineEmail.setText(SPUtils.getInstance().getString("email"));
        String version = ViewUtil.getTransText("version",getContext(),R.string.version);
        version = version +":" ;
        // The label is "App", the translated version word, a colon, then 1.1.1; with the
        // translation "Version" it reads "AppVersion:1.1.1".
        mineVersion.setText("App"+version+"1.1.1");

        // gatherData must run first, because both branches below read bindInfos.
        gatherData();
        if (mAdapter == null){
            initAdapter();
        } else{
           // On later shows the existing adapter and a layout manager are attached only if the
           // RecyclerView lacks them; a new adapter is never created here.
           if (mineRcy.getAdapter()==null) mineRcy.setAdapter(mAdapter);
           if ( mineRcy.getLayoutManager() ==null) mineRcy.setLayoutManager(new LinearLayoutManager(getContext()));

            // With an empty list the add-device row gets the gradient background and white text
            // and icon; otherwise it is transparent with blue text and icon. initAdapter and
            // addDevSuccess apply the same rule.
            if (bindInfos.isEmpty()) {
                addDevRoot.setBackgroundResource(R.drawable.shape_mine_dev_gradient);
                add.setTextColor(Color.WHITE);
                addIv.setColorFilter(Color.WHITE);

            }else {
                addDevRoot.setBackgroundColor(Color.TRANSPARENT);
                add.setTextColor(ContextCompat.getColor(getContext(), R.color.login_text_blue));
                addIv.setColorFilter(ContextCompat.getColor(getContext(), R.color.login_text_blue));
            }

            mAdapter.setNewData(bindInfos);

        }


        // Sets footer titles, so it must follow initAdapter, which creates those views.
        fillUserInfo();




    }

    /**
     * Reloads and redraws the list after a device is added, like the refresh in onSupportVisible
     * but without reattaching the adapter or layout manager or updating the email and version.
     */
    public void addDevSuccess(){
        gatherData();
        if (mAdapter == null){
            initAdapter();
        } else{
            if (bindInfos.isEmpty()) {
                addDevRoot.setBackgroundResource(R.drawable.shape_mine_dev_gradient);
                add.setTextColor(Color.WHITE);
                addIv.setColorFilter(Color.WHITE);

            }else {
                addDevRoot.setBackgroundColor(Color.TRANSPARENT);
                add.setTextColor(ContextCompat.getColor(getContext(), R.color.login_text_blue));
                addIv.setColorFilter(ContextCompat.getColor(getContext(), R.color.login_text_blue));
            }

            mAdapter.setNewData(bindInfos);

        }


        fillUserInfo();



    }


    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        Log.i(TAG,"我的页面隐藏");
    }

    /**
     * Applies translated text from ViewUtil.getTransText, given a key and a string resource, to
     * the logout and change-password labels and the three footer titles.
     */
    private void fillUserInfo(){
          log_out = ViewUtil.getTransText("log_out",getContext(),R.string.log_out);
          mineLoginOut.setText(log_out);
          userListTitle.setText(ViewUtil.getTransText("user_manager_key",getContext(),R.string.user_manager_key));
          settingTitle.setText(ViewUtil.getTransText("system_setting",getContext(),R.string.system_setting));
          faqTitle.setText(ViewUtil.getTransText("feedback",getContext(),R.string.feedback));
          mineAccountManager.setText(ViewUtil.getTransText("change_password",getContext(),R.string.change_password));

    }

    /**
     * The account loads first because its uid, and its active suid for the user, select which
     * bound devices and which user are read.
     */
    private void gatherData(){
        accountInfo = AccountHelper.loadAccount();
        bindInfos = GreenDaoManager.loadAccountBindDevices(accountInfo.getUid() );
        mUser = GreenDaoManager.loadUser(accountInfo.getUid(),accountInfo.getActive_suid());
        Log.i(TAG,"gatherData ->"+accountInfo.toString());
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
    public void showLoading() {

        setLoading();
    }

    @Override
    public void hideLoading() {

        setLoadingComplete();

    }


    /**
     * Builds the footer, styles the add-device row from bindInfos, wires the adapter into the
     * RecyclerView and attaches every footer click handler; callers run it only while mAdapter is
     * null.
     */
    private void initAdapter(){
        // Inflated without a parent because the adapter, not a layout, hosts it as a footer.
        mFootView = LayoutInflater.from(getContext()). inflate(R.layout.footer_mine_dev_add,null,false);
         add = mFootView.findViewById(R.id.footer_goto_add_dev);
        userListTitle = mFootView.findViewById(R.id.mine_user_list_tv);
        settingTitle = mFootView.findViewById(R.id.mine_setting_tv);
        faqTitle = mFootView.findViewById(R.id.mine_faq_tv);
         addDevRoot = mFootView.findViewById(R.id.root_footer_goto_add_dev);
         addIv = mFootView.findViewById(R.id.footer_goto_add_dev_iv);
         llUserManager = mFootView.findViewById(R.id.dev_footer_root_ac_mgr);
         llSetting = mFootView.findViewById(R.id.dev_footer_setting);
         llAboutUs = mFootView.findViewById(R.id.dev_footer_about_user);
        add.setText(ViewUtil.getTransText("add_device_key",getContext(),R.string.add_device_key));
        if (bindInfos.isEmpty()) {
            addDevRoot.setBackgroundResource(R.drawable.shape_mine_dev_gradient);
            add.setTextColor(Color.WHITE);
            addIv.setColorFilter(Color.WHITE);

        }else {
            addDevRoot.setBackgroundColor(Color.TRANSPARENT);
            add.setTextColor(ContextCompat.getColor(getContext(), R.color.login_text_blue));
            addIv.setColorFilter(ContextCompat.getColor(getContext(), R.color.login_text_blue));
        }
        // The adapter starts on the same bindInfos list that later refreshes replace through
        // setNewData.
        mAdapter = new MyDeviceListAdapter(bindInfos);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getContext());
        mineRcy.setLayoutManager(manager);
      // RcyLine is given the orientation, a 10 dp size converted to pixels and the primary colour.
      RcyLine line =  new RcyLine(getContext(), LinearLayout.HORIZONTAL
                , SizeUtils.dp2px(10),ContextCompat.getColor(getContext(),R.color.colorPrimary));
        mineRcy.addItemDecoration(line);
        // The footer is added before setAdapter, so the first layout already shows it after the
        // device rows.
        mAdapter.addFooterView(mFootView);
        mineRcy.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);


        // Without Bluetooth permission it requests it, with the answer in
        // onRequestPermissionsResult. With permission it makes sure the device manager is
        // initialised, then asks to switch Bluetooth on if it is off, with the answer in
        // onActivityResult.
        add.setOnClickListener(view -> {
            boolean locationPermission = PermissionUtil.checkBluePermission(getContext());
            if (locationPermission){
                if (!WLDeviceMgr.shared().isInit()){
                    WLDeviceMgr.shared().initWithContext(getContext().getApplicationContext());
                }
                if (isBleEnabled()){

                    // Only on API 29–30 (Q up to but not including S), the flow also requires
                    // location services on; if they are off the user goes to GpsHelpActivity and
                    // the flow stops.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&     Build.VERSION.SDK_INT <  Build.VERSION_CODES.S ) {
                        boolean gpsOpen = GpsUtils.isOPen(getContext());
                        if (!gpsOpen){
                            isGoingGpsSetting = true;
                            ActivityUtils.startActivity(GpsHelpActivity.class);
                            return;
                        }
                    }
                    // Clears the host activity's isScan flag before opening the add-device screen;
                    // the cast expects MainActivity as host.
                    MainActivity activity = (MainActivity) getActivity();
                    if (activity != null){
                        activity.isScan = false;
                    }
                   ActivityUtils.startActivity(AddDeviceActivity.class);



                }else{
                    openBlueTooth();
                }
            }else{
                MainActivity activity = (MainActivity) getActivity();
                // 995 is the request code matched in onRequestPermissionsResult.
                requestPermissions(PermissionUtil.getBLEPermissions(),995);
            }
        });


        // The whole AccountInfo travels as the "value" extra.
        llUserManager.setOnClickListener(view -> {
                    Intent intent = new Intent(getActivity(),UserListActivity.class);
                    intent.putExtra("value",accountInfo);
                    startActivity(intent);

                }

        );
        llSetting.setOnClickListener(view -> {
            ActivityUtils.startActivity(SystemSettingActivity.class);
        });
        llAboutUs.setOnClickListener(view -> {

            ActivityUtils.startActivity(QuestionFeedbackActivity.class);
        });
        // The My Device row is looked up locally rather than stored, since only its text and click
        // handler are set.
        AppCompatTextView myDevice = mFootView.findViewById(R.id.mine_my_device_tv);
        myDevice.setText(ViewUtil.getTransText("title_my_device",getContext(),R.string.title_my_device));
        myDevice.setOnClickListener(view -> ActivityUtils.startActivity(MyDeviceActivity.class));
    }

    /**
     * Handles the reply to the enable-Bluetooth request made by openBlueTooth.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 993){
            // -1 is Activity.RESULT_OK, meaning Bluetooth was turned on; any other result shows
            // the Bluetooth-closed warning.
            if (resultCode == -1){


                // The same location-services check as the click handler, applied only on API
                // 29–30.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&     Build.VERSION.SDK_INT <  Build.VERSION_CODES.S ) {
                    boolean gpsOpen = GpsUtils.isOPen(getContext());
                    if (!gpsOpen){
                        isGoingGpsSetting = true;
                        ActivityUtils.startActivity(GpsHelpActivity.class);
                    }else{
                        MainActivity activity = (MainActivity) getActivity();
                        if (activity != null){
                            activity.isScan = false;
                        }
                        ActivityUtils.startActivity(AddDeviceActivity.class);
                    }
                }else{
                    MainActivity activity = (MainActivity) getActivity();
                    if (activity != null){
                        activity.isScan = false;
                    }
                    ActivityUtils.startActivity(AddDeviceActivity.class);
                }


            }else{
                ToastUtils.showShort(ViewUtil.getTransText("warn_bluetooth_close",getContext(),R.string.warn_bluetooth_close));
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 995){
            // Only grantResults[0] decides the outcome; an empty array counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PermissionChecker.PERMISSION_GRANTED){

                    // Initialises the device manager, then continues the same Bluetooth and
                    // location chain as the click handler.
                    WLDeviceMgr.shared().initWithContext(getContext().getApplicationContext());



                if (isBleEnabled()){
                   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&     Build.VERSION.SDK_INT <  Build.VERSION_CODES.S ) {
                        boolean gpsOpen = GpsUtils.isOPen(getContext());
                        if (!gpsOpen){
                            isGoingGpsSetting = true;
                            ActivityUtils.startActivity(GpsHelpActivity.class);
                        }else{
                            MainActivity activity = (MainActivity) getActivity();
                            if (activity != null){
                                activity.isScan = false;
                            }
                            ActivityUtils.startActivity(AddDeviceActivity.class);
                        }
                    }else{
                        MainActivity activity = (MainActivity) getActivity();
                        if (activity != null){
                            activity.isScan = false;
                        }
                       ActivityUtils.startActivity(AddDeviceActivity.class);
                    }

                }else{
                    openBlueTooth();
                }
            }else{
                // On denial the warning names what is missing: the nearby-devices tip if
                // checkBlueNearbyPermission fails, the location tip otherwise. Both then open
                // GpsHelpActivity with isGps false.
                if (!PermissionUtil.checkBlueNearbyPermission(getContext())){
                    ToastUtils.showLong(ViewUtil.getTransText("warn_nearby_perimission_tips",getContext(),R.string.warn_nearby_perimission_tips));
                }else{
                    ToastUtils.showLong(ViewUtil.getTransText("warn_location_permission",getContext(),R.string.warn_location_permission));
                }
                Intent intent = new Intent(getActivity(),GpsHelpActivity.class);
                intent.putExtra("isGps",false);
                ActivityUtils.startActivity(intent);
            }
        }
    }
    /**
     * Asks the system to enable Bluetooth only if checkBlueNearbyPermission passes, and otherwise
     * does nothing; the result returns to onActivityResult under 993.
     */
    public void openBlueTooth(){
        boolean locationPermission = PermissionUtil.checkBlueNearbyPermission(getContext());
        if (locationPermission){
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 993 );
        }
    }



    /**
     * ButterKnife binds this to the logout and change-password views.
     */
    @OnClick({R.id.mine_login_out,  R.id.mine_account_manager})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.mine_account_manager:
                ActivityUtils.startActivity(ModifyPswActivity.class);
                break;
            case R.id.mine_login_out:

                // Sends the stored token to the presenter; the reply arrives in onDataSuccess.
                mPresenter.logout(SPUtils.getInstance().getString("token"));
                break;
        }
    }




    /**
     * Called by the presenter after logout succeeds. Clears the token, refresh token, login flag
     * and sortUserMap from preferences and deletes bindings, devices, users, weight and bust
     * records from the local database. It then opens login and finishes the host activity.
     */
    @Override
    public void onDataSuccess(@NonNull RegisterOrLoginResponse t, int actionType) {

        SPUtils.getInstance().put("token","");
        SPUtils.getInstance().put("refresh_token","");
        SPUtils.getInstance().put("isLogin",false);
        SPUtils.getInstance().put("sortUserMap","");
        GreenDaoManager.delBindAll();
        GreenDaoManager.delAllDevices();
        GreenDaoManager.delAllUser();

        GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().deleteAll();
        GreenDaoManager.getInstance().getDaoSession().getBustInfoDao().deleteAll();
        ActivityUtils.startActivity(LoginActivity.class);
        getActivity().finish();






    }


    @Override
    public void onResetPswSuccess(@NonNull VerifyCodeResponse response, int actionType) {

    }


    /**
     * The position indexes the adapter's data, and the chosen BindInfo travels as the "bindInfo"
     * extra to DeviceDetailActivity.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        BindInfo info = mAdapter.getItem(position);
        Intent intent = new Intent(getContext(),DeviceDetailActivity.class);
        intent.putExtra("bindInfo",info);
        startActivity(intent);
    }


}
