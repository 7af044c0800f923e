/*
 * Binds the four views of the fragment_setting_dialog_model_info_c6d layout, rooted at a
 * LinearLayout, to typed fields: three Buttons and a ListView. inflate builds the tree and passes
 * it to bind. bind finds each view by ID in order and throws, naming the first missing ID, if any
 * lookup returns null.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.prirotor.mdvr.direct.R;

public final class FragmentSettingDialogModelInfoC6dBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button btnSettingAllSelected;

    public final Button btnSettingClear;

    public final Button btnSettingOk;

    public final ListView listviewSetting;

    /**
     * Private, so instances come only from bind, where every argument has been checked non-null.
     * The three Button parameters must keep the order used in bind's call.
     */
    private FragmentSettingDialogModelInfoC6dBinding(LinearLayout rootView,
            Button btnSettingAllSelected, Button btnSettingClear, Button btnSettingOk,
            ListView listviewSetting) {
        this.rootView = rootView;
        this.btnSettingAllSelected = btnSettingAllSelected;
        this.btnSettingClear = btnSettingClear;
        this.btnSettingOk = btnSettingOk;
        this.listviewSetting = listviewSetting;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentSettingDialogModelInfoC6dBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null. The inflater uses parent only for
     * LayoutParams, and addView attaches the result.
     */
    public static FragmentSettingDialogModelInfoC6dBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_setting_dialog_model_info_c6d, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Example: if btn_setting_ok is missing, two lookups succeed and the third returns null. id
     * still holds R.id.btn_setting_ok, so the exception message names it, and listview_setting is
     * never looked up.
     */
    public static FragmentSettingDialogModelInfoC6dBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btn_setting_all_selected;
            Button btnSettingAllSelected = rootView.findViewById(id);
            if (btnSettingAllSelected != null) {
                id = R.id.btn_setting_clear;
                Button btnSettingClear = rootView.findViewById(id);
                if (btnSettingClear != null) {
                    id = R.id.btn_setting_ok;
                    Button btnSettingOk = rootView.findViewById(id);
                    if (btnSettingOk != null) {
                        id = R.id.listview_setting;
                        ListView listviewSetting = rootView.findViewById(id);
                        if (listviewSetting != null) {
                            // The cast throws ClassCastException if the root is not a
                            // LinearLayout.
                            return new FragmentSettingDialogModelInfoC6dBinding((LinearLayout) rootView,
                                    btnSettingAllSelected, btnSettingClear, btnSettingOk, listviewSetting);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
