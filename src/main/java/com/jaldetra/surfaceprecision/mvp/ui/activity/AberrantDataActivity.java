/*
 * Lists this account's weight records that no member has claimed, lets the user assign one to a
 * member, and bulk-deletes selected ones. initData loads unclaimed records from the local GreenDao
 * store and asks the presenter for the server's list, which getUnknowDataList merges in. Tapping a
 * row's claim button stores that row and its position, a bottom sheet of members picks the new
 * owner, and onItemClick recalculates body composition either here or through the presenter's cal2
 * request, whose answer lands in getCalDataSuccess. Both paths save and upload the record, and
 * onUploadWeightSuccess then drops the row. The toolbar's right label drives a choose, cancel and
 * delete state machine, and whenever the list empties, event 126 is posted and the screen closes.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.galvilio.icdevicemanager.ICBodyFatAlgorithmsManager;
import cn.galvilio.icdevicemanager.model.data.ICWeightData;
import cn.galvilio.icdevicemanager.model.device.ICUserInfo;
import cn.galvilio.icdevicemanager.model.other.ICConstant;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.base.MessageEvent;
import com.jaldetra.surfaceprecision.app.base.SuperActivity;
import com.jaldetra.surfaceprecision.app.utils.AccountHelper;
import com.jaldetra.surfaceprecision.app.utils.DataUtil;
import com.jaldetra.surfaceprecision.app.utils.DecimalUtil;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.TimeFormatUtil;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jaldetra.surfaceprecision.calc.CalcAge;
import com.jaldetra.surfaceprecision.calc.CalcUtil;
import com.jaldetra.surfaceprecision.calc.KoreaUtil;
import com.jaldetra.surfaceprecision.common.health.HealthKitManager;
import com.jaldetra.surfaceprecision.dao.GreenDaoManager;
import com.jaldetra.surfaceprecision.devicemgr.WLDeviceMgr;
import com.jaldetra.surfaceprecision.mvp.contract.UserContract;
import com.jaldetra.surfaceprecision.mvp.di.component.DaggerUserComponent;
import com.jaldetra.surfaceprecision.mvp.di.module.UserModule;
import com.jaldetra.surfaceprecision.mvp.model.entity.AccountInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.Balance;
import com.jaldetra.surfaceprecision.mvp.model.entity.ElectrodeInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.GravityIno;
import com.jaldetra.surfaceprecision.mvp.model.entity.SerElcData;
import com.jaldetra.surfaceprecision.mvp.model.entity.User;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;
import com.jaldetra.surfaceprecision.mvp.model.response.RegisterOrLoginResponse;
import com.jaldetra.surfaceprecision.mvp.model.response.SerCalResp;
import com.jaldetra.surfaceprecision.mvp.model.response.UserOperatingResponse;
import com.jaldetra.surfaceprecision.mvp.presenter.UserPresenter;
import com.jaldetra.surfaceprecision.mvp.ui.adapter.AberrantAdapter;
import com.jaldetra.surfaceprecision.mvp.ui.adapter.AberrantDataUserAdapter;
import com.jaldetra.surfaceprecision.mvp.ui.callback.IViewClickListener;
import com.jaldetra.surfaceprecision.widget.RcyLine;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Acts as the contract view for the presenter and takes four kinds of clicks: row buttons (item
 * child click), the member sheet (item click), the adapter's checkbox callback
 * (IViewClickListener) and the add-member button (View.OnClickListener).
 */
public class AberrantDataActivity extends SuperActivity<UserPresenter> implements UserContract.View, BaseQuickAdapter.OnItemChildClickListener, IViewClickListener, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    @BindView(R.id.back)
    AppCompatImageView back;
    @BindView(R.id.title)
    AppCompatTextView title;
    @BindView(R.id.leftTv)
    AppCompatTextView leftTv;
    @BindView(R.id.rightTv)
    AppCompatTextView rightTv;
    @BindView(R.id.ll)
    LinearLayoutCompat ll;
    @BindView(R.id.rcy)
    RecyclerView rcy;

    private int           themeColor; //主题色
    private AberrantAdapter mAdapter;
    private List<WeightInfo> weightInfoList;
    private AberrantDataUserAdapter dataUserAdapter;
    private BottomSheetDialog      btsDialog;
    private RecyclerView           rcyUserList;
    private AppCompatImageView     addUser;
    /**
     * The record being claimed. It is set when a row's claim button is tapped and read by the
     * member sheet, the add-member flow, the cal2 callback and the upload callback, so each of
     * those assumes a row was tapped first.
     */
    private WeightInfo             selectedWt;
    /**
     * Body fat algorithm engine, fetched from the device manager on the first local recalculation
     * and reused after that.
     */
    private ICBodyFatAlgorithmsManager Manager;

    private List<ElectrodeInfo> mElectrodeInfoList;
    /**
     * Filled only by getUnknowDataList, so until the server list arrives it stays null and
     * onItemClick skips reassigning the balance row's owner.
     */
    private List<GravityIno> mGravityInoList;
    private List<Balance> mBalanceList;

    private AccountInfo accountInfo;

    /**
     * Records chosen for deletion; rebuilt in switchStatus and removed from the adapter once the
     * presenter reports success.
     */
    private List<WeightInfo> delList;


    /**
     * Time of the last server request for unclaimed data; it starts at 0, so the first initData
     * always sends one.
     */
    private long lastReqTime;


    /**
     * Adapter position of the row being claimed, or -1 when none; onUploadWeightSuccess acts only
     * while it is set and resets it afterwards.
     */
    private int uploadPosition = -1;


    /**
     * Impedance row of the record being claimed, reloaded in onItemClick; getCalDataSuccess writes
     * to it and relies on onItemClick having found one before it chose the cal2 path.
     */
    ElectrodeInfo en = null;
    private Balance bl = null;      //查询力平数据
    /**
     * Data id of the record handed to the add-member screen, used to find and drop its row when
     * that screen returns OK.
     */
    private String data_id;   // 数据id



    /**
     * Runs after the presenter deletes the records in delList and drops them from the list. With
     * rows left, selection mode stays on and the right label is reset to cancel; otherwise the
     * back arrow comes back.
     */
    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse response, int op) {
        mAdapter.getData().removeAll(delList);
        mAdapter.notifyDataSetChanged();
        if (mAdapter.getData().size() > 0) {
            rightTv.setText(ViewUtil.getTransText("cancel", this, R.string.cancel));
            mAdapter.setVisType(1);
        } else {
            rightTv.setText(ViewUtil.getTransText("delete", this, R.string.delete));
            back.setVisibility(View.VISIBLE);
            leftTv.setVisibility(View.GONE);
        }

        // An empty list means nothing is left to claim, so event 126 tells the list screen to
        // refresh and this screen closes.
        if (mAdapter.getData().size() <= 0) {
            // 刷新当前确认数据列表页面
            MessageEvent messageEvent = new MessageEvent(126, -1L);
            EventBus.getDefault().post(messageEvent);
            finish();
        }
    }

    /**
     * 上传体脂数据，同步成功
     */
    @Override
    public void onUploadWeightSuccess(WeightInfo entity, int op) {
        ToastUtils.showShort(ViewUtil.getTransText("claim_success_key", this, R.string.claim_success_key));
        Timber.e("uploadPosition "+uploadPosition);
        // Does nothing unless a claim started from a row's button, because uploadPosition is -1
        // otherwise.
        if(uploadPosition != -1){
            // 本地数据置为已同步 0
            selectedWt.setSynchronize(0);
            GreenDaoManager.saveOrUpdateWeightInfo(selectedWt);
            // The balance and impedance rows linked by id take the record's new owner, so they
            // follow it to the member.
            String balanceId = selectedWt.getBalance_data_id();
            // 更新力平表
            if (!StringUtils.isEmpty(balanceId)) {
                Balance balanceBean = GreenDaoManager.getBalanceByDataId(balanceId);
                if (balanceBean != null) {
                    balanceBean.setSuid(selectedWt.getSuid());
                    GreenDaoManager.saveOrUpdateBalance(balanceBean);
                }
            }
            String gravityId = selectedWt.getGravity_data_id();
            if (!StringUtils.isEmpty(gravityId)) {

            }
            // 更新阻抗表
            String ipmId = selectedWt.getImp_data_id();
            if (!StringUtils.isEmpty(ipmId)) {
                ElectrodeInfo electrodeBean = GreenDaoManager.loadElectrodeInfo(ipmId);
                if (electrodeBean != null) {
                    electrodeBean.setSuid(selectedWt.getSuid());
                    GreenDaoManager.insertElectrodeInfo(electrodeBean);
                }
            }
            try {
                // Only records claimed for the account's main member (msuid) go to Google Fit, and
                // to Fitbit when the account is bound. The block catches any exception, so a
                // failure here doesn't stop the row from being removed.
                if(selectedWt.getSuid()>0&&selectedWt.getSuid().equals(accountInfo.getMsuid())){
                    //添加数据到谷歌
                    HealthKitManager.shared().insertDataByGoogleFit(getActivity(), selectedWt.getMeasured_time(),(float)selectedWt.getWeight_kg());
                    //fitbit
                    long measured_time = selectedWt.getMeasured_time();
                    // Fitbit gets weight and body fat as two-decimal strings, plus separate date
                    // and time strings built from the measured time.
                    String dateStr = TimeFormatUtil.getYearMonthDayForSave(measured_time);
                    String timeStr = TimeFormatUtil.getTimeHourMinSecond(measured_time);
                    if (accountInfo.isFitbitBound()) {
                        mPresenter.logWeight(DecimalUtil.formatDouble2(selectedWt.getWeight_kg()), DecimalUtil.formatDouble2(selectedWt.getBfr()), dateStr, timeStr, SPUtils.getInstance().getString("token"));
                    }
                }
            }catch (Exception e){

            }
            // 删除
            if (mAdapter.getData().size() > 0) {
                // Removes by the position saved when the claim button was tapped.
                mAdapter.remove(uploadPosition);
            }

            if (mAdapter.getData().size() <= 0) {
                // 刷新当前确认数据列表页面
                MessageEvent messageEvent = new MessageEvent(126, -1L);
                EventBus.getDefault().post(messageEvent);
                finish();
            }

            uploadPosition = -1;
        }

    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the user component with this activity as the contract view and injects this
        // activity's fields from it.
        DaggerUserComponent.builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Supplies the layout to inflate; the theme color is read here and read again in initData.
        themeColor = SpHelper.getThemeColor();
        return R.layout.act_aberrant_data;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void XXX(MessageEvent messageEvent) {
        // Any event with code 56 closes this screen.
        if (messageEvent.getEventCode() == 56) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because initData registers only when not already registered.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Order matters here: the account must be loaded before the local query, the adapter and the
     * member sheet, since each reads the account's uid, weight unit or active member.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        title.setText(ViewUtil.getTransText("data", this, R.string.data));

        accountInfo = AccountHelper.loadAccount();

        delList = new ArrayList<>();

        //获取主题色
        themeColor = SpHelper.getThemeColor();

        // Local records of this account not yet claimed by a member; the server's list may add
        // more later.
        weightInfoList = GreenDaoManager.loadWeightDataNotCalm(accountInfo.getUid());

        initAdapter();

        // The right label starts as choose, the first state of switchStatus.
        rightTv.setText(ViewUtil.getTransText("choose", this, R.string.choose));
        leftTv.setText("");
        leftTv.setVisibility(View.GONE);

        initBottomView();

        // Skips the server request if one was made less than 3 seconds ago; for example,
        // lastReqTime 0 always passes on the first call.
        if (System.currentTimeMillis() - lastReqTime > 3 * 1000) {
            lastReqTime = System.currentTimeMillis();
            mPresenter.getAberrantData();
        }

    }

    /**
     * Vertical list with 0.5 dp separators; taps on a row's buttons go to onItemChildClick.
     */
    private void initAdapter() {
        mAdapter = new AberrantAdapter(weightInfoList, accountInfo.getWeight_unit(), this);
        rcy.setLayoutManager(new LinearLayoutManager(this));
        RcyLine rcyLine = new RcyLine(getActivity(), 0, SizeUtils.dp2px(0.5f), ContextCompat.getColor(this, R.color.list_line));
        rcy.addItemDecoration(rcyLine);
        rcy.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
    }

    /**
     * Builds the member sheet once: a horizontal list of the account's members with the active
     * member moved first, plus an add-member button handled by onClick.
     */
    private void initBottomView() {
        btsDialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_user_list, null);
        rcyUserList = view.findViewById(R.id.rcy_user_list);
        addUser = view.findViewById(R.id.add_user);
        AppCompatTextView tt =  view.findViewById(R.id.title);
        tt.setText(ViewUtil.getTransText("claim_members_key",this,R.string.claim_members_key));
        LinearLayoutManager ll = new LinearLayoutManager(this);
        ll.setOrientation(RecyclerView.HORIZONTAL);
        rcyUserList.setLayoutManager(ll);

        List<User>    users    = GreenDaoManager.loadAccountUserList(accountInfo.getUid());
        LinkedList<User> userList = new LinkedList<>();

        userList.addAll(users);
        switchUser(userList, accountInfo.getActive_suid());

        dataUserAdapter = new AberrantDataUserAdapter(userList);
        rcyUserList.setAdapter(dataUserAdapter);
        btsDialog.setContentView(view);

        dataUserAdapter.setOnItemClickListener(this);
        addUser.setOnClickListener(this);
    }


    /**
     * Moves the first member whose suid equals user_id to the front and keeps the others in order;
     * for example, [A, B, C] with B's id becomes [B, A, C]. The loop stops right after the move,
     * so the shifted indexes are never read, and with no match the list is unchanged.
     */
    public void switchUser(LinkedList<User> userList, long user_id) {
        int len = userList.size();
        for (int i = 0; i < len; i++) {
            if (user_id == userList.get(i).getSuid()) {
                User user = userList.remove(i);
                userList.addFirst(user);
                break;
            }
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Timber.e("onItemChildClick  " + position);
        // Only the claim button reacts: it records which row and which record are being claimed,
        // then opens the member sheet.
        if (view.getId() == R.id.btn_data_aberrant) {
            uploadPosition = position;
            selectedWt = mAdapter.getItem(position);
            btsDialog.show();
        }
    }

    /**
     * The adapter calls this when a row's checkbox changes. With any box checked, the right label
     * becomes delete, which switchStatus then treats as a delete command; otherwise it shows
     * cancel.
     */
    @Override
    public void onViewClickCallBack(View v, int position) {
        //选择框被点击
        if (mAdapter.isHasChecked()) {
            rightTv.setText(ViewUtil.getTransText("delete", this, R.string.delete));
        } else {
            rightTv.setText(ViewUtil.getTransText("cancel", this, R.string.cancel));
        }

    }


    /**
     * Claims the selected record for the tapped member. With impedance and calc type 2, the values
     * go to the server through cal2 and getCalDataSuccess finishes the job. Otherwise the record
     * is recalculated here, saved with synchronize 1 and uploaded, and onUploadWeightSuccess
     * removes the row.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        btsDialog.dismiss();

        User user = dataUserAdapter.getItem(position);
        // The new owner is set before any calculation, so every row saved afterwards carries it.
        selectedWt.setSuid(user.getSuid());

        ICWeightData data = new ICWeightData();
        // Cleared so values from an earlier claim can't leak into this one.
        en = null;
        bl = null;

        //阻抗数据更换归属到对应新用户
        if(!StringUtils.isEmpty(selectedWt.getImp_data_id())){
            ElectrodeInfo e =  GreenDaoManager.loadElectrodeInfo(selectedWt.getImp_data_id());
            if(e!=null){
                data.imp = e.getImp();
                data.imp2 = e.getImp2();
                data.imp3 = e.getImp3();
                data.imp4 = e.getImp4();
                data.imp5 = e.getImp5();
                en = e;
            }
        }




        // Calc type 2 with impedance goes to the server calculation. Any other record takes the
        // else branch, which holds the whole local recalculation, the save and the upload.
        if (selectedWt.getData_calc_type() == 2 && DataUtil.hasImp(en)) {//有阻抗

            //更新阻抗到韩语算法
            SerElcData serElcData = new SerElcData();
            serElcData.setImp1(data.getImp());
            serElcData.setImp2(data.getImp2());
            serElcData.setImp3(data.getImp3());
            serElcData.setImp4(data.getImp4());
            //保存新的阻抗
            selectedWt.setAdc((float) data.getImp());
            serElcData.setImp5(data.getImp5());
            // Age, height and sex come from the new owner, so the results change with the member
            // chosen.
            serElcData.setAge(CalcAge.getAge(user.getBirthday()));
            serElcData.setHeight(user.getHeight());
            serElcData.setSex(user.getSex());
            serElcData.setWeight(selectedWt.getWeight_kg());
            mPresenter.cal2(serElcData);
        } else {

            //阻抗不用更新，不需要更新重力

            //更新力平
            if (!StringUtils.isEmpty(selectedWt.getBalance_data_id())) {
                if (mBalanceList != null) {
                    for (Balance balance : mBalanceList) {
                        if (selectedWt.getBalance_data_id().equals(balance.getData_id())) {
                            balance.setSuid(user.getSuid());
                            GreenDaoManager.saveOrUpdateBalance(balance);
                            break;
                        }
                    }
                }
            }




        data.weight_kg = selectedWt.getWeight_kg();
        data.weight_kg = selectedWt.getWeight_kg();

        // On this path the impedance comes from the record's adc, replacing the value copied from
        // the impedance row. Electrode counts other than 8 are treated as 4.
        data.imp = selectedWt.getAdc();
        data.electrode = selectedWt.getElectrode() == 8 ? 8 : 4;


        data.bfa_type = ICConstant.ICBFAType.valueOf(selectedWt.getBfa_type());


        ICUserInfo info = new ICUserInfo();

        //洋理算法必用参数
        AccountInfo accountInfo = AccountHelper.loadAccount();
        if (selectedWt.getBfa_type() > 0) {
            info.bfaType = ICConstant.ICBFAType.valueOf(selectedWt.getBfa_type());
        } else {
            info.bfaType = ICConstant.ICBFAType.valueOf(accountInfo.getBfa_type());
        }
        // The weight input is the member's target weight. Height, age, people type (0 normal, else
        // sportsman) and sex (0 male, else female) also come from the member.
        info.weight = user.getTarget_weight();
            info.height = user.getHeight();
            info.age = CalcAge.getAge(user.getBirthday());
            info.peopleType = user.getPeople_type() == 0 ? ICConstant.ICPeopleType.ICPeopleTypeNormal : ICConstant.ICPeopleType.ICPeopleTypeSportman;
            info.sex = user.getSex() == 0 ? ICConstant.ICSexType.ICSexTypeMale : ICConstant.ICSexType.ICSexTypeFemal;

            Log.e(TAG, "认领前：" + selectedWt.toString());
            Log.e(TAG, "认领前参数 " + info.toString());

        if (Manager == null) {
            Manager = WLDeviceMgr.shared().getIcDeviceManager().getBodyFatAlgorithmsManager();
        }
        // 1 marks the record as not yet synced; it becomes 0 after the upload succeeds.
        selectedWt.setSynchronize(1);
        // Calc type 1 keeps the record's stored values; only other types are recomputed.
        if (selectedWt.getData_calc_type() != 1) {//未处于异常状态才会计算

            ICWeightData icWeightData = Manager.reCalcBodyFatWithWeightData(data, info);



            selectedWt.setBmi(icWeightData.bmi);
            selectedWt.setBfr(icWeightData.bodyFatPercent);
            selectedWt.setSfr(icWeightData.subcutaneousFatPercent);
            selectedWt.setUvi((float) icWeightData.visceralFat);
            selectedWt.setRom(icWeightData.musclePercent);
            selectedWt.setBmr(icWeightData.bmr);
            selectedWt.setBm(icWeightData.boneMass);
            selectedWt.setVwc(icWeightData.moisturePercent);
            selectedWt.setBodyage((float) icWeightData.physicalAge);
            selectedWt.setPp(icWeightData.proteinPercent);
            selectedWt.setRosm(icWeightData.smPercent);
            //分部位
            if (en != null && icWeightData.extData != null) {
                en.setLh_rom(icWeightData.extData.left_arm_muscle);
                en.setLf_rom(icWeightData.extData.left_leg_muscle);
                en.setLh_bfr(icWeightData.extData.left_arm);
                en.setLf_bfr(icWeightData.extData.left_leg);
                en.setRf_bfr(icWeightData.extData.right_leg);
                en.setRh_bfr(icWeightData.extData.right_arm);
                en.setRf_rom(icWeightData.extData.right_leg_muscle);
                en.setRh_rom(icWeightData.extData.right_arm_muscle);
                en.setTorso_rom(icWeightData.extData.all_body_muscle);
                en.setTorso_bfr(icWeightData.extData.all_body);

                // The algorithm's body fat is then replaced by CalcUtil's value for the member's
                // sex, and the per-segment fat written just above is overwritten by getElPartBfr's
                // results.
                double bfr = CalcUtil.getKoEleBfr(user.getSex(), icWeightData.bodyFatPercent);
                selectedWt.setBfr(bfr);
                double[] elePartMuscleKg = CalcUtil.getElePartMm(selectedWt, user.getSex(), en, user);
                double[] elePartBfr = CalcUtil.getElPartBfr(selectedWt, user.getSex());


                // Both arrays are read in the order left arm, left leg, right arm, right leg,
                // whole body.
                en.setLeft_arm_muscle_kg(elePartMuscleKg[0]);           //左上肢肌肉 单位 kg
                en.setLeft_leg_muscle_kg(elePartMuscleKg[1]);           //左下肢肌肉
                en.setRight_arm_muscle_kg(elePartMuscleKg[2]);          //右上肢肌肉
                en.setRight_leg_muscle_kg(elePartMuscleKg[3]);          //右下肢肌肉
                en.setAll_body_muscle_kg(elePartMuscleKg[4]);           //全身肌肉

                en.setLh_bfr(elePartBfr[0]);                    //左上肢体脂率
                en.setLf_bfr(elePartBfr[1]);                   //左下肢体脂率
                en.setRh_bfr(elePartBfr[2]);                   //右上肢体脂率
                en.setRf_bfr(elePartBfr[3]);                   //右下肢体脂率
                en.setTorso_bfr(elePartBfr[4]);                    //全身体脂率
                GreenDaoManager.insertElectrodeInfo(en);

                // For 8-electrode records under a Korean language setting, body fat, visceral fat
                // and BMR are replaced by KoreaUtil's results from the four limb impedances, imp2
                // to imp5.
                if (selectedWt.getElectrode() == 8) {
                    if (SpHelper.getLanguage().contains("ko")) {
                        double bfr8 = KoreaUtil.get8eleBfr(en.getImp2(), en.getImp3(), en.getImp4(), en.getImp5(), selectedWt.getBmi(), selectedWt.getWeight_kg(), user.getHeight(), user.getSex());
                        selectedWt.setBfr(bfr8);
                        float uvi = KoreaUtil.getVf(en.getImp2(), en.getImp3(), en.getImp4(), en.getImp5(), selectedWt.getWeight_kg(), user.getHeight(), user.getSex());
                        selectedWt.setUvi(uvi);
                        float bmr = KoreaUtil.getBmr(en.getImp2(), en.getImp3(), en.getImp4(), en.getImp5(), selectedWt.getWeight_kg(), user.getHeight(), user.getSex());
                        selectedWt.setBmr(bmr);
                    }
                }


            }
        }


        //更新力平

        if (!StringUtils.isEmpty(selectedWt.getBalance_data_id())) {
                    bl = GreenDaoManager.getBalanceByDataId(selectedWt.getBalance_data_id());
        }

        // The record is saved locally before the upload request, so the new owner is stored even
        // before the server answers.
        TimeFormatUtil.AddAvgKey(selectedWt);
        GreenDaoManager.saveOrUpdateWeightInfo(selectedWt);
        mPresenter.updateWeightData(selectedWt, bl, en);

        }

    }


    @Override
    public void onClick(View view) {
        // Only the add-member button uses this listener. It closes the sheet and opens
        // FillUserInfoActivity with type 56, the record as value2 and its balance row as value3;
        // data_id is kept so onActivityResult can find the row.
        btsDialog.dismiss();
        //增加用户
        Intent intent = new Intent(getActivity(), FillUserInfoActivity.class);
        intent.putExtra("type", 56);
        intent.putExtra("value2", selectedWt);
        data_id = selectedWt.getData_id();
        if (!StringUtils.isEmpty(selectedWt.getBalance_data_id())) {
            bl = GreenDaoManager.getBalanceByDataId(selectedWt.getBalance_data_id());
        }
        intent.putExtra("value3", bl);
        startActivityForResult(intent, 778);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On an OK result for request 778, removes the first row whose data id matches the one
        // sent; any other result leaves the list alone.
        if (requestCode == 778 && resultCode == RESULT_OK) {
            if (mAdapter != null) {
                List<WeightInfo> weightInfos = mAdapter.getData();
                for (int i = 0; i < weightInfos.size(); i++) {
                    if (data_id != null) {
                        if (weightInfos.get(i).getData_id().equals(data_id)) {
                            mAdapter.remove(i);
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void uploadPhotoFailure() {

    }

    /**
     * Merges the server's unclaimed records into the local store, then reloads the list from
     * there. A record is inserted only when it is not deleted, weighs more than 0.01 kg, has a
     * data id and isn't already stored, so repeated responses add no duplicates.
     */
    @Override
    public void getUnknowDataList(RegisterOrLoginResponse response) {
        List<WeightInfo> weightInfos = response.getWeight_list();
        //未认领数据筛选出来
        if (weightInfos != null) {
            for (WeightInfo weightInfo : weightInfos) {
                Timber.e("认领数据：" + weightInfo.toString());
                if (weightInfo.getIs_deleted() == 0 && weightInfo.getWeight_kg() > 0.01 && weightInfo.getData_id() != null && GreenDaoManager.loadWeightByDataId(weightInfo.getData_id()) == null) {
                    GreenDaoManager.insertWeightData(weightInfo);
                }
            }
        }


        // This local list shadows the field, and only the adapter receives the fresh data.
        List<WeightInfo> weightInfoList = GreenDaoManager.loadWeightDataNotCalm(accountInfo.getUid());
        mAdapter.setNewData(weightInfoList);

        // The balance rows cached here are the ones onItemClick later reassigns.
        mBalanceList = GreenDaoManager.getBalanceUid(accountInfo.getUid());
        mElectrodeInfoList = GreenDaoManager.loadEleByUid(accountInfo.getUid());
        Timber.e("000000---");
    }

    /**
     * The server's (cal2) result for a claimed record: written to the record and, part by part, to
     * its impedance row, then saved and uploaded as the local-calculation branch of onItemClick does.
     */
    @Override
    public void getCalDataSuccess(SerCalResp response) {
        if (response != null && selectedWt != null) {
            // Segment fat and muscle values come from the response through DataUtil and are copied
            // onto the existing impedance row, so the row keeps its own data id, which is written
            // back onto the record below.
            ElectrodeInfo parts = DataUtil.buildEleDataByCal2(selectedWt, response);
            en.setLh_bfr(parts.getLh_bfr());
            en.setLh_rom(parts.getLh_rom());
            en.setLf_bfr(parts.getLf_bfr());
            en.setLf_rom(parts.getLf_rom());
            en.setTorso_bfr(parts.getTorso_bfr());
            en.setTorso_rom(parts.getTorso_rom());
            en.setRh_bfr(parts.getRh_bfr());
            en.setRh_rom(parts.getRh_rom());
            en.setRf_bfr(parts.getRf_bfr());
            en.setRf_rom(parts.getRf_rom());
            // The owner is looked up by the record's uid and new suid, both already set in
            // onItemClick.
            User user = GreenDaoManager.loadUser(selectedWt.getUid(), selectedWt.getSuid());
            double[] elePartMuscleKg = CalcUtil.getElePartMm(selectedWt, user.getSex(), en, user);
            en.setLeft_arm_muscle_kg(elePartMuscleKg[0]);
            en.setLeft_leg_muscle_kg(elePartMuscleKg[1]);
            en.setRight_arm_muscle_kg(elePartMuscleKg[2]);
            en.setRight_leg_muscle_kg(elePartMuscleKg[3]);
            en.setAll_body_muscle_kg(elePartMuscleKg[4]);
            GreenDaoManager.insertElectrodeInfo(en);
            selectedWt.setImp_data_id(en.getData_id());
            selectedWt.setSynchronize(1);
            TimeFormatUtil.AddAvgKey(selectedWt);
            GreenDaoManager.saveOrUpdateWeightInfo(selectedWt);
            bl = StringUtils.isEmpty(selectedWt.getBalance_data_id()) ? null : GreenDaoManager.getBalanceByDataId(selectedWt.getBalance_data_id());
            mPresenter.updateWeightData(selectedWt, bl, en);
        }
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Toggles between select all and cancel all, using the label text as the state; any other
     * label does nothing.
     */
    private void onLeftClick() {
        if (leftTv.getText().equals(ViewUtil.getTransText("all_select_key", this, R.string.all_select_key))) {
            leftTv.setText(ViewUtil.getTransText("cancel_all", this, R.string.cancel_all));
            mAdapter.setAllcheck(true);
        } else if (leftTv.getText().equals(ViewUtil.getTransText("cancel_all", this, R.string.cancel_all))) {
            leftTv.setText(ViewUtil.getTransText("all_select_key", this, R.string.all_select_key));
            mAdapter.setAllcheck(false);
        }
    }

    @OnClick({R.id.back, R.id.leftTv, R.id.rightTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.leftTv:
                onLeftClick();
                break;
            case R.id.rightTv:
                // The right label reacts only while the list has rows.
                if (mAdapter.getData().size() > 0) {
                    switchStatus();
                }
                break;
        }
    }

    /**
     * The right label's translated text is the state. Choose enters selection mode and shows
     * select all in place of the back arrow; cancel leaves it; delete removes the checked records
     * locally and asks the presenter to delete them on the server, whose success callback then
     * updates the list.
     */
    private void switchStatus() {
        Timber.e("text " + rightTv.getText().toString());
        if (rightTv.getText().equals(ViewUtil.getTransText("choose", this, R.string.choose))) {
            mAdapter.setVisType(1);
            leftTv.setVisibility(View.VISIBLE);
            back.setVisibility(View.GONE);
            leftTv.setText(ViewUtil.getTransText("all_select_key", this, R.string.all_select_key));
            rightTv.setText(ViewUtil.getTransText("cancel", this, R.string.cancel));
        } else if (rightTv.getText().equals(ViewUtil.getTransText("cancel", this, R.string.cancel))) {
            mAdapter.setVisType(0);
            rightTv.setText(ViewUtil.getTransText("choose", this, R.string.choose));
            leftTv.setVisibility(View.GONE);
            back.setVisibility(View.VISIBLE);
        } else if (rightTv.getText().equals(ViewUtil.getTransText("delete", this, R.string.delete))) {
            List<WeightInfo> weightInfos = mAdapter.getData();
            delList = new ArrayList<>();
            for (int i = 0; i < weightInfos.size(); i++) {
                if (weightInfos.get(i).isChoose()) {
                    delList.add(weightInfos.get(i));
                }
            }
            //删除数据库数据
            GreenDaoManager.delWtListByDataId(delList);
            mPresenter.delWeightDatas(delList);
        }
    }

}
