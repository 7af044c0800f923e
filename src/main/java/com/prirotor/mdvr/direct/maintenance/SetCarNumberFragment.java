/*
 * Dialog for choosing or typing a car number, backed by a list of up to ten recent numbers stored
 * one per line in carnumber.txt under the app files directory. The file is read into mStringList
 * when the dialog is built, and tapping a row copies that number into the input. Pressing OK
 * rejects empty input, moves a new number to the front of the list and rewrites the file, then
 * posts MaintainCarNumberSetted on EventBus and closes the dialog.
 */
package com.prirotor.mdvr.direct.maintenance;

import android.app.Dialog;
import android.os.Bundle;
import android.support.constraint.Barrier;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.seldetor.video.entity.MessageEvent;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.adapter.CommonAdapter;
import com.prirotor.mdvr.direct.adapter.ViewHolder;
import com.prirotor.mdvr.direct.fragment.BaseDialogFragment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SetCarNumberFragment extends BaseDialogFragment {

    Unbinder unbinder;
    @BindView(R.id.car_list)
    ListView mListview;
    @BindView(R.id.common_title)
    TextView mCommonTitle;
    @BindView(R.id.common_title_layout)
    LinearLayout mCommonTitleLayout;
    @BindView(R.id.textView7)
    TextView mTextView7;
    @BindView(R.id.textView11)
    TextView mTextView11;
    @BindView(R.id.car_number_input)
    EditText mTextInput;
    @BindView(R.id.btn_ok)
    Button mBtnOk;
    @BindView(R.id.btn_return)
    Button mBtnReturn;
    @BindView(R.id.barrier2)
    Barrier mBarrier;
    /**
     * Backs both the adapter and the file, newest number first.
     */
    List<String> mStringList = new ArrayList<>();
    CommonAdapter<String> mAdapter;
    /**
     * Set to true when a list row is tapped.
     */
    private boolean chooseFromList;
    /**
     * Static path, assigned each time onCreateDialog runs.
     */
    public static String carDataPath = "";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        carDataPath = getActivity().getFilesDir().getAbsolutePath() + File.separator + "carnumber.txt";
        Dialog dialog = new Dialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout
                .layout_set_car_number_dialog, null);
        // 读取列表，数据显示
        File file = new File(carDataPath);
        // File.length() returns 0 for a missing or empty file, so reading is skipped in both
        // cases.
        if (file.length() > 0) {
            FileReader fileReader = null;
            try {
                fileReader = new FileReader(file);
                BufferedReader bufferedReader = new BufferedReader(fileReader);
                String readStr;
                while ((readStr = bufferedReader.readLine()) != null) {
                    // Blank lines are skipped, so they never become list rows.
                    if (TextUtils.isEmpty(readStr)) continue;
                    mStringList.add(readStr);
                }
                bufferedReader.close();
                fileReader.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        mAdapter = new CommonAdapter<String>(getActivity(), mStringList, R.layout.car_list_item) {
            @Override
            public void convert(ViewHolder helper, String item, int position) {
                TextView mTextView = helper.getView(R.id.car_number);
                mTextView.setText(item);
            }
        };
        // Binding happens after inflation and before the listeners below, which use the bound
        // views.
        unbinder = ButterKnife.bind(this, view);
        mListview.setOnItemClickListener((parent, view1, position, id) -> {
            chooseFromList = true;
            // Fills the input with the exact stored text, so OK finds it already in the list.
            mTextInput.setText(mStringList.get(position));
        });
        mListview.setAdapter(mAdapter);
        //去掉弹窗标题
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);

        // Touching outside does not close the dialog; only the two buttons dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);

        // Example: on a 1920x1080 display the dialog is 1152 wide and 900 high.
        int width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth();
        int height = dialogWindow.getWindowManager().getDefaultDisplay().getHeight();
        //高度是高度 * 5 / 6 宽度是宽度 * 3 / 5
        lp.width = width * 3 / 5;
        lp.height = height * 5 / 6;
        dialogWindow.setAttributes(lp);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.btn_ok, R.id.btn_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                // The input is trimmed, so surrounding spaces neither create duplicates nor get
                // stored.
                String mText = mTextInput.getText().toString().trim();
                if (TextUtils.isEmpty(mText)) {
                    mTextInput.setError(getString(R.string.main_car_number_empty_error));
                    return;
                }
                // Any number already in the list, whether picked or typed, keeps its position;
                // only a new number is stored.
                if (!chooseFromList || !mStringList.contains(mText)) {
                    // 放进list中，并覆盖
                    if (!mStringList.contains(mText)) {
                        // Keeps the list at ten entries. With ten stored, the last (oldest) is
                        // removed before the new number goes in at index 0.
                        if (mStringList.size() >= 10) {
                            mStringList.remove(mStringList.size() - 1);
                        }
                        mStringList.add(0, mText);
                        writeTotalList();
                    }
                }
                MessageEvent.MaintainCarNumberSetted finished = new MessageEvent.MaintainCarNumberSetted();
                finished.setCarNumber(mText);
                // Subscribers receive the trimmed number before the dialog is dismissed.
                EventBus.getDefault().post(finished);
                getDialog().dismiss();
                break;
            case R.id.btn_return:
                getDialog().dismiss();
                break;
        }
    }

    private void writeTotalList() {
        // Deleting the file first makes the append-mode writer produce a full rewrite in list
        // order. IO errors are only printed, leaving the in-memory list as it is.
        new File(carDataPath).delete();
        try {
            FileWriter fw = new FileWriter(carDataPath, true);
            BufferedWriter bw = new BufferedWriter(fw);

            for (String s : mStringList) {
                bw.write(s);
                bw.newLine();
            }
            bw.flush();
            bw.close();
            fw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
