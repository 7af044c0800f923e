/*
 * Adds the AI alarm MP3 import entry, with its title and icon. Both showDialog and sendCommand set
 * CurrentType to IMPORT_AI_MP3. sendCommand ignores params and returns the result of
 * importAIAlarmMp3File.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.R;

public class ImportAiMP3 extends BaseImportExportEntity {
    public ImportAiMP3(Fragment fragment) {
        super(fragment);
        textTitle.setText(mContext.getString(R.string.import_ai_mp3));
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    protected boolean isMockedProgress() {
        return true;
    }
    @Override
    public void showDialog(Fragment fragment) {
        CurrentType = IMPORT_AI_MP3;
        showCommonDialog(fragment, R.string.import_ai_mp3);
    }

    @Override
    protected int sendCommand(int[] params) {
        CurrentType = IMPORT_AI_MP3;
        return profileBiz.importAIAlarmMp3File();
    }


}
