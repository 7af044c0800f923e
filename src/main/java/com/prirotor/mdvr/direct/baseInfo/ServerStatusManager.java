/*
 * Shows one block per enabled server with its number, connection state, network type, protocol,
 * address and port. getData queries a ServerState snapshot, and fillView turns it into views,
 * leaving the table unchanged while no snapshot exists. Depending on a version flag, it reports
 * that it needs regular refresh with a 2-second period.
 */
package com.prirotor.mdvr.direct.baseInfo;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.seldetor.video.utils.GlobalDataUtils;
import com.symetia.ibase.entity.ServerState;
import com.symetia.ibase.utils.StringUtils;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.util.TypeUtils;
import com.prirotor.mdvr.direct.versions.VersionManager;

import java.util.ArrayList;
import java.util.List;

public class ServerStatusManager extends BaseManager {

    ServerState mServerState;

    @Override
    public void getData() {
        mServerState = mGeneral.queryServerStatus();
    }

    @Override
    public void fillView(TableLayout tableLayout) {
        // Without a snapshot, the table keeps whatever it showed before.
        if (mServerState == null) {
            return;
        }
        List<View> mRowViewList = getTableRows(mServerState);

        tableLayout.removeAllViews();
        updateAllViewListToTableLayout(tableLayout, mRowViewList);
    }

    @Override
    public boolean needRegularRefresh() {
        if(VersionManager.common_base_should_auto_refresh){
            return true;
        }
        return false;
    }

    @Override
    public int getRefreshPeriodSeconds() {
        return 2;
    }


    /**
     * Walks the first cmsn slots of the parallel arrays, which must each hold at least cmsn
     * entries, and builds a block only for slots whose enable value is 1 and whose address is
     * non-empty.
     */
    public List<View> getTableRows(ServerState _serverState) {

        List<View> mRowViewList = new ArrayList<View>();
        int cmsn = _serverState.getCmsn();
        int[] enables = _serverState.getEnables();
        int cs[] = _serverState.getCs();
        String add[] = _serverState.getAdd();
        _serverState.getCpt();
        int mType[] = _serverState.getM();

        int serverEnableNum = 0;

        for (int i = 0; i < cmsn; i++) {
            if (!StringUtils.isEmpty(add[i]) && enables[i] == 1) {
                // Counting shown servers rather than slots keeps the labels consecutive: if only
                // slots 0 and 2 qualify, they become server 1 and server 2.
                serverEnableNum++;
                TableLayout tableLayout = (TableLayout) LayoutInflater.from(MyApp.getInstance()).inflate(R.layout.device_profile_base_info_server_item_even, null, false);
                View layoutProtocol = tableLayout.findViewById(R.id.layout_prorocol_type);
                if(!VersionManager.common_base_showBaseInfoServerStatusProtocolType) {
                    layoutProtocol.setVisibility(View.GONE);
                }
                TextView typeText = (TextView) tableLayout.findViewById(R.id.base_info_server_type);
                TextView opText = (TextView) tableLayout.findViewById(R.id.base_info_server_status);
                TextView communicationText = (TextView) tableLayout.findViewById(R.id.base_info_server_net_type);
                TextView protocolTypeText = (TextView) tableLayout.findViewById(R.id.base_info_server_protocol_type);
                TextView addrText = (TextView) tableLayout.findViewById(R.id.base_info_server_reg_address);
                TextView portText = (TextView) tableLayout.findViewById(R.id.base_info_server_port_number);


                // 服务器类型
                String typeString = MyApp.getInstance().getResources().getString(R.string.server_type) + " " + serverEnableNum;

                typeText.setText(typeString);

                // 服务器状态
                if (cs[i] <= 0) {
                    // Reached for any status of 0 or below; positive values show connected.
                    opText.setText(MyApp.getInstance().getResources().getString(R.string.server_disconnected));
                } else {
                    opText.setText(MyApp.getInstance().getResources().getString(R.string.server_connected));
                }

                //通讯模式
                int netType = mType[i];
                communicationText.setText(TypeUtils.getCommunicationModule(MyApp.getInstance(), netType));

                //协议类型
                int protocolType = _serverState.getCpt()[i];
                protocolTypeText.setText(TypeUtils.getProtocolType(MyApp.getInstance(), protocolType));
                // When this flag is on, the label from getProtocolType is replaced by MDR6 or
                // MDR5, depending on the login result.
                if(VersionManager.common_base_show_different_server_protocol){
                    if (GlobalDataUtils.getInstance().getLoginResult().isNewPlayformVersion()){
                        protocolTypeText.setText("MDR6");
                    }else {
                        protocolTypeText.setText("MDR5");
                    }
                }

                //注册地址
                if (add[i] != null) {
                    String regString = add[i];
                    // Only an address of the form host:port is split, so "host:6608" gives host
                    // and 6608, and any other shape leaves both fields as inflated. A non-numeric
                    // port is reported and not set, while the host is still shown.
                    String[] serverAndPort = regString.split(":");
                    if (serverAndPort.length == 2) {
                        addrText.setText(serverAndPort[0]);
                        try {
                            Integer.valueOf(serverAndPort[1]);
                            portText.setText(serverAndPort[1]);
                        } catch (NumberFormatException e) {
                            ExceptionHandler.INSTANCE.handle(e);
                        }

                    }
                }

                // Each block is its own inflated TableLayout, added to the row list as a single
                // view.
                mRowViewList.add(tableLayout);
            }
        }
        return mRowViewList;

    }

    @Override
    public void childClear() {

    }

}
