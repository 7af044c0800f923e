/*
 * Binds a notification row layout to typed fields: an icon, main and sub titles, a timestamp, a
 * progress TextView, two ProgressBars, and ok and cancel buttons, all under a LinearLayout root.
 * The inflate overloads load the layout and pass the result to bind, and bind can also wrap a view
 * that was inflated elsewhere. bind fetches the nine children in field order, each check nested in
 * the one before, and returns a binding only when all are found. The first missing child ends the
 * search with an exception that names its id.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirotor.mdvr.direct.R;

public final class NotifyItemBinding implements ViewBinding {
    public final Button notifyCancel;
    /**
     * notifyCannelProgressbar is bound to notify_cannel_progressbar and notifyProgressbar to
     * notify_progressbar; both are ProgressBar, so mixing them up still compiles.
     */
    public final ProgressBar notifyCannelProgressbar;
    public final ImageView notifyIcon;
    public final TextView notifyMainTitle;
    public final Button notifyOk;
    public final TextView notifyProgress;
    public final ProgressBar notifyProgressbar;
    public final TextView notifySubTitle;
    public final TextView notifyTimestampTextview;
    /**
     * Kept private and exposed through getRoot, typed as LinearLayout to match the cast in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    @Override // android.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Only bind calls this constructor, passing the views in exactly this order; reordering
     * parameters of the same type, such as the four TextViews, would silently swap fields.
     */
    private NotifyItemBinding(@NonNull LinearLayout rootView, @NonNull Button notifyCancel, @NonNull ProgressBar notifyCannelProgressbar, @NonNull ImageView notifyIcon, @NonNull TextView notifyMainTitle, @NonNull Button notifyOk, @NonNull TextView notifyProgress, @NonNull ProgressBar notifyProgressbar, @NonNull TextView notifySubTitle, @NonNull TextView notifyTimestampTextview) {
        this.rootView = rootView;
        this.notifyCancel = notifyCancel;
        this.notifyCannelProgressbar = notifyCannelProgressbar;
        this.notifyIcon = notifyIcon;
        this.notifyMainTitle = notifyMainTitle;
        this.notifyOk = notifyOk;
        this.notifyProgress = notifyProgress;
        this.notifyProgressbar = notifyProgressbar;
        this.notifySubTitle = notifySubTitle;
        this.notifyTimestampTextview = notifyTimestampTextview;
    }

    @NonNull
    public static NotifyItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Uses no parent and no attachment, so the row gets no layout params from a parent until
        // it is added to one.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static NotifyItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is used only for layout params; attachment happens below, and viewGroup must
        // be non-null when attachToParent is true, or addView throws.
        View inflate = layoutInflater.inflate(R.layout.notify_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static NotifyItemBinding bind(@NonNull View view) {
        // i records the id being looked up; with nine nested checks, a missing notify_sub_title
        // means the first seven lookups succeeded, and the message names notify_sub_title.
        int i = R.id.notify_cancel;
        Button button = (Button) view.findViewById(R.id.notify_cancel);
        if (button != null) {
            i = R.id.notify_cannel_progressbar;
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.notify_cannel_progressbar);
            if (progressBar != null) {
                i = R.id.notify_icon;
                ImageView imageView = (ImageView) view.findViewById(R.id.notify_icon);
                if (imageView != null) {
                    i = R.id.notify_main_title;
                    TextView textView = (TextView) view.findViewById(R.id.notify_main_title);
                    if (textView != null) {
                        i = R.id.notify_ok;
                        Button button2 = (Button) view.findViewById(R.id.notify_ok);
                        if (button2 != null) {
                            i = R.id.notify_progress;
                            TextView textView2 = (TextView) view.findViewById(R.id.notify_progress);
                            if (textView2 != null) {
                                i = R.id.notify_progressbar;
                                ProgressBar progressBar2 = (ProgressBar) view.findViewById(R.id.notify_progressbar);
                                if (progressBar2 != null) {
                                    i = R.id.notify_sub_title;
                                    TextView textView3 = (TextView) view.findViewById(R.id.notify_sub_title);
                                    if (textView3 != null) {
                                        i = R.id.notify_timestamp_textview;
                                        TextView textView4 = (TextView) view.findViewById(R.id.notify_timestamp_textview);
                                        if (textView4 != null) {
                                            // Every child cast assumes the type in the layout, and
                                            // the root must be a LinearLayout; any mismatch throws
                                            // ClassCastException before a binding exists.
                                            return new NotifyItemBinding((LinearLayout) view, button, progressBar, imageView, textView, button2, textView2, progressBar2, textView3, textView4);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup; the message carries the resource name of i so the
        // missing child can be found in the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
