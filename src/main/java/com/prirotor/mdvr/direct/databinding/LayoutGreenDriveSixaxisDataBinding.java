/*
 * Binds the layout_green_drive_sixaxis_data layout to typed fields: one button and six text views,
 * each named after an axis. The inflate methods create the views and pass the root to bind. bind
 * looks up the seven required children in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first id it could not find. The binding holds only references,
 * and getRoot hands back the LinearLayout root.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirotor.mdvr.direct.R;

/**
 * Built only through bind, because the constructor is private.
 */
public final class LayoutGreenDriveSixaxisDataBinding implements ViewBinding {
    /**
     * Must be a LinearLayout, because bind casts the root it receives to this class.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button baseInfoBtn;

    @NonNull
    public final TextView sixaxisDataAxisAx;

    @NonNull
    public final TextView sixaxisDataAxisAy;

    @NonNull
    public final TextView sixaxisDataAxisAz;

    @NonNull
    public final TextView sixaxisDataAxisX;

    @NonNull
    public final TextView sixaxisDataAxisY;

    @NonNull
    public final TextView sixaxisDataAxisZ;

    /**
     * Stores references only; bind has already rejected any null before calling this.
     */
    private LayoutGreenDriveSixaxisDataBinding(@NonNull LinearLayout rootView, @NonNull Button baseInfoBtn,
            @NonNull TextView sixaxisDataAxisAx, @NonNull TextView sixaxisDataAxisAy,
            @NonNull TextView sixaxisDataAxisAz, @NonNull TextView sixaxisDataAxisX,
            @NonNull TextView sixaxisDataAxisY, @NonNull TextView sixaxisDataAxisZ) {
        this.rootView = rootView;
        this.baseInfoBtn = baseInfoBtn;
        this.sixaxisDataAxisAx = sixaxisDataAxisAx;
        this.sixaxisDataAxisAy = sixaxisDataAxisAy;
        this.sixaxisDataAxisAz = sixaxisDataAxisAz;
        this.sixaxisDataAxisX = sixaxisDataAxisX;
        this.sixaxisDataAxisY = sixaxisDataAxisY;
        this.sixaxisDataAxisZ = sixaxisDataAxisZ;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutGreenDriveSixaxisDataBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutGreenDriveSixaxisDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout root itself, which bind
        // needs; a true value would return parent instead.
        View root = inflater.inflate(R.layout.layout_green_drive_sixaxis_data, parent, false);
        // parent must be non-null whenever attachToParent is true, since it is used here
        // unchecked.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutGreenDriveSixaxisDataBinding bind(@NonNull View rootView) {
        // On the first missing view, breaks out with its id for the error message.
        int id;
        // The lookup order decides which id is reported: if base_info_btn and sixaxis_data_axis_z
        // are both absent, the message names base_info_btn.
        missingId: {
            id = R.id.base_info_btn;
            Button baseInfoBtn = rootView.findViewById(R.id.base_info_btn);
            if (baseInfoBtn == null) {
                break missingId;
            }

            id = R.id.sixaxis_data_axis_ax;
            TextView sixaxisDataAxisAx = rootView.findViewById(R.id.sixaxis_data_axis_ax);
            if (sixaxisDataAxisAx == null) {
                break missingId;
            }

            id = R.id.sixaxis_data_axis_ay;
            TextView sixaxisDataAxisAy = rootView.findViewById(R.id.sixaxis_data_axis_ay);
            if (sixaxisDataAxisAy == null) {
                break missingId;
            }

            id = R.id.sixaxis_data_axis_az;
            TextView sixaxisDataAxisAz = rootView.findViewById(R.id.sixaxis_data_axis_az);
            if (sixaxisDataAxisAz == null) {
                break missingId;
            }

            id = R.id.sixaxis_data_axis_x;
            TextView sixaxisDataAxisX = rootView.findViewById(R.id.sixaxis_data_axis_x);
            if (sixaxisDataAxisX == null) {
                break missingId;
            }

            id = R.id.sixaxis_data_axis_y;
            TextView sixaxisDataAxisY = rootView.findViewById(R.id.sixaxis_data_axis_y);
            if (sixaxisDataAxisY == null) {
                break missingId;
            }

            id = R.id.sixaxis_data_axis_z;
            TextView sixaxisDataAxisZ = rootView.findViewById(R.id.sixaxis_data_axis_z);
            if (sixaxisDataAxisZ == null) {
                break missingId;
            }

            // Runs only after all seven lookups succeed. A root that is not a LinearLayout throws
            // ClassCastException here.
            return new LayoutGreenDriveSixaxisDataBinding((LinearLayout) rootView, baseInfoBtn, sixaxisDataAxisAx,
                    sixaxisDataAxisAy, sixaxisDataAxisAz, sixaxisDataAxisX, sixaxisDataAxisY, sixaxisDataAxisZ);
        }
        // The id stored just before the failed lookup is turned into its full resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
