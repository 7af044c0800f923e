/*
 * Binds one layout_multi_upgrade_item table row to a checkbox and four text views. The inflate
 * methods create the row and pass its root to bind. bind finds the five required children in a
 * fixed order, then either returns a binding holding them or throws a NullPointerException naming
 * the first absent id. getRoot returns the TableRow itself.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.CheckBox;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirotor.mdvr.direct.R;

/**
 * Instances come only from bind; the private constructor just stores the row and its five views.
 */
public final class LayoutMultiUpgradeItemBinding implements ViewBinding {
    /**
     * bind casts the root to TableRow, so the layout's top element must be one.
     */
    @NonNull
    private final TableRow rootView;

    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final TextView textResult;

    @NonNull
    public final TextView textTip;

    @NonNull
    public final TextView textType;

    @NonNull
    public final TextView textVersion;

    private LayoutMultiUpgradeItemBinding(@NonNull TableRow rootView, @NonNull CheckBox checkbox,
            @NonNull TextView textResult, @NonNull TextView textTip, @NonNull TextView textType,
            @NonNull TextView textVersion) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.textResult = textResult;
        this.textTip = textTip;
        this.textType = textType;
        this.textVersion = textVersion;
    }

    @Override
    @NonNull
    public TableRow getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMultiUpgradeItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the row is returned unattached and without container layout params,
        // ready for the caller to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMultiUpgradeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The row is not attached during inflation, so inflate returns the row itself rather than
        // parent. When attachToParent is true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.layout_multi_upgrade_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMultiUpgradeItemBinding bind(@NonNull View rootView) {
        // On the first missing view, breaks out with its id for the error message.
        int id;
        // If the checkbox and text_version are both missing, the message names the checkbox,
        // because it is looked up first.
        missingId: {
            // The checkbox id is taken from com.symetia.sdk2.R rather than this module's R. The
            // row's checkbox must carry that id for the lookup to succeed.
            id = com.symetia.sdk2.R.id.checkbox;
            CheckBox checkbox = rootView.findViewById(com.symetia.sdk2.R.id.checkbox);
            if (checkbox == null) {
                break missingId;
            }

            id = R.id.text_result;
            TextView textResult = rootView.findViewById(R.id.text_result);
            if (textResult == null) {
                break missingId;
            }

            id = R.id.text_tip;
            TextView textTip = rootView.findViewById(R.id.text_tip);
            if (textTip == null) {
                break missingId;
            }

            id = R.id.text_type;
            TextView textType = rootView.findViewById(R.id.text_type);
            if (textType == null) {
                break missingId;
            }

            id = R.id.text_version;
            TextView textVersion = rootView.findViewById(R.id.text_version);
            if (textVersion == null) {
                break missingId;
            }

            // Reached only when all five lookups returned views. The TableRow cast throws
            // ClassCastException for any other root type.
            return new LayoutMultiUpgradeItemBinding((TableRow) rootView, checkbox, textResult, textTip, textType,
                    textVersion);
        }
        // getResourceName turns the stored id into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
