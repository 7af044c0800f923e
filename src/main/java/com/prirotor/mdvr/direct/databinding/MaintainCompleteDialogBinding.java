/*
 * Binds the maintenance completion dialog layout to typed fields: three operation buttons, an
 * advanced settings container, a description EditText, a RadioGroup plus one directly bound
 * RadioButton, and six TextViews, all under a LinearLayout root. The inflate methods load the
 * layout and pass it to bind, and bind can also wrap a view that is already inflated. bind looks
 * up the thirteen children in a fixed order, each check nested inside the one before, and builds
 * the binding only when every lookup succeeds, so a returned instance never has a null field. Any
 * missing child stops the lookups with an exception that names it.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirotor.mdvr.direct.R;

public final class MaintainCompleteDialogBinding implements ViewBinding {
    /**
     * The fields are public and final and set once in the constructor, so callers read views
     * straight from the binding but cannot replace them.
     */
    public final Button btnOperationsAdvancedSettings;
    public final Button btnOperationsCancel;
    public final Button btnOperationsOk;
    public final LinearLayout layAdvancedSettings;
    public final EditText maintainDialogDesc;
    public final RadioButton rbChoicePlatform;
    public final RadioGroup rgCompleteChoice;
    /**
     * rootView is private and reached only through getRoot, which returns it typed as LinearLayout
     * for the ViewBinding contract.
     */
    @NonNull
    private final LinearLayout rootView;
    public final TextView tvAfterFault;
    public final TextView tvAlreadyChoice;
    public final TextView tvCameraShotsnop;
    public final TextView tvExportRecord;
    public final TextView tvPreFault;
    public final TextView tvTakePicture;

    @NonNull
    @Override // android.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * The constructor is private, so bind is the only path that creates instances, and it passes
     * the arguments in exactly this order; adding a field means changing both this signature and
     * that call.
     */
    private MaintainCompleteDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnOperationsAdvancedSettings, @NonNull Button btnOperationsCancel, @NonNull Button btnOperationsOk, @NonNull LinearLayout layAdvancedSettings, @NonNull EditText maintainDialogDesc, @NonNull RadioButton rbChoicePlatform, @NonNull RadioGroup rgCompleteChoice, @NonNull TextView tvAfterFault, @NonNull TextView tvAlreadyChoice, @NonNull TextView tvCameraShotsnop, @NonNull TextView tvExportRecord, @NonNull TextView tvPreFault, @NonNull TextView tvTakePicture) {
        this.rootView = rootView;
        this.btnOperationsAdvancedSettings = btnOperationsAdvancedSettings;
        this.btnOperationsCancel = btnOperationsCancel;
        this.btnOperationsOk = btnOperationsOk;
        this.layAdvancedSettings = layAdvancedSettings;
        this.maintainDialogDesc = maintainDialogDesc;
        this.rbChoicePlatform = rbChoicePlatform;
        this.rgCompleteChoice = rgCompleteChoice;
        this.tvAfterFault = tvAfterFault;
        this.tvAlreadyChoice = tvAlreadyChoice;
        this.tvCameraShotsnop = tvCameraShotsnop;
        this.tvExportRecord = tvExportRecord;
        this.tvPreFault = tvPreFault;
        this.tvTakePicture = tvTakePicture;
    }

    @NonNull
    public static MaintainCompleteDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Convenience form with no parent, so the root gets no layout params from a parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static MaintainCompleteDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is given to the inflater only to resolve layout params; attachToRoot is
        // false, so the check below controls attachment, and attachToParent true with a null
        // viewGroup fails at addView.
        View inflate = layoutInflater.inflate(R.layout.maintain_complete_dialog, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static MaintainCompleteDialogBinding bind(@NonNull View view) {
        // i is updated before each lookup, so if the three buttons resolve but
        // lay_advanced_settings does not, the nested checks stop there and the exception reports
        // lay_advanced_settings.
        int i = R.id.btn_operations_advanced_settings;
        Button button = (Button) view.findViewById(R.id.btn_operations_advanced_settings);
        if (button != null) {
            i = R.id.btn_operations_cancel;
            Button button2 = (Button) view.findViewById(R.id.btn_operations_cancel);
            if (button2 != null) {
                i = R.id.btn_operations_ok;
                Button button3 = (Button) view.findViewById(R.id.btn_operations_ok);
                if (button3 != null) {
                    i = R.id.lay_advanced_settings;
                    LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.lay_advanced_settings);
                    if (linearLayout != null) {
                        i = R.id.maintain_dialog_desc;
                        EditText editText = (EditText) view.findViewById(R.id.maintain_dialog_desc);
                        if (editText != null) {
                            i = R.id.rb_choice_platform;
                            RadioButton radioButton = (RadioButton) view.findViewById(R.id.rb_choice_platform);
                            if (radioButton != null) {
                                i = R.id.rg_complete_choice;
                                RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.rg_complete_choice);
                                if (radioGroup != null) {
                                    i = R.id.tv_after_fault;
                                    TextView textView = (TextView) view.findViewById(R.id.tv_after_fault);
                                    if (textView != null) {
                                        i = R.id.tv_already_choice;
                                        TextView textView2 = (TextView) view.findViewById(R.id.tv_already_choice);
                                        if (textView2 != null) {
                                            i = R.id.tv_camera_shotsnop;
                                            TextView textView3 = (TextView) view.findViewById(R.id.tv_camera_shotsnop);
                                            if (textView3 != null) {
                                                i = R.id.tv_export_record;
                                                TextView textView4 = (TextView) view.findViewById(R.id.tv_export_record);
                                                if (textView4 != null) {
                                                    i = R.id.tv_pre_fault;
                                                    TextView textView5 = (TextView) view.findViewById(R.id.tv_pre_fault);
                                                    if (textView5 != null) {
                                                        i = R.id.tv_take_picture;
                                                        TextView textView6 = (TextView) view.findViewById(R.id.tv_take_picture);
                                                        if (textView6 != null) {
                                                            // Each cast assumes the view types in the layout; a
                                                            // child with the right id but another type, or a
                                                            // root that is not a LinearLayout, throws
                                                            // ClassCastException instead of the exception below.
                                                            return new MaintainCompleteDialogBinding((LinearLayout) view, button, button2, button3, linearLayout, editText, radioButton, radioGroup, textView, textView2, textView3, textView4, textView5, textView6);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; the message holds the full resource name of the id
        // in i, which is the first missing child in lookup order.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
