/*
 * Binds the timeline_layout view tree: a LinearLayout root holding eight Buttons, eight
 * LinearLayouts, a FrameLayout, and the TimelineView and TimelineLayout widgets from the
 * com.com.timeline package. inflate builds the tree and passes it to bind, which resolves the
 * nineteen views by id and stores them as public final fields for callers to wire up. If any
 * lookup fails, no binding is made, and a NullPointerException names the first missing id.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.com.timeline.TimelineLayout;
import com.com.timeline.TimelineView;
import com.prirotor.mdvr.direct.R;

public final class TimelineLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelExportBtn;

  @NonNull
  public final LinearLayout cancelExportLayout;

  @NonNull
  public final Button cutBackBtn;

  @NonNull
  public final Button cutBackupBtn;

  @NonNull
  public final LinearLayout cutBackupLayout;

  @NonNull
  public final Button cutBtn;

  @NonNull
  public final Button cutPlayBtn;

  @NonNull
  public final Button cutUnlockBtn;

  @NonNull
  public final LinearLayout cutUnlockLayout;

  @NonNull
  public final LinearLayout layoutCutBack;

  @NonNull
  public final LinearLayout layoutCutPlay;

  @NonNull
  public final Button preBtn;

  @NonNull
  public final LinearLayout preLayout;

  @NonNull
  public final LinearLayout startTimeLayout;

  /**
   * timeline and timelineLayout are separate views with their own ids, and bind requires both to
   * be present.
   */
  @NonNull
  public final TimelineView timeline;

  @NonNull
  public final TimelineLayout timelineLayout;

  /**
   * Despite its name, this field is a FrameLayout, matching the lookup in bind, so ProgressBar
   * methods are not available on it.
   */
  @NonNull
  public final FrameLayout timelineProgressBar;

  @NonNull
  public final Button videoExportBtn;

  @NonNull
  public final LinearLayout videoExportLayout;

  /**
   * Private, so bind is the only way to build an instance, and every field is non-null once an
   * object exists.
   */
  private TimelineLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button cancelExportBtn,
      @NonNull LinearLayout cancelExportLayout, @NonNull Button cutBackBtn,
      @NonNull Button cutBackupBtn, @NonNull LinearLayout cutBackupLayout, @NonNull Button cutBtn,
      @NonNull Button cutPlayBtn, @NonNull Button cutUnlockBtn, @NonNull LinearLayout cutUnlockLayout,
      @NonNull LinearLayout layoutCutBack, @NonNull LinearLayout layoutCutPlay,
      @NonNull Button preBtn, @NonNull LinearLayout preLayout,
      @NonNull LinearLayout startTimeLayout, @NonNull TimelineView timeline,
      @NonNull TimelineLayout timelineLayout, @NonNull FrameLayout timelineProgressBar,
      @NonNull Button videoExportBtn, @NonNull LinearLayout videoExportLayout) {
    this.rootView = rootView;
    this.cancelExportBtn = cancelExportBtn;
    this.cancelExportLayout = cancelExportLayout;
    this.cutBackBtn = cutBackBtn;
    this.cutBackupBtn = cutBackupBtn;
    this.cutBackupLayout = cutBackupLayout;
    this.cutBtn = cutBtn;
    this.cutPlayBtn = cutPlayBtn;
    this.cutUnlockBtn = cutUnlockBtn;
    this.cutUnlockLayout = cutUnlockLayout;
    this.layoutCutBack = layoutCutBack;
    this.layoutCutPlay = layoutCutPlay;
    this.preBtn = preBtn;
    this.preLayout = preLayout;
    this.startTimeLayout = startTimeLayout;
    this.timeline = timeline;
    this.timelineLayout = timelineLayout;
    this.timelineProgressBar = timelineProgressBar;
    this.videoExportBtn = videoExportBtn;
    this.videoExportLayout = videoExportLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root from its layout_
    // attributes; the caller supplies them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.timeline_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow the order of the constructor parameters; id is overwritten before each
      // lookup, so at a break it still holds the id that failed.
      id = R.id.cancel_export_btn;
      Button cancelExportBtn = rootView.findViewById(id);
      if (cancelExportBtn == null) {
        break missingId;
      }

      id = R.id.cancel_export_layout;
      LinearLayout cancelExportLayout = rootView.findViewById(id);
      if (cancelExportLayout == null) {
        break missingId;
      }

      id = R.id.cut_back_btn;
      Button cutBackBtn = rootView.findViewById(id);
      if (cutBackBtn == null) {
        break missingId;
      }

      id = R.id.cut_backup_btn;
      Button cutBackupBtn = rootView.findViewById(id);
      if (cutBackupBtn == null) {
        break missingId;
      }

      id = R.id.cut_backup_layout;
      LinearLayout cutBackupLayout = rootView.findViewById(id);
      if (cutBackupLayout == null) {
        break missingId;
      }

      id = R.id.cut_btn;
      Button cutBtn = rootView.findViewById(id);
      if (cutBtn == null) {
        break missingId;
      }

      id = R.id.cut_play_btn;
      Button cutPlayBtn = rootView.findViewById(id);
      if (cutPlayBtn == null) {
        break missingId;
      }

      id = R.id.cut_unlock_btn;
      Button cutUnlockBtn = rootView.findViewById(id);
      if (cutUnlockBtn == null) {
        break missingId;
      }

      id = R.id.cut_unlock_layout;
      LinearLayout cutUnlockLayout = rootView.findViewById(id);
      if (cutUnlockLayout == null) {
        break missingId;
      }

      id = R.id.layout_cut_back;
      LinearLayout layoutCutBack = rootView.findViewById(id);
      if (layoutCutBack == null) {
        break missingId;
      }

      id = R.id.layout_cut_play;
      LinearLayout layoutCutPlay = rootView.findViewById(id);
      if (layoutCutPlay == null) {
        break missingId;
      }

      id = R.id.pre_btn;
      Button preBtn = rootView.findViewById(id);
      if (preBtn == null) {
        break missingId;
      }

      id = R.id.pre_layout;
      LinearLayout preLayout = rootView.findViewById(id);
      if (preLayout == null) {
        break missingId;
      }

      id = R.id.start_time_layout;
      LinearLayout startTimeLayout = rootView.findViewById(id);
      if (startTimeLayout == null) {
        break missingId;
      }

      id = R.id.timeline;
      // findViewById casts its result to the local's type, so a view with this id of another class
      // throws ClassCastException instead of breaking out.
      TimelineView timeline = rootView.findViewById(id);
      if (timeline == null) {
        break missingId;
      }

      id = R.id.timeline_layout;
      TimelineLayout timelineLayout = rootView.findViewById(id);
      if (timelineLayout == null) {
        break missingId;
      }

      id = R.id.timeline_progressBar;
      FrameLayout timelineProgressBar = rootView.findViewById(id);
      if (timelineProgressBar == null) {
        break missingId;
      }

      id = R.id.video_export_btn;
      Button videoExportBtn = rootView.findViewById(id);
      if (videoExportBtn == null) {
        break missingId;
      }

      id = R.id.video_export_layout;
      LinearLayout videoExportLayout = rootView.findViewById(id);
      if (videoExportLayout == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; many arguments share a type, so a
      // swapped pair would still compile and must be kept in constructor order.
      return new TimelineLayoutBinding((LinearLayout) rootView, cancelExportBtn,
          cancelExportLayout, cutBackBtn, cutBackupBtn, cutBackupLayout, cutBtn, cutPlayBtn,
          cutUnlockBtn, cutUnlockLayout, layoutCutBack, layoutCutPlay, preBtn, preLayout,
          startTimeLayout, timeline, timelineLayout, timelineProgressBar, videoExportBtn,
          videoExportLayout);
    }
    // If cut_btn were absent while the five views before it exist, the message would end with that
    // id in package:id/cut_btn form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
