/*
 * Binds the views of the layout_green_drive_obd_upgrade layout to typed final fields, so callers
 * reach them without repeated lookups. Both inflate methods create the layout and end in bind, and
 * callers can also hand an already inflated root straight to bind. bind looks up twenty-one
 * required descendants by id in a fixed order. Only when every one is found does it pass them,
 * with the root, to the private constructor. The first id not found stops the lookups and throws a
 * NullPointerException naming that resource. The resulting object holds only these references and
 * the root, which getRoot returns.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirotor.mdvr.direct.R;

/**
 * Instances come only from bind, because the constructor is private, and every field is final, so
 * a binding keeps the same views for its whole life.
 */
public final class LayoutGreenDriveObdUpgradeBinding implements ViewBinding {
    /**
     * The inflated layout root; bind casts the view it receives to RelativeLayout, so the layout's
     * top element must be of that class.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout obdUpgradeBottomLinearlayout;

    @NonNull
    public final TextView obdUpgradeEngineModelId;

    @NonNull
    public final LinearLayout obdUpgradeEngineModelLl;

    @NonNull
    public final TextView obdUpgradeEngineModelName;

    @NonNull
    public final RelativeLayout obdUpgradeEngineTypeRelativelayout;

    @NonNull
    public final Spinner obdUpgradeEngineTypeSpinner;

    @NonNull
    public final TextView obdUpgradeEngineVersion;

    @NonNull
    public final TextView obdUpgradeErrorResultTv;

    @NonNull
    public final Spinner obdUpgradeFileSpinner;

    @NonNull
    public final LinearLayout obdUpgradeLoadingLinearlayout;

    @NonNull
    public final TextView obdUpgradeLoadingTextview;

    @NonNull
    public final TextView obdUpgradeTextview2;

    @NonNull
    public final TextView obdUpgradeTextview3;

    @NonNull
    public final TextView obdUpgradeTextview4;

    @NonNull
    public final Button obdUpgradeUpgradingColseButton;

    /**
     * The field type, not the id's wording, decides the class: bind assigns the view found under
     * this id to a RelativeLayout, so the layout element must be one.
     */
    @NonNull
    public final RelativeLayout obdUpgradeUpgradingLinearlayout;

    @NonNull
    public final TextView obdUpgradeUpgradingProgressTextview;

    /**
     * Typed as ProgressBar, so the element under this id may be a ProgressBar or any subclass of
     * it.
     */
    @NonNull
    public final ProgressBar obdUpgradeUpgradingSeekbar;

    @NonNull
    public final TextView obdUpgradeUpgradingStateTextview;

    @NonNull
    public final TextView obdUpgradeVersionTextview;

    @NonNull
    public final Button okBtn;

    /**
     * Only stores references; bind has already rejected every null before calling this, which is
     * why each parameter can be marked NonNull.
     */
    private LayoutGreenDriveObdUpgradeBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout obdUpgradeBottomLinearlayout, @NonNull TextView obdUpgradeEngineModelId,
            @NonNull LinearLayout obdUpgradeEngineModelLl, @NonNull TextView obdUpgradeEngineModelName,
            @NonNull RelativeLayout obdUpgradeEngineTypeRelativelayout, @NonNull Spinner obdUpgradeEngineTypeSpinner,
            @NonNull TextView obdUpgradeEngineVersion, @NonNull TextView obdUpgradeErrorResultTv,
            @NonNull Spinner obdUpgradeFileSpinner, @NonNull LinearLayout obdUpgradeLoadingLinearlayout,
            @NonNull TextView obdUpgradeLoadingTextview, @NonNull TextView obdUpgradeTextview2,
            @NonNull TextView obdUpgradeTextview3, @NonNull TextView obdUpgradeTextview4,
            @NonNull Button obdUpgradeUpgradingColseButton, @NonNull RelativeLayout obdUpgradeUpgradingLinearlayout,
            @NonNull TextView obdUpgradeUpgradingProgressTextview, @NonNull ProgressBar obdUpgradeUpgradingSeekbar,
            @NonNull TextView obdUpgradeUpgradingStateTextview, @NonNull TextView obdUpgradeVersionTextview,
            @NonNull Button okBtn) {
        this.rootView = rootView;
        this.obdUpgradeBottomLinearlayout = obdUpgradeBottomLinearlayout;
        this.obdUpgradeEngineModelId = obdUpgradeEngineModelId;
        this.obdUpgradeEngineModelLl = obdUpgradeEngineModelLl;
        this.obdUpgradeEngineModelName = obdUpgradeEngineModelName;
        this.obdUpgradeEngineTypeRelativelayout = obdUpgradeEngineTypeRelativelayout;
        this.obdUpgradeEngineTypeSpinner = obdUpgradeEngineTypeSpinner;
        this.obdUpgradeEngineVersion = obdUpgradeEngineVersion;
        this.obdUpgradeErrorResultTv = obdUpgradeErrorResultTv;
        this.obdUpgradeFileSpinner = obdUpgradeFileSpinner;
        this.obdUpgradeLoadingLinearlayout = obdUpgradeLoadingLinearlayout;
        this.obdUpgradeLoadingTextview = obdUpgradeLoadingTextview;
        this.obdUpgradeTextview2 = obdUpgradeTextview2;
        this.obdUpgradeTextview3 = obdUpgradeTextview3;
        this.obdUpgradeTextview4 = obdUpgradeTextview4;
        this.obdUpgradeUpgradingColseButton = obdUpgradeUpgradingColseButton;
        this.obdUpgradeUpgradingLinearlayout = obdUpgradeUpgradingLinearlayout;
        this.obdUpgradeUpgradingProgressTextview = obdUpgradeUpgradingProgressTextview;
        this.obdUpgradeUpgradingSeekbar = obdUpgradeUpgradingSeekbar;
        this.obdUpgradeUpgradingStateTextview = obdUpgradeUpgradingStateTextview;
        this.obdUpgradeVersionTextview = obdUpgradeVersionTextview;
        this.okBtn = okBtn;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same RelativeLayout that bind received, narrowing the ViewBinding return
        // type so callers need no cast.
        return rootView;
    }

    @NonNull
    public static LayoutGreenDriveObdUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached anywhere and gets no layout params
        // from a container; the caller must add it to a view tree itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutGreenDriveObdUpgradeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build LayoutParams of the parent's type for the root.
        // attachToRoot stays false because a true value would make inflate return parent instead
        // of the root that bind needs.
        View root = inflater.inflate(R.layout.layout_green_drive_obd_upgrade, parent, false);
        // When attachToParent is true, parent must be non-null, since it is used here without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the root has been added, so if a required view is missing, the exception
        // is thrown while the root is already inside parent.
        return bind(root);
    }

    @NonNull
    public static LayoutGreenDriveObdUpgradeBinding bind(@NonNull View rootView) {
        // On the first missing view, breaks out with its id for the error message.
        int id;
        // Each step stores the id before its lookup, so after a break, id names the view that
        // failed. For example, if both obd_upgrade_engine_model_id and ok_btn are absent, only
        // engine_model_id is reported, because the lookups stop at the first null.
        missingId: {
            id = R.id.obd_upgrade_bottom_linearlayout;
            // findViewById searches rootView itself and all its descendants, so a required view
            // may sit at any depth of the layout.
            LinearLayout obdUpgradeBottomLinearlayout = rootView.findViewById(R.id.obd_upgrade_bottom_linearlayout);
            if (obdUpgradeBottomLinearlayout == null) {
                break missingId;
            }

            id = R.id.obd_upgrade_engine_model_id;
            TextView obdUpgradeEngineModelId = rootView.findViewById(R.id.obd_upgrade_engine_model_id);
            if (obdUpgradeEngineModelId == null) {
                break missingId;
            }

            id = R.id.obd_upgrade_engine_model_ll;
            LinearLayout obdUpgradeEngineModelLl = rootView.findViewById(R.id.obd_upgrade_engine_model_ll);
            if (obdUpgradeEngineModelLl == null) {
                break missingId;
            }

            id = R.id.obd_upgrade_engine_model_name;
            TextView obdUpgradeEngineModelName = rootView.findViewById(R.id.obd_upgrade_engine_model_name);
            if (obdUpgradeEngineModelName == null) {
                break missingId;
            }

            id = R.id.obd_upgrade_engine_type_relativelayout;
            RelativeLayout obdUpgradeEngineTypeRelativelayout = rootView.findViewById(R.id.obd_upgrade_engine_type_relativelayout);
            if (obdUpgradeEngineTypeRelativelayout == null) {
                break missingId;
            }

            id = R.id.obd_upgrade_engine_type_spinner;
            Spinner obdUpgradeEngineTypeSpinner = rootView.findViewById(R.id.obd_upgrade_engine_type_spinner);
            if (obdUpgradeEngineTypeSpinner == null) {
                break missingId;
            }

            id = R.id.obd_upgrade_engine_version;
            TextView obdUpgradeEngineVersion = rootView.findViewById(R.id.obd_upgrade_engine_version);
            if (obdUpgradeEngineVersion == null) {
                break missingId;
            }

            id = R.id.obd_upgrade_error_result_tv;
            TextView obdUpgradeErrorResultTv = rootView.findViewById(R.id.obd_upgrade_error_result_tv);
            if (obdUpgradeErrorResultTv == null) {
                break missingId;
            }

            id = R.id.obd_upgrade_file_spinner;
            Spinner obdUpgradeFileSpinner = rootView.findViewById(R.id.obd_upgrade_file_spinner);
            if (obdUpgradeFileSpinner == null) {
                break missingId;
            }

            id = R.id.obd_upgrade_loading_linearlayout;
            LinearLayout obdUpgradeLoadingLinearlayout = rootView.findViewById(R.id.obd_upgrade_loading_linearlayout);
            if (obdUpgradeLoadingLinearlayout == null) {
                break missingId;
            }

            id = R.id.obd_upgrade_loading_textview;
            TextView obdUpgradeLoadingTextview = rootView.findViewById(R.id.obd_upgrade_loading_textview);
            if (obdUpgradeLoadingTextview == null) {
                break missingId;
            }

            id = R.id.obd_upgrade_textview2;
            TextView obdUpgradeTextview2 = rootView.findViewById(R.id.obd_upgrade_textview2);
            if (obdUpgradeTextview2 == null) {
                break missingId;
            }

            id = R.id.obd_upgrade_textview3;
            TextView obdUpgradeTextview3 = rootView.findViewById(R.id.obd_upgrade_textview3);
            if (obdUpgradeTextview3 == null) {
                break missingId;
            }

            id = R.id.obd_upgrade_textview4;
            TextView obdUpgradeTextview4 = rootView.findViewById(R.id.obd_upgrade_textview4);
            if (obdUpgradeTextview4 == null) {
                break missingId;
            }

            id = R.id.obd_upgrade_upgrading_colse_button;
            Button obdUpgradeUpgradingColseButton = rootView.findViewById(R.id.obd_upgrade_upgrading_colse_button);
            if (obdUpgradeUpgradingColseButton == null) {
                break missingId;
            }

            id = R.id.obd_upgrade_upgrading_linearlayout;
            // The local is typed RelativeLayout, so a view of another class under this id throws
            // ClassCastException at this assignment instead of reaching the null check.
            RelativeLayout obdUpgradeUpgradingLinearlayout = rootView.findViewById(R.id.obd_upgrade_upgrading_linearlayout);
            if (obdUpgradeUpgradingLinearlayout == null) {
                break missingId;
            }

            id = R.id.obd_upgrade_upgrading_progress_textview;
            TextView obdUpgradeUpgradingProgressTextview = rootView.findViewById(R.id.obd_upgrade_upgrading_progress_textview);
            if (obdUpgradeUpgradingProgressTextview == null) {
                break missingId;
            }

            id = R.id.obd_upgrade_upgrading_seekbar;
            // As with every lookup here, a view of an incompatible class fails at the assignment
            // with ClassCastException, and only a truly absent id gives null.
            ProgressBar obdUpgradeUpgradingSeekbar = rootView.findViewById(R.id.obd_upgrade_upgrading_seekbar);
            if (obdUpgradeUpgradingSeekbar == null) {
                break missingId;
            }

            id = R.id.obd_upgrade_upgrading_state_textview;
            TextView obdUpgradeUpgradingStateTextview = rootView.findViewById(R.id.obd_upgrade_upgrading_state_textview);
            if (obdUpgradeUpgradingStateTextview == null) {
                break missingId;
            }

            id = R.id.obd_upgrade_version_textview;
            TextView obdUpgradeVersionTextview = rootView.findViewById(R.id.obd_upgrade_version_textview);
            if (obdUpgradeVersionTextview == null) {
                break missingId;
            }

            // Unlike the other ids, ok_btn is taken from com.dx.mdvr.direct.R, so the layout's
            // button must carry that class's id for the lookup to succeed.
            id = com.dx.mdvr.direct.R.id.ok_btn;
            Button okBtn = rootView.findViewById(com.dx.mdvr.direct.R.id.ok_btn);
            if (okBtn == null) {
                break missingId;
            }

            // Reached only when all twenty-one lookups succeeded. The cast throws
            // ClassCastException if the view passed to bind is not a RelativeLayout, so bind must
            // receive the layout's own top element.
            return new LayoutGreenDriveObdUpgradeBinding((RelativeLayout) rootView, obdUpgradeBottomLinearlayout,
                    obdUpgradeEngineModelId, obdUpgradeEngineModelLl, obdUpgradeEngineModelName,
                    obdUpgradeEngineTypeRelativelayout, obdUpgradeEngineTypeSpinner, obdUpgradeEngineVersion,
                    obdUpgradeErrorResultTv, obdUpgradeFileSpinner, obdUpgradeLoadingLinearlayout,
                    obdUpgradeLoadingTextview, obdUpgradeTextview2, obdUpgradeTextview3, obdUpgradeTextview4,
                    obdUpgradeUpgradingColseButton, obdUpgradeUpgradingLinearlayout, obdUpgradeUpgradingProgressTextview,
                    obdUpgradeUpgradingSeekbar, obdUpgradeUpgradingStateTextview, obdUpgradeVersionTextview, okBtn);
        }
        // Converts the numeric id into its full resource name, in package:type/entry form, for a
        // readable message. getResourceName throws Resources.NotFoundException if these resources
        // do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so callers of inflate and bind are not forced to catch it, and a
        // layout lacking any required view fails the first time it is bound.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
