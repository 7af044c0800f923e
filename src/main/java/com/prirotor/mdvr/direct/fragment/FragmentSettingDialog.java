/*
 * Shows a centred dialog that lists test items, each with a check box, plus buttons to check all,
 * clear all and confirm. The caller supplies the item list and an OK listener before the dialog is
 * shown. onCreateDialog builds the list adapter over that list. Check box clicks and the two bulk
 * buttons write the flag into the items and refresh the rows, and OK dismisses the dialog and
 * hands the same list to the listener.
 */
package com.prirotor.mdvr.direct.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.adapter.CommonAdapter;
import com.prirotor.mdvr.direct.adapter.ViewHolder;
import com.prirotor.mdvr.direct.c6d_entity.TestItemInfo;

import java.util.ArrayList;
import java.util.List;

public class FragmentSettingDialog extends BaseDialogFragment implements View.OnClickListener {
    private static final String TAG = FragmentSettingDialog.class.getSimpleName();
    private ListView mSettingListView;
    private CommonAdapter<TestItemInfo> mTestItemAdapter;
    private Button mAllSelectedButton;
    private Button mClearButton;
    private Button mOkButton;
    /**
     * Shared by reference with the adapter and handed back on OK, so the items' flags are exactly
     * what the caller receives.
     */
    private List<TestItemInfo> mTestItemsList = new ArrayList<>();
    private OnOkListener mOnOKListener;

    public void setTestItemsList(List<TestItemInfo> testItemsList) {
        // The list is replaced only when none is held yet or the sizes differ; a list of the same
        // size is ignored, which keeps the earlier items and their check states. Call this before
        // the dialog is created, since the adapter is built over whichever list is held at that
        // point.
        if (mTestItemsList.size() == 0 || testItemsList.size() != mTestItemsList.size()) {
            this.mTestItemsList = testItemsList;
        }
    }

    private void setTestItemsAdapter() {
        mTestItemAdapter = new CommonAdapter<TestItemInfo>(getActivity(), mTestItemsList, R.layout.item_setting_dialog_model_info_c6d) {

            @Override
            public void convert(ViewHolder helper, TestItemInfo testItemInfo, final int position) {

                LinearLayout mHardLayout = (LinearLayout) helper.getConvertView().findViewById(R.id.lay_item);
                TextView mHardTextView = (TextView) helper.getConvertView().findViewById(R.id.tv_testitem);
                final CheckBox mCheckBox = (CheckBox) helper.getConvertView().findViewById(R.id.check_testitem);

                // Even and odd rows get different backgrounds, and recycled rows are recoloured on
                // every bind.
                if (position % 2 == 0) {
                    mHardLayout.setBackgroundColor(Color.parseColor("#30373D"));
                } else {
                    mHardLayout.setBackgroundColor(Color.parseColor("#501D242A"));
                }

                mHardTextView.setText(testItemInfo.getTestName());
                // Sets the box from the item so that a recycled row shows the correct state.
                mCheckBox.setChecked(testItemInfo.isTest());

                mCheckBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Writes the box's new state into the item at this row's position.
                        updateData(position, mCheckBox.isChecked());
                    }
                });

            }
        };
        mSettingListView.setAdapter(mTestItemAdapter);
    }

    private void initView(View view) {
        mSettingListView = (ListView) view.findViewById(R.id.listview_setting);
        setTestItemsAdapter();

        mAllSelectedButton = (Button) view.findViewById(R.id.btn_setting_all_selected);
        mAllSelectedButton.setOnClickListener(this);
        mClearButton = (Button) view.findViewById(R.id.btn_setting_clear);
        mClearButton.setOnClickListener(this);
        mOkButton = (Button) view.findViewById(R.id.btn_setting_ok);
        mOkButton.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.DialogStyle);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.fragment_setting_dialog_model_info_c6d, null);
        initView(view);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        // The dialog is three quarters of the display width in pixels: a display 1280 pixels wide
        // gives 960.
        lp.width = window.getWindowManager().getDefaultDisplay().getWidth() * 3 / 4;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        return dialog;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_setting_all_selected:
                selectedOrClear(true);
                break;
            case R.id.btn_setting_clear:
                selectedOrClear(false);
                break;
            case R.id.btn_setting_ok:
                // Dismisses the dialog, then passes the whole list with its current flags;
                // setOnOKListener must have been called before OK is pressed.
                dismiss();
                mOnOKListener.onOkListener(mTestItemsList);
                break;
        }
    }

    private void selectedOrClear(boolean enable) {
        for (TestItemInfo itemInfo : mTestItemsList) {
            itemInfo.setTest(enable);
        }
        // Hands the adapter the same list and redraws it so that every box matches its item.
        mTestItemAdapter.setmDatas(mTestItemsList);
        mTestItemAdapter.notifyDataSetChanged();
    }

    private void updateData(int position, boolean isTest) {
        // Only the item at the given index changes; an index outside the list changes nothing.
        for (int i = 0; i < mTestItemsList.size(); i++) {
            if (position == i) {
                mTestItemsList.get(i).setTest(isTest);
            }
        }
        mTestItemAdapter.setmDatas(mTestItemsList);
        mTestItemAdapter.notifyDataSetChanged();
    }

    public void setOnOKListener(OnOkListener listener) {
        this.mOnOKListener = listener;
    }

    public interface OnOkListener {
        void onOkListener(List<TestItemInfo> testItemsInfoList);
    }
}
