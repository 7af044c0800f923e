/*
 * Binds the logout dialog layout to typed fields: a LinearLayout root holding a title area, a
 * content TextView and a button row with ok and cancel buttons. inflate loads the layout and hands
 * it to bind, and bind can also be called directly on a view that is already inflated. bind looks
 * up six children one after another and builds the binding only when all are found; otherwise it
 * throws and names the first missing id.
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

public final class LogoutDialogBinding implements ViewBinding {
    public final LinearLayout commonBtnLayout;
    public final Button commonCancelBtn;
    public final TextView commonContent;
    public final Button commonOkBtn;
    public final TextView commonTitle;
    public final LinearLayout commonTitleLayout;
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    @Override // android.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private LogoutDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout commonBtnLayout, @NonNull Button commonCancelBtn, @NonNull TextView commonContent, @NonNull Button commonOkBtn, @NonNull TextView commonTitle, @NonNull LinearLayout commonTitleLayout) {
        this.rootView = rootView;
        this.commonBtnLayout = commonBtnLayout;
        this.commonCancelBtn = commonCancelBtn;
        this.commonContent = commonContent;
        this.commonOkBtn = commonOkBtn;
        this.commonTitle = commonTitle;
        this.commonTitleLayout = commonTitleLayout;
    }

    @NonNull
    public static LogoutDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Same as the three-argument form with a null parent and attach set to false, so addView
        // is never reached from here.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LogoutDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating against viewGroup without attaching lets the parent supply layout params; the
        // view is attached only below, and viewGroup must be non-null when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.logout_dialog, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static LogoutDialogBinding bind(@NonNull View view) {
        // The order of the lookups decides which id is reported: if both the cancel and ok buttons
        // are missing, i stops on the cancel id, because the nested checks end at the first null.
        int i = R.id.common_btn_layout;
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.common_btn_layout);
        if (linearLayout != null) {
            i = com.dx.mdvr.direct.R.id.common_cancel_btn;
            Button button = (Button) view.findViewById(com.dx.mdvr.direct.R.id.common_cancel_btn);
            if (button != null) {
                i = R.id.common_content;
                TextView textView = (TextView) view.findViewById(R.id.common_content);
                if (textView != null) {
                    i = com.dx.mdvr.direct.R.id.common_ok_btn;
                    Button button2 = (Button) view.findViewById(com.dx.mdvr.direct.R.id.common_ok_btn);
                    if (button2 != null) {
                        i = R.id.common_title;
                        TextView textView2 = (TextView) view.findViewById(R.id.common_title);
                        if (textView2 != null) {
                            i = R.id.common_title_layout;
                            LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.common_title_layout);
                            if (linearLayout2 != null) {
                                // The root is not looked up by id but cast, so a root that is not
                                // a LinearLayout throws ClassCastException.
                                return new LogoutDialogBinding((LinearLayout) view, linearLayout, button, textView, button2, textView2, linearLayout2);
                            }
                        }
                    }
                }
            }
        }
        // A NullPointerException reports the missing view; getResourceName itself throws
        // Resources.NotFoundException if i has no matching entry.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
