/*
 * Binds the maintenance record dialog layout to typed fields under a RelativeLayout root: three
 * buttons, a title TextView with its title LinearLayout, and a ListView. inflate loads the layout
 * and forwards it to bind, which looks up the six children in turn. A binding is returned only
 * when all six exist; otherwise bind throws with the name of the first missing id.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirotor.mdvr.direct.R;

public final class MaintainRecordDialogBinding implements ViewBinding {
    public final Button btnOperationsRecordAbnormal;
    public final Button btnOperationsRecordLaterVerify;
    public final Button btnOperationsRecordNormal;
    public final TextView commonTitle;
    public final LinearLayout commonTitleLayout;
    public final ListView recordListview;
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Returns the RelativeLayout type rather than View, which narrows the ViewBinding return type
     * so callers need no cast.
     */
    @NonNull
    @Override // android.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    private MaintainRecordDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button btnOperationsRecordAbnormal, @NonNull Button btnOperationsRecordLaterVerify, @NonNull Button btnOperationsRecordNormal, @NonNull TextView commonTitle, @NonNull LinearLayout commonTitleLayout, @NonNull ListView recordListview) {
        this.rootView = rootView;
        this.btnOperationsRecordAbnormal = btnOperationsRecordAbnormal;
        this.btnOperationsRecordLaterVerify = btnOperationsRecordLaterVerify;
        this.btnOperationsRecordNormal = btnOperationsRecordNormal;
        this.commonTitle = commonTitle;
        this.commonTitleLayout = commonTitleLayout;
        this.recordListview = recordListview;
    }

    @NonNull
    public static MaintainRecordDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with a null parent and no attachment.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static MaintainRecordDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Supplying viewGroup with attach set to false lets layout params come from the parent
        // while the code below decides on attaching; viewGroup must be non-null when
        // attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.maintain_record_dialog, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static MaintainRecordDialogBinding bind(@NonNull View view) {
        // The lookups run in this order: abnormal, later-verify and normal buttons, then the
        // title, the title layout and the list. i tracks the current one, so the error names the
        // first id not found.
        int i = R.id.btn_operations_record_abnormal;
        Button button = (Button) view.findViewById(R.id.btn_operations_record_abnormal);
        if (button != null) {
            i = R.id.btn_operations_record_later_verify;
            Button button2 = (Button) view.findViewById(R.id.btn_operations_record_later_verify);
            if (button2 != null) {
                i = R.id.btn_operations_record_normal;
                Button button3 = (Button) view.findViewById(R.id.btn_operations_record_normal);
                if (button3 != null) {
                    i = R.id.common_title;
                    TextView textView = (TextView) view.findViewById(R.id.common_title);
                    if (textView != null) {
                        i = R.id.common_title_layout;
                        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.common_title_layout);
                        if (linearLayout != null) {
                            i = R.id.record_listview;
                            ListView listView = (ListView) view.findViewById(R.id.record_listview);
                            if (listView != null) {
                                // The root is cast to RelativeLayout to match getRoot, so passing
                                // a view with another root type throws ClassCastException.
                                return new MaintainRecordDialogBinding((RelativeLayout) view, button, button2, button3, textView, linearLayout, listView);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a findViewById call returned null; getResourceName turns i into a
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
