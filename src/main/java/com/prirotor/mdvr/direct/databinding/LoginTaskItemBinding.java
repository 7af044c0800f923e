/*
 * Binds the login task row layout to typed fields: a LinearLayout root, one FrameLayout and four
 * TextViews, so callers avoid repeated view lookups. Both inflate methods end in bind, and bind
 * can also wrap a view that was inflated elsewhere. bind checks the five required children in a
 * fixed order and builds the object only when all are present; otherwise it throws.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirotor.mdvr.direct.R;

public final class LoginTaskItemBinding implements ViewBinding {
    public final FrameLayout flLoginUpload;
    @NonNull
    private final LinearLayout rootView;
    public final TextView tvLoginTaskSch;
    public final TextView tvLoginTaskState;
    public final TextView tvLoginTaskTime;
    public final TextView tvLoginTaskUser;

    @NonNull
    @Override // android.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        // This is the view given to bind, cast to LinearLayout there.
        return this.rootView;
    }

    private LoginTaskItemBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flLoginUpload, @NonNull TextView tvLoginTaskSch, @NonNull TextView tvLoginTaskState, @NonNull TextView tvLoginTaskTime, @NonNull TextView tvLoginTaskUser) {
        this.rootView = rootView;
        this.flLoginUpload = flLoginUpload;
        this.tvLoginTaskSch = tvLoginTaskSch;
        this.tvLoginTaskState = tvLoginTaskState;
        this.tvLoginTaskTime = tvLoginTaskTime;
        this.tvLoginTaskUser = tvLoginTaskUser;
    }

    @NonNull
    public static LoginTaskItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and no attachment, so the root gets no layout params from a
        // parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LoginTaskItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent with attach set to false lets the inflater take layout params from
        // viewGroup while the check below decides on attaching; when attachToParent is true,
        // viewGroup must be non-null or addView throws.
        View inflate = layoutInflater.inflate(R.layout.login_task_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static LoginTaskItemBinding bind(@NonNull View view) {
        // i always holds the id being looked up, so when a lookup returns null the exception below
        // names exactly that id; a missing tv_login_task_state, for example, is reported by its
        // resource name.
        int i = R.id.fl_login_upload;
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.fl_login_upload);
        if (frameLayout != null) {
            i = R.id.tv_login_task_sch;
            TextView textView = (TextView) view.findViewById(R.id.tv_login_task_sch);
            if (textView != null) {
                i = R.id.tv_login_task_state;
                TextView textView2 = (TextView) view.findViewById(R.id.tv_login_task_state);
                if (textView2 != null) {
                    i = R.id.tv_login_task_time;
                    TextView textView3 = (TextView) view.findViewById(R.id.tv_login_task_time);
                    if (textView3 != null) {
                        i = R.id.tv_login_task_user;
                        TextView textView4 = (TextView) view.findViewById(R.id.tv_login_task_user);
                        if (textView4 != null) {
                            // The cast throws ClassCastException if the root of the passed view is
                            // not a LinearLayout.
                            return new LoginTaskItemBinding((LinearLayout) view, frameLayout, textView, textView2, textView3, textView4);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
