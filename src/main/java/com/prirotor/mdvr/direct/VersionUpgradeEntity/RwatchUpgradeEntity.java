/*
 * Row for the Rwatch version, plus a static helper that detects one or two Rwatch units.
 * getDualRwatchVersion queries all device versions and reads the root VERS object, which must have
 * DEVTYPE 2 and an inner VERS array of at least two entries. It then removes duplicates by chip
 * number into the shared static deviceVersionInfoList and copies up to two Rwatch versions into
 * the entity. sendCommand and RwatchUpgradeEntity2 read that list, so it has to be filled before
 * an upgrade can target a specific unit. showDialog opens the multi-Rwatch screen.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.symetia.ibase.entity.DeviceVersionInfoEntity;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.rwatch.MultiRwatchUpgradeActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RwatchUpgradeEntity extends BaseVersionEntity {
    String versionString;
    /**
     * This list is shared by every instance and by RwatchUpgradeEntity2; index 0 is the first unit
     * and index 1 the second. Each helper run that reaches the parse step clears it first, and
     * runs that fail earlier leave it as it was.
     */
    static List<DeviceVersionInfo> deviceVersionInfoList = new ArrayList<>();
    public RwatchUpgradeEntity(final Fragment fragment) {
        super(fragment);
        textTitle1.setText(fragment.getText(R.string.rwatch_version));
    }

    @Override
    public void setVersion(DeviceVersionInfoEntity version) {
        // Unlike the second Rwatch row, this row is revealed whatever the report contains.
        showCurrentLine();
    }

    @Override
    protected int sendCommand(int[] currentParams) {
        int out;
        // With zero or one detected unit, the untargeted upgradeRWatch is used. With two or more,
        // the first unit's type and channel are passed explicitly. For example, [chip A on channel
        // 1, chip B on channel 2] leads to upgradeRwatch(type of A, 1).
        if (deviceVersionInfoList == null || deviceVersionInfoList.size() < 2) {
            out = profilebiz.upgradeRWatch();
        } else {
            DeviceVersionInfo info = deviceVersionInfoList.get(0);
            out = profilebiz.upgradeRwatch(
                    info.getDeviceType(),
                    info.getChannelOfDevice());
        }
        mCurrentUpgradeItem = RWATCH;
        return out;
    }

    @Override
    public void showDialog(Fragment fragment) {
        fragment.getActivity().startActivity(new Intent(fragment.getActivity(), MultiRwatchUpgradeActivity.class));
    }

    static public Observable<DeviceVersionInfoEntity> getDualRwatchVersion(DeviceVersionInfoEntity versionEntity) {
        // getAllDevVersionInfo blocks, so subscribeOn(newThread) runs it off the caller's thread.
        // Because of observeOn(mainThread), the flatMap parsing and the update of the shared list
        // run on the main thread.
        return Observable.fromCallable(() -> GeneralImpl.getInstance().getAllDevVersionInfo())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(data -> {
                    // Every rejection path throws NullPointerException("no dual rwatch"), so
                    // subscribers get an error instead of an entity. The rejections are: a
                    // non-zero error code, a missing or null VERS, or a DEVTYPE other than 2,
                    // where a missing DEVTYPE counts as 0.
                    if (data.getError() != 0) throw new NullPointerException("no dual rwatch");
                    String str = data.getResponseStr();
                    JSONObject root = new JSONObject(str);
                    if (!root.has("VERS")) throw new NullPointerException("no dual rwatch");
                    // With org.json, getString reads a JSON null back as the string "null", so
                    // this comparison rejects an explicit null.
                    if ("null".equals(root.getString("VERS")))
                        throw new NullPointerException("no dual rwatch");
                    JSONObject versions = root.getJSONObject("VERS");
                    int maintype = versions.has("DEVTYPE") ? versions.getInt("DEVTYPE") : 0;
                    if (maintype != 2) throw new NullPointerException("no dual rwatch");
                    if (versions.has("VERS")) {
                        if ("null".equals(versions.getString("VERS")))
                            throw new NullPointerException("no dual rwatch");
                        // The TypeToken carries the generic list type, so Gson builds
                        // DeviceVersionInfo elements instead of generic maps.
                        Type listType = new TypeToken<List<DeviceVersionInfo>>() {}.getType();
                        ArrayList<DeviceVersionInfo> infoList = new Gson().fromJson(versions.getJSONArray("VERS").toString(), listType);
                        // At least two raw entries are needed before duplicates are removed; the
                        // result can still shrink to one.
                        if (infoList.size() < 2) throw new NullPointerException("no dual rwatch");
                        // 按芯片号去重，只保留带有Rwatch版本的设备
                        Map<String, DeviceVersionInfo> map = new HashMap<>();
                        deviceVersionInfoList.clear();
                        for(DeviceVersionInfo info : infoList){
                            // An entry is kept only if its RWV string is non-empty and its chip
                            // number has not been seen yet; the first occurrence wins and the
                            // order is kept. For example, [A with rwv 1.0, A with rwv 1.1, B with
                            // empty rwv] keeps only the first A.
                            if(!TextUtils.isEmpty(info.getExtraVersion().getRwatchVersion()) && !map.containsKey(info.getChipNumber())){
                                map.put(info.getChipNumber(), info);
                                deviceVersionInfoList.add(info);
                            }
                        }

                        // If no entry carries an Rwatch version, the list is emptied again and the
                        // call fails.
                        if(map.keySet().size() < 1)
                        {
                            deviceVersionInfoList.clear();
                            throw new NullPointerException("no dual rwatch");
                        }

                        // With exactly one unique Rwatch, only the first version is set and
                        // rwatch2 keeps whatever the entity already held. With two or more, both
                        // are set from the first two entries and any further entries are ignored.
                        if(deviceVersionInfoList.size() < 2) {
                            if(deviceVersionInfoList.size() == 1)
                                versionEntity.setRwatch(deviceVersionInfoList.get(0).getExtraVersion().getRwatchVersion());
                            return Observable.just(versionEntity);
                        }

                        versionEntity.setRwatch(deviceVersionInfoList.get(0).getExtraVersion().getRwatchVersion());
                        versionEntity.setRwatch2(deviceVersionInfoList.get(1).getExtraVersion().getRwatchVersion());
                        return Observable.just(versionEntity);
                    } else
                        throw new NullPointerException("no dual rwatch");
                });
    }

    @Override
    protected Observable<Boolean> checkBeforeUpgrade() {
        return null;
    }

    @Override
    protected boolean isMockedProgress() {
        return true;
    }

    @Override
    protected boolean shouldCheckBeforeUpgrade() {
        return false;
    }

}
