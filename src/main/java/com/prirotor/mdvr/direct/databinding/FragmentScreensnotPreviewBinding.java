/*
 * Binds the views of the fragment_screensnot_preview layout, rooted at a FrameLayout, to typed
 * fields. These are three Buttons, a LinearLayout, a RelativeLayout, an IconLayout, IndicatorView
 * and VideoLayout from the com.seldetor.video.view package, and a VideoFrameLayout from this app.
 * inflate builds the tree and calls bind, which looks up the nine views by ID in order. bind
 * returns a binding only if all nine are found; otherwise it throws with the resource name of the
 * first missing ID.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.seldetor.video.view.IconLayout;
import com.seldetor.video.view.IndicatorView;
import com.seldetor.video.view.VideoLayout;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.view.VideoFrameLayout;

/**
 * The private constructor makes bind the only source of instances, so no public field is null.
 */
public final class FragmentScreensnotPreviewBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final Button btnScreenshotBrowse;

    public final Button btnScreenshotCapture;

    public final Button btnScreenshotReturn;

    public final IconLayout iconLayout;

    public final IndicatorView idIndicator;

    public final LinearLayout layMaintainPb;

    public final RelativeLayout preViewBottom;

    public final VideoFrameLayout videoFramelayout;

    public final VideoLayout videoLayout;

    /**
     * The argument order in bind's call must match these parameters; the three Buttons share a
     * type, so a swap would compile silently.
     */
    private FragmentScreensnotPreviewBinding(FrameLayout rootView, Button btnScreenshotBrowse,
            Button btnScreenshotCapture, Button btnScreenshotReturn,
            IconLayout iconLayout, IndicatorView idIndicator,
            LinearLayout layMaintainPb, RelativeLayout preViewBottom,
            VideoFrameLayout videoFramelayout, VideoLayout videoLayout) {
        this.rootView = rootView;
        this.btnScreenshotBrowse = btnScreenshotBrowse;
        this.btnScreenshotCapture = btnScreenshotCapture;
        this.btnScreenshotReturn = btnScreenshotReturn;
        this.iconLayout = iconLayout;
        this.idIndicator = idIndicator;
        this.layMaintainPb = layMaintainPb;
        this.preViewBottom = preViewBottom;
        this.videoFramelayout = videoFramelayout;
        this.videoLayout = videoLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentScreensnotPreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null if attachToParent is true; otherwise addView is called on null.
     */
    public static FragmentScreensnotPreviewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with false yields LayoutParams from parent without attaching.
        // The explicit addView below attaches the view, and bind still receives the layout root.
        View root = inflater.inflate(R.layout.fragment_screensnot_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is set before every lookup, and each later lookup is nested under the previous success,
     * so a null result leaves id naming the failed view. Example: with video_layout missing, the
     * first eight lookups succeed, the ninth returns null and the exception names video_layout.
     */
    public static FragmentScreensnotPreviewBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btn_screenshot_browse;
            Button btnScreenshotBrowse = rootView.findViewById(id);
            if (btnScreenshotBrowse != null) {
                id = R.id.btn_screenshot_capture;
                Button btnScreenshotCapture = rootView.findViewById(id);
                if (btnScreenshotCapture != null) {
                    id = R.id.btn_screenshot_return;
                    Button btnScreenshotReturn = rootView.findViewById(id);
                    if (btnScreenshotReturn != null) {
                        id = R.id.icon_layout;
                        IconLayout iconLayout = rootView.findViewById(id);
                        if (iconLayout != null) {
                            id = R.id.id_indicator;
                            IndicatorView idIndicator = rootView.findViewById(id);
                            if (idIndicator != null) {
                                id = R.id.lay_maintain_pb;
                                LinearLayout layMaintainPb = rootView.findViewById(id);
                                if (layMaintainPb != null) {
                                    id = R.id.pre_view_bottom;
                                    RelativeLayout preViewBottom = rootView.findViewById(id);
                                    if (preViewBottom != null) {
                                        id = R.id.video_framelayout;
                                        VideoFrameLayout videoFramelayout = rootView.findViewById(id);
                                        if (videoFramelayout != null) {
                                            id = R.id.video_layout;
                                            VideoLayout videoLayout = rootView.findViewById(id);
                                            if (videoLayout != null) {
                                                // Reached only after all nine lookups return views;
                                                // the cast throws ClassCastException if the root is
                                                // not a FrameLayout.
                                                return new FragmentScreensnotPreviewBinding((FrameLayout) rootView,
                                                        btnScreenshotBrowse, btnScreenshotCapture, btnScreenshotReturn,
                                                        iconLayout, idIndicator, layMaintainPb, preViewBottom,
                                                        videoFramelayout, videoLayout);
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
        // Builds the message from the resource name of the ID whose lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
