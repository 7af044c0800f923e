/*
 * Shows a self-check screen with the state of two cellular modules, reported in one DevOpsEntity
 * as a 3G entity and a 4G entity. getData clears the table and calls queryDevOps on an io thread.
 * On the main thread, setCommunicationModuleStatus inflates a fresh row layout, fills each
 * module's rows through the set* helpers, then picks which module's rows stay visible.
 * initialTablelayoutBackground restripes the visible rows after every visibility change. The view
 * fields are rebound on each refresh, so the helpers only work after initViews has run for the
 * current result.
 */
package com.prirotor.mdvr.direct;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.socks.library.KLog;
import com.symetia.ibase.entity.DevOpsEntity;
import com.symetia.ibase.entity.ServerState;
import com.symetia.ibase.entity.ThreeGEntity;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.entity.SelfCheckEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SelfCheckResultActivity_Communication extends BaseActivity {

    /**
     * Shared singleton whose queryDevOps call is made off the main thread in
     * getCommunicationModuleStatus.
     */
    private final GeneralImpl profilebiz = GeneralImpl.getInstance();
    List<SelfCheckEntity> entities = new ArrayList<>();
    private TableLayout mTableLayout;
    private Button btnRefresh;
    private Button btnNext;
    private TableRow m3GModuleTypeTableRow;
    private TextView m3GModuleTypeTextView;

    private TableRow m3GModuleStatusTablerow;
    private TextView m3GModuleStatusTextview;

    private TableRow m3GModuleSimCardStatusTablerow;
    private TextView m3GModuleSimCardStatusTextView;
    private ImageView m3GModuleSignalImageView;
    private TableRow m3GModuleSignalTableRow;

    private TableRow m3GModuleDialStatusTableRow;
    private TextView m3GModuleDialStatusTextView;

    private TableRow m3GModuleVersionInfoTableRow;
    private TextView m3GModuleVersionInfoTextView;
    private TextView m3GModuleIpAddressTextView;
    private TextView m3GModuleIMEITextView;
    private View m3GModuleIMEITableRow;

    private View m3GModuleIMSITableRow;
    private TextView m3GModuleIMSITextView;
    private View m3GModuleIpAddressTableRow;

    private TableRow m4GModuleTypeTableRow;
    private TextView m4GModuleTypeTextView;

    private TableRow m4GModuleStatusTablerow;
    private TextView m4GModuleStatusTextview;

    private TableRow m4GModuleSimCardStatusTablerow;
    private TextView m4GModuleSimCardStatusTextView;
    private ImageView m4GModuleSignalImageView;

    private TableRow m4GModuleSignalTableRow;
    private TableRow m4GModuleDialStatusTableRow;
    private TextView m4GModuleDialStatusTextView;
    private TableRow m4GModuleVersionInfoTableRow;
    private TextView m4GModuleVersionInfoTextView;
    private TextView m4GModuleIpAddressTextView;
    private TextView m4GModuleIMEITextView;
    private View m4GModuleIMEITableRow;

    private View m4GModuleIMSITableRow;
    private TextView m4GModuleIMSITextView;
    private View m4GModuleIpAddressTableRow;

    private boolean isAllResultNormal = true;
    private boolean g3exist = false;
    private boolean g4exist = false;
    /**
     * Holds the subscription from the latest getData call so onDestroy can cancel it; it is
     * reassigned on each refresh.
     */
    private Disposable mDisposable;


    /**
     * Wires the navigation buttons and starts the first query straight away. mTableLayout must be
     * bound before getData runs, because getData clears it and initViews adds to it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_check_result);
        btnRefresh = (Button) findViewById(R.id.btn_refresh);
        // Refresh runs the whole query again; getData hides this button until that query ends, so
        // a second tap cannot start another query while one is running.
        btnRefresh.setOnClickListener(view -> getData());
        findViewById(R.id.btn_previous).setOnClickListener(view -> finish());
        btnNext = (Button) findViewById(R.id.btn_next);
        // Next is always enabled, whatever the self-check shows, and it opens the server setup
        // screen without closing this one.
        btnNext.setEnabled(true);
        btnNext.setOnClickListener(view -> startActivity(new Intent(SelfCheckResultActivity_Communication.this, QuickSettingActivity_Server.class)));
        mTableLayout = (TableLayout) findViewById(com.dx.mdvr.direct.R.id.tabLayout);
        getData();
    }


    @Override
    protected void onDestroy() {
        // Disposing cancels a pending query so its main-thread callbacks do not touch the views of
        // a destroyed activity; the field is null only if getData never ran.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Success callback for getData, run after doOnNext has filled the rows; it only shows the
     * refresh button again.
     */
    private void initTableLayout(){
        btnRefresh.setVisibility(View.VISIBLE);
    }

    private void getData(){
        // Hidden while a query runs; initTableLayout on success or the error handler shows it
        // again.
        btnRefresh.setVisibility(View.GONE);
        // Removing the old rows first matters because initViews adds a newly inflated layout on
        // each result; without this, each refresh would stack another copy of the table.
        mTableLayout.removeAllViews();
        entities.clear();

        // queryDevOps runs on the io scheduler and the result is handled on the main thread.
        // doOnNext fills the rows before the subscriber shows the refresh button again. The error
        // handler logs and shows the refresh button again, so a failed query can be retried. In
        // RxJava 2, fromCallable turns a null return into an error, so a null DevOpsEntity takes
        // that error path.
        mDisposable = getCommunicationModuleStatus().observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::setCommunicationModuleStatus)
                .subscribe(entity -> initTableLayout(),
                        e-> {KLog.e("ai", e.getMessage()); btnRefresh.setVisibility(View.VISIBLE);});
    }

    /**
     * Wraps the blocking queryDevOps call. The Observable is cold, so each subscription in getData
     * makes one new query on an io thread and emits one entity.
     */
    private Observable<DevOpsEntity> getCommunicationModuleStatus() {
        return Observable.fromCallable(profilebiz::queryDevOps).subscribeOn(Schedulers.io());
    }

    /**
     * Runs on the main thread for each query result. It rebuilds the rows, fills the 3G part and
     * then the 4G part from their entities, and ends by choosing visibility. Because of that
     * order, the final hideCommunicationView call can hide IMEI or IMSI rows that the SIM helpers
     * made visible.
     */
    private void setCommunicationModuleStatus(DevOpsEntity mDevOpsEntity) {
        KLog.e("ai", "SelfCheckResultActivity_Server.setCommunicationModuleStatus() ");
        mDevOpsEntity.getWifiStateEntity();
        mDevOpsEntity.getGpsStateEntity();
        mDevOpsEntity.getBDStateEntity();
        ThreeGEntity threeGEntity = mDevOpsEntity.getThreeGEntity();
        ThreeGEntity fourGEntity = mDevOpsEntity.get4GEntity();
        mDevOpsEntity.getmRecordSateEntity();

        // Must run before any set* call, because it rebinds every view field to the newly inflated
        // layout. It also hides the 4G rows by default.
        initViews();

        if(null != threeGEntity){
                // The network type is written only when the module state is 1. For any other state
                // the type cell keeps the text from the layout.
                if(1 == threeGEntity.getSt()){
                    set3GNetType(threeGEntity.getNt());
                }

                // Writes the state text and g3exist only for states 1 and 2; other values leave
                // both unchanged.
                set3GModuleStatus(threeGEntity.getSt());

                // The third argument comes from getSim and fills the IMSI row.
                set3GSIMStatus(threeGEntity.getSimCardStatus(), threeGEntity.getImei(), threeGEntity.getSim());

                set3GDialStatus( threeGEntity.getDialStatus());

                set3GVersionInfo(threeGEntity.getVersioninfo());

                // getNm selects the icon family and getSi selects the level within it; see
                // setModuleSignal.
                setModuleSignal( m3GModuleSignalImageView, threeGEntity.getSi(), threeGEntity.getNm());

        }

        // Same steps as the 3G block, writing to the 4G views and to g4exist.
        if(null != fourGEntity){
                if(1 == fourGEntity.getSt()){
                    set4GNetType(fourGEntity.getNt());
                }

                set4GModuleStatus(fourGEntity.getSt());

                set4GSIMStatus(fourGEntity.getSimCardStatus(), fourGEntity.getImei(), fourGEntity.getSim());

                set4GDialStatus( fourGEntity.getDialStatus());

                set4GVersionInfo(fourGEntity.getVersioninfo());

                setModuleSignal( m4GModuleSignalImageView, fourGEntity.getSi(), fourGEntity.getNm());

        }
        // Maps which entities are present to a hideCommunicationView mode. Both null gives "g4":
        // the 4G rows are hidden and the 3G rows show unfilled layout text. Only 4G gives "g3".
        // Only 3G gives "g4". Both give "none". This chain passes only "g3", "g4" or "none".
        if(null == threeGEntity && null == fourGEntity){
            hideCommunicationView("g4");
        }else if(null == threeGEntity && null != fourGEntity){
            hideCommunicationView("g3");
        }else if(null != threeGEntity && null == fourGEntity){
            hideCommunicationView("g4");
        }else{
            hideCommunicationView("none");
        }

    }


    /**
     * Inflates a new copy of the communication layout and binds every 3G and 4G field to its
     * children. Older field values point at views that getData has already removed.
     */
    private void initViews(){
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with a null parent, so the view is not attached until addView below. The
        // inflated root becomes a direct child of mTableLayout.
        View view = inflater.inflate(R.layout.quicksetting_selfcheck_communication, null);
        m3GModuleTypeTextView  = (TextView) view.findViewById(R.id.three_g_module_type_textview);
        m3GModuleStatusTextview = (TextView) view.findViewById(R.id.three_g_module_status_textview);
        m3GModuleSimCardStatusTextView = (TextView) view.findViewById(R.id.three_sim_card_status_textview);
        m3GModuleSignalImageView = (ImageView) view.findViewById(R.id.three_g_module_signal_imageview);
        m3GModuleDialStatusTextView = (TextView) view.findViewById(R.id.three_g_module_dial_status_textview);
        m3GModuleVersionInfoTextView = (TextView) view.findViewById(R.id.three_g_module_version_info_textview);
        m3GModuleIpAddressTextView = (TextView) view.findViewById(R.id.three_g_module_ip_address_textview);
        m3GModuleIpAddressTableRow = view.findViewById(R.id.three_g_module_ip_address_tablerow);
        m3GModuleIMEITableRow = view.findViewById(R.id.three_g_module_imei_tablerow);
        m3GModuleIMEITextView = (TextView) view.findViewById(R.id.three_g_module_imei_textview);
        m3GModuleIMSITableRow = view.findViewById(R.id.three_g_module_imsi_tablerow);
        m3GModuleIMSITextView = (TextView) view.findViewById(R.id.three_g_module_imsi_textview);


        m4GModuleTypeTextView  = (TextView) view.findViewById(R.id.four_g_module_type_textview);
        m4GModuleStatusTextview = (TextView) view.findViewById(R.id.four_g_module_status_textview);
        m4GModuleSimCardStatusTextView = (TextView) view.findViewById(R.id.four_sim_card_status_textview);
        m4GModuleSignalImageView = (ImageView) view.findViewById(R.id.four_g_module_signal_imageview);
        m4GModuleDialStatusTextView = (TextView) view.findViewById(R.id.four_g_module_dial_status_textview);
        m4GModuleVersionInfoTextView = (TextView) view.findViewById(R.id.four_g_module_version_info_textview);
        m4GModuleIpAddressTextView = (TextView) view.findViewById(R.id.four_g_module_ip_address_textview);
        m4GModuleIpAddressTableRow = view.findViewById(R.id.four_g_module_ip_address_tablerow);
        m4GModuleIMEITableRow = view.findViewById(R.id.four_g_module_imei_tablerow);
        m4GModuleIMEITextView = (TextView) view.findViewById(R.id.four_g_module_imei_textview);
        m4GModuleIMSITableRow = view.findViewById(R.id.four_g_module_imsi_tablerow);
        m4GModuleIMSITextView = (TextView) view.findViewById(R.id.four_g_module_imsi_textview);

        m3GModuleTypeTableRow  = (TableRow) view.findViewById(R.id.three_g_module_type_tablerow);
        m3GModuleStatusTablerow  = (TableRow) view.findViewById(R.id.three_g_module_status_tablerow);
        m3GModuleSimCardStatusTablerow  = (TableRow) view.findViewById(R.id.three_sim_card_status_tablerow);
        m3GModuleSignalTableRow  = (TableRow) view.findViewById(R.id.three_g_module_signal_tablerow);
        m3GModuleDialStatusTableRow  = (TableRow) view.findViewById(R.id.three_g_module_dial_status_tablerow);
        m3GModuleVersionInfoTableRow  = (TableRow) view.findViewById(R.id.three_g_module_version_info_tablerow);

        m4GModuleTypeTableRow  = (TableRow) view.findViewById(R.id.four_g_module_type_tablerow);
        m4GModuleStatusTablerow  = (TableRow) view.findViewById(R.id.four_g_module_status_tablerow);
        m4GModuleSimCardStatusTablerow  = (TableRow) view.findViewById(R.id.four_sim_card_status_tablerow);
        m4GModuleSignalTableRow  = (TableRow) view.findViewById(R.id.four_g_module_signal_tablerow);
        m4GModuleDialStatusTableRow  = (TableRow) view.findViewById(R.id.four_g_module_dial_status_tablerow);
        m4GModuleVersionInfoTableRow  = (TableRow) view.findViewById(R.id.four_g_module_version_info_tablerow);
        m4GModuleIpAddressTextView = (TextView) view.findViewById(R.id.four_g_module_ip_address_textview);
        m4GModuleIpAddressTableRow = view.findViewById(R.id.four_g_module_ip_address_tablerow);
        m4GModuleIMEITableRow = view.findViewById(R.id.four_g_module_imei_tablerow);
        m4GModuleIMEITextView = (TextView) view.findViewById(R.id.four_g_module_imei_textview);
        m4GModuleIMSITableRow = view.findViewById(R.id.four_g_module_imsi_tablerow);
        m4GModuleIMSITextView = (TextView) view.findViewById(R.id.four_g_module_imsi_textview);


        // Must come before the striping pass, which walks only the children of mTableLayout.
        mTableLayout.addView(view);

        // Starts from the 3G-only arrangement; setCommunicationModuleStatus later switches it to
        // the final mode.
        hideCommunicationView("g4");
        initialTablelayoutBackground();
    }

    /**
     * hide communication View
     * @param model "g3", "g4", "all" or "none"
     */
    public void hideCommunicationView(String model){

        // A model string matching none of the four branches changes no visibility, but the rows
        // are still restriped. "g3" and "none" show the 4G version row and otherwise leave the
        // version, IMEI, IMSI and IP rows as they were. "g4" and "all" hide all of a module's rows.
        if("g3".equals(model)){
            m3GModuleTypeTableRow.setVisibility(View.GONE);
            m3GModuleStatusTablerow.setVisibility(View.GONE);
            m3GModuleSimCardStatusTablerow.setVisibility(View.GONE);
            m3GModuleSignalTableRow.setVisibility(View.GONE);
            m3GModuleDialStatusTableRow.setVisibility(View.GONE);
            m3GModuleVersionInfoTableRow.setVisibility(View.GONE);

            m4GModuleTypeTableRow.setVisibility(View.VISIBLE);
            m4GModuleStatusTablerow.setVisibility(View.VISIBLE);
            m4GModuleSimCardStatusTablerow.setVisibility(View.VISIBLE);
            m4GModuleSignalTableRow.setVisibility(View.VISIBLE);
            m4GModuleDialStatusTableRow.setVisibility(View.VISIBLE);
            m4GModuleVersionInfoTableRow.setVisibility(View.VISIBLE);

        }else if("g4".equals(model)){

            m3GModuleTypeTableRow.setVisibility(View.VISIBLE);
            m3GModuleStatusTablerow.setVisibility(View.VISIBLE);
            m3GModuleSimCardStatusTablerow.setVisibility(View.VISIBLE);
            m3GModuleSignalTableRow.setVisibility(View.VISIBLE);
            m3GModuleDialStatusTableRow.setVisibility(View.VISIBLE);

            m4GModuleTypeTableRow.setVisibility(View.GONE);
            m4GModuleStatusTablerow.setVisibility(View.GONE);
            m4GModuleSimCardStatusTablerow.setVisibility(View.GONE);
            m4GModuleSignalTableRow.setVisibility(View.GONE);
            m4GModuleDialStatusTableRow.setVisibility(View.GONE);
            m4GModuleVersionInfoTableRow.setVisibility(View.GONE);
            m4GModuleIMEITableRow.setVisibility(View.GONE);
            m4GModuleIMSITableRow.setVisibility(View.GONE);
            m4GModuleIpAddressTableRow.setVisibility(View.GONE);
        }
        else if("all".equals(model)){

            m3GModuleTypeTableRow.setVisibility(View.GONE);
            m3GModuleStatusTablerow.setVisibility(View.GONE);
            m3GModuleSimCardStatusTablerow.setVisibility(View.GONE);
            m3GModuleSignalTableRow.setVisibility(View.GONE);
            m3GModuleDialStatusTableRow.setVisibility(View.GONE);
            m3GModuleVersionInfoTableRow.setVisibility(View.GONE);
            m3GModuleIMEITableRow.setVisibility(View.GONE);
            m3GModuleIMSITableRow.setVisibility(View.GONE);
            m3GModuleIpAddressTableRow.setVisibility(View.GONE);
            m3GModuleIpAddressTableRow.setVisibility(View.GONE);


            m4GModuleTypeTableRow.setVisibility(View.GONE);
            m4GModuleStatusTablerow.setVisibility(View.GONE);
            m4GModuleSimCardStatusTablerow.setVisibility(View.GONE);
            m4GModuleSignalTableRow.setVisibility(View.GONE);
            m4GModuleDialStatusTableRow.setVisibility(View.GONE);
            m4GModuleVersionInfoTableRow.setVisibility(View.GONE);
            m4GModuleIMEITableRow.setVisibility(View.GONE);
            m4GModuleIMSITableRow.setVisibility(View.GONE);
            m4GModuleIpAddressTableRow.setVisibility(View.GONE);

        }
        else if("none".equals(model)){

            m3GModuleTypeTableRow.setVisibility(View.VISIBLE);
            m3GModuleStatusTablerow.setVisibility(View.VISIBLE);
            m3GModuleSimCardStatusTablerow.setVisibility(View.VISIBLE);
            m3GModuleSignalTableRow.setVisibility(View.VISIBLE);
            m3GModuleDialStatusTableRow.setVisibility(View.VISIBLE);

            m4GModuleTypeTableRow.setVisibility(View.VISIBLE);
            m4GModuleStatusTablerow.setVisibility(View.VISIBLE);
            m4GModuleSimCardStatusTablerow.setVisibility(View.VISIBLE);
            m4GModuleSignalTableRow.setVisibility(View.VISIBLE);
            m4GModuleDialStatusTableRow.setVisibility(View.VISIBLE);
            m4GModuleVersionInfoTableRow.setVisibility(View.VISIBLE);
        }

        // Striping counts only rows that are not GONE, so it has to run after the visibility
        // changes above or the colours would skip or repeat.
        initialTablelayoutBackground();
    }

    // Alternates row backgrounds over all visible rows, including rows of nested tables
    private void initialTablelayoutBackground(){
        // Running count of visible rows over the whole table, nested tables included, so the
        // alternation continues across table boundaries.
        int i=0;
        for(int k = 0; k < mTableLayout.getChildCount(); ++k){
            View view = mTableLayout.getChildAt(k);
            // GONE children are skipped and do not advance the count. Hiding a row therefore
            // shifts the colours of the rows after it instead of leaving two rows of the same
            // colour next to each other.
            if(view.getVisibility() != View.GONE){
                if(view instanceof TableRow) {
                    ++i;
                    // Odd counts get the translucent colour and even counts get the default item
                    // background. For example, with rows A, B (GONE) and C, A is count 1 and gets
                    // the translucent colour, and C is count 2 and gets the default background.
                    view.setBackgroundResource(i % 2 == 0 ? R.drawable.profile_text_item_bg_default : R.color.trans_light_white);
                }
                else if(view instanceof TableLayout){
                    TableLayout tb = (TableLayout)view;
                    for(int j = 0; j < tb.getChildCount(); ++j){
                        View row = tb.getChildAt(j);
                        if(row.getVisibility() != View.GONE){
                            ++i;
                            row.setBackgroundResource(i % 2 == 0 ? R.drawable.profile_text_item_bg_default : R.color.trans_light_white);
                        }
                    }
                }
            }
        }
    }
    /**
     * Maps the module's network-type code to a label. Codes 0 to 5 each have their own name, codes
     * 6 and 7 both show "LTE", and 255 shows the unknown string.
     */
    private void set3GNetType(int netType){
        switch (netType) {
            case 0:
                m3GModuleTypeTextView.setText("GPRS");
                break;
            case 1:
                m3GModuleTypeTextView.setText("CDMA");
                break;
            case 2:
                m3GModuleTypeTextView.setText("EVDO");
                break;
            case 3:
                m3GModuleTypeTextView.setText("WCDMA");
                break;
            case 4:
                m3GModuleTypeTextView.setText("EDGE");
                break;
            case 5:
                m3GModuleTypeTextView.setText("TDSCDMA");
                break;
            case 6:
                m3GModuleTypeTextView.setText("LTE");
                break;
            case 7:
                m3GModuleTypeTextView.setText("LTE");
                break;
            case 255:
                m3GModuleTypeTextView.setText(R.string.unknown);
                break;
            // Any other code leaves the type cell with the text from the inflated layout, since
            // initViews creates a fresh view on each result.
            default:
                break;
        }
    }

    /**
     * Same code-to-label table as set3GNetType, applied to the 4G type cell.
     */
    private void set4GNetType(int netType){
        switch (netType) {
            case 0:
                m4GModuleTypeTextView.setText("GPRS");
                break;
            case 1:
                m4GModuleTypeTextView.setText("CDMA");
                break;
            case 2:
                m4GModuleTypeTextView.setText("EVDO");
                break;
            case 3:
                m4GModuleTypeTextView.setText("WCDMA");
                break;
            case 4:
                m4GModuleTypeTextView.setText("EDGE");
                break;
            case 5:
                m4GModuleTypeTextView.setText("TDSCDMA");
                break;
            case 6:
                m4GModuleTypeTextView.setText("LTE");
                break;
            case 7:
                m4GModuleTypeTextView.setText("LTE");
                break;
            case 255:
                m4GModuleTypeTextView.setText(R.string.unknown);
                break;
            default:
                break;
        }
    }
    /**
     * 3G module state: 1 exists, 2 does not exist
     * @param status
     */
    private void set3GModuleStatus(int status){
        // Called only for a non-null 3G entity. Only status 1 or 2 changes the text or the flag.
        if(status ==1){
            m3GModuleStatusTextview.setText(R.string.exist);
            g3exist = true;
        }
        else if(status ==2){
            m3GModuleStatusTextview.setText(R.string.not_exist);
            g3exist = false;
        }
    }

    /**
     * 4G counterpart of set3GModuleStatus: 1 shows the exist text and sets g4exist, 2 shows the
     * not-exist text and clears it, and any other value changes nothing.
     */
    private void set4GModuleStatus(int status){
        if(status ==1){
            m4GModuleStatusTextview.setText(R.string.exist);
            g4exist = true;
        }
        else if(status ==2){
            m4GModuleStatusTextview.setText(R.string.not_exist);
            g4exist = false;
        }
    }

    /**
     * Chooses the icon family from the module code: 3 gives the 3G icons, 4 gives the 4G icons,
     * and 0, 1 or any other value gives the mixed icons. For example, nm 4 with si 3 shows
     * profile_icon_4g_3.
     */
    private void setModuleSignal(ImageView signalLevel, int level, int mNetModule) {

        if(mNetModule == 0 || mNetModule == 1){
            setMixModuleSignal(signalLevel, level);
        }else if(mNetModule == 3){
            set3GModuleSignal(signalLevel, level);
        }else if(mNetModule == 4){
            set4GModuleSignal(signalLevel, level);
        }else
            setMixModuleSignal(signalLevel, level);
        }

    /**
     * Levels 1 to 5 select the matching mixed icon.
     */
    private void setMixModuleSignal(ImageView signalLevel, int level) {

       switch (level){
           case 1:
               signalLevel.setImageDrawable(getResources().getDrawable(R.drawable.profile_icon_mix_1));
               break;
           case 2:
               signalLevel.setImageDrawable(getResources().getDrawable(R.drawable.profile_icon_mix_2));
               break;
           case 3:
               signalLevel.setImageDrawable(getResources().getDrawable(R.drawable.profile_icon_mix_3));
               break;
           case 4:
               signalLevel.setImageDrawable(getResources().getDrawable(R.drawable.profile_icon_mix_4));
               break;
           case 5:
               signalLevel.setImageDrawable(getResources().getDrawable(R.drawable.profile_icon_mix_5));
               break;
           // Levels outside 1 to 5, such as 0, leave the image the layout inflated with.
           default:
                   break;
       }

    }

    /**
     * Levels 1 to 5 select the matching 3G icon; any other level leaves the image unchanged.
     */
    private void set3GModuleSignal(ImageView signalLevel, int level) {

        switch (level){
            case 1:
                signalLevel.setImageDrawable(getResources().getDrawable(R.drawable.profile_icon_3g_1));
                break;
            case 2:
                signalLevel.setImageDrawable(getResources().getDrawable(R.drawable.profile_icon_3g_2));
                break;
            case 3:
                signalLevel.setImageDrawable(getResources().getDrawable(R.drawable.profile_icon_3g_3));
                break;
            case 4:
                signalLevel.setImageDrawable(getResources().getDrawable(R.drawable.profile_icon_3g_4));
                break;
            case 5:
                signalLevel.setImageDrawable(getResources().getDrawable(R.drawable.profile_icon_3g_5));
                break;
            default:
                break;
        }

    }

    /**
     * Levels 1 to 5 select the matching 4G icon; any other level leaves the image unchanged.
     */
    private void set4GModuleSignal(ImageView signalLevel, int level) {

        switch (level){
            case 1:
                signalLevel.setImageDrawable(getResources().getDrawable(R.drawable.profile_icon_4g_1));
                break;
            case 2:
                signalLevel.setImageDrawable(getResources().getDrawable(R.drawable.profile_icon_4g_2));
                break;
            case 3:
                signalLevel.setImageDrawable(getResources().getDrawable(R.drawable.profile_icon_4g_3));
                break;
            case 4:
                signalLevel.setImageDrawable(getResources().getDrawable(R.drawable.profile_icon_4g_4));
                break;
            case 5:
                signalLevel.setImageDrawable(getResources().getDrawable(R.drawable.profile_icon_4g_5));
                break;
            default:
                break;
        }

    }

    /**
     * Writes the SIM state text for the 3G module. Only states 1, 2 and 3 also fill the IMEI and
     * IMSI rows and make them visible, so state 0 or an unknown state leaves those rows as the
     * layout has them.
     */
    private void set3GSIMStatus(int simCardStatus, String imei, String imsi){
        switch (simCardStatus){
            // State 0 shows the not-exist text and skips the IMEI and IMSI rows.
            case 0:
                m3GModuleSimCardStatusTextView.setText(getResources().getString(R.string.not_exist));
                break;
            // States 1, 2 and 3 differ only in the label (exist, invalid or valid); each fills
            // both identity rows.
            case 1:
                m3GModuleSimCardStatusTextView.setText(getResources().getString(R.string.exist));
                set3GIMEI(imei);
                set3GIMSI(imsi);
                break;
            case 2:
                m3GModuleSimCardStatusTextView.setText(getResources().getString(R.string.unvalid));
                set3GIMEI(imei);
                set3GIMSI(imsi);
                break;
            case 3:
                m3GModuleSimCardStatusTextView.setText(getResources().getString(R.string.valid));
                set3GIMEI(imei);
                set3GIMSI(imsi);
                break;
            default:
                break;
        }
    }

    /**
     * Same state handling as set3GSIMStatus, writing to the 4G views. A later
     * hideCommunicationView("g4") can hide the IMEI and IMSI rows this shows.
     */
    private void set4GSIMStatus(int simCardStatus, String imei, String imsi){
        switch (simCardStatus){
            case 0:
                m4GModuleSimCardStatusTextView.setText(getResources().getString(R.string.not_exist));
                break;
            case 1:
                m4GModuleSimCardStatusTextView.setText(getResources().getString(R.string.exist));
                set4GIMEI(imei);
                set4GIMSI(imsi);
                break;
            case 2:
                m4GModuleSimCardStatusTextView.setText(getResources().getString(R.string.unvalid));
                set4GIMEI(imei);
                set4GIMSI(imsi);
                break;
            case 3:
                m4GModuleSimCardStatusTextView.setText(getResources().getString(R.string.valid));
                set4GIMEI(imei);
                set4GIMSI(imsi);
                break;
            default:
                break;
        }
    }


    /**
     * Maps dial codes 0 to 5 to the unknown, dialing, success, failed, auth-failed and stopped
     * strings; any other code leaves the cell unchanged.
     */
    private void set3GDialStatus(int dialStatus){
        switch (dialStatus){
            case 0:
                m3GModuleDialStatusTextView.setText(getResources().getString(R.string.unknown));
                break;
            case 1:
                m3GModuleDialStatusTextView.setText(getResources().getString(R.string.dialing));
                break;
            case 2:
                m3GModuleDialStatusTextView.setText(getResources().getString(R.string.dial_suceess));
                break;
            case 3:
                m3GModuleDialStatusTextView.setText(getResources().getString(R.string.dial_failed));
                break;
            case 4:
                m3GModuleDialStatusTextView.setText(getResources().getString(R.string.auth_failed));
                break;
            case 5:
                m3GModuleDialStatusTextView.setText(getResources().getString(R.string.dial_stoped));
                break;
            default:
                break;
        }
    }

    /**
     * Same dial-code table as set3GDialStatus, for the 4G dial cell.
     */
    private void set4GDialStatus(int dialStatus){
        switch (dialStatus){
            case 0:
                m4GModuleDialStatusTextView.setText(getResources().getString(R.string.unknown));
                break;
            case 1:
                m4GModuleDialStatusTextView.setText(getResources().getString(R.string.dialing));
                break;
            case 2:
                m4GModuleDialStatusTextView.setText(getResources().getString(R.string.dial_suceess));
                break;
            case 3:
                m4GModuleDialStatusTextView.setText(getResources().getString(R.string.dial_failed));
                break;
            case 4:
                m4GModuleDialStatusTextView.setText(getResources().getString(R.string.auth_failed));
                break;
            case 5:
                m4GModuleDialStatusTextView.setText(getResources().getString(R.string.dial_stoped));
                break;
            default:
                break;
        }
    }


    /**
     * Shows the version text, or the unknown string when the text is null or empty.
     */
    private void set3GVersionInfo(String versionInfo){
        // "".endsWith(x) is true only when x is empty, so its negation passes any non-empty value.
        // For example, a null or "" value shows the unknown string, while any other text is shown
        // as given.
        if(versionInfo != null  && !"".endsWith(versionInfo)){
            m3GModuleVersionInfoTextView.setText(versionInfo);
        }else{
            m3GModuleVersionInfoTextView.setText(getString(R.string.unknown));
        }
    }

    /**
     * Same null-or-empty rule as set3GVersionInfo, for the 4G version cell.
     */
    private void set4GVersionInfo(String versionInfo){
        if(versionInfo != null  && !"".endsWith(versionInfo)){
            m4GModuleVersionInfoTextView.setText(versionInfo);
        }else{
            m4GModuleVersionInfoTextView.setText(getString(R.string.unknown));
        }
    }

    /**
     * Called only from set3GSIMStatus for SIM states 1 to 3.
     */
    private void set3GIMEI(String imei){

        // The row is made visible before the text is set, so any later visibility mode can still
        // hide it again.
        m3GModuleIMEITableRow.setVisibility(View.VISIBLE);

        // TextUtils.isEmpty is true for both null and "", so either one shows the unknown string.
        if( TextUtils.isEmpty( imei ) ){
            m3GModuleIMEITextView.setText(getString(R.string.unknown));
        }else{
            m3GModuleIMEITextView.setText( imei );
        }
    }

    /**
     * 4G counterpart of set3GIMEI: shows the row, then writes the IMEI or the unknown string when
     * it is null or empty.
     */
    private void set4GIMEI(String imei){

        m4GModuleIMEITableRow.setVisibility(View.VISIBLE);

        if( TextUtils.isEmpty( imei ) ){
            m4GModuleIMEITextView.setText(getString(R.string.unknown));
        }else{
            m4GModuleIMEITextView.setText( imei );
        }
    }

    /**
     * Shows the 3G IMSI row with the value from getSim, or the unknown string when that value is
     * null or empty.
     */
    private void set3GIMSI(String imsi){

        m3GModuleIMSITableRow.setVisibility(View.VISIBLE);

        if( TextUtils.isEmpty( imsi ) ){
            m3GModuleIMSITextView.setText(getString(R.string.unknown));
        }else{
            m3GModuleIMSITextView.setText( imsi );
        }
    }

    /**
     * Shows the 4G IMSI row with the value from getSim, or the unknown string when that value is
     * null or empty.
     */
    private void set4GIMSI(String imsi){

        m4GModuleIMSITableRow.setVisibility(View.VISIBLE);

        if( TextUtils.isEmpty( imsi ) ){
            m4GModuleIMSITextView.setText(getString(R.string.unknown));
        }else{
            m4GModuleIMSITextView.setText( imsi );
        }
    }

    private Observable<ServerState> getServerStatus() {
        return Observable.fromCallable(profilebiz::queryServerStatus).subscribeOn(Schedulers.io());
    }

    private void setServerStatus(ServerState mServerState) {
        KLog.e("ai", "SelfCheckResultActivity_Communication.setServerStatus() ");
        int[] states= mServerState.getCs();
        for(int i: states){
            if(i > 0){
                isAllResultNormal = true;
                break;
            }
        }
    }
}
