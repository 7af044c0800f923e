/*
 * Wraps the device_playback_calendar_new layout: a FrameLayout root with a month calendar,
 * previous and next buttons for month and year, year and month labels, storage and video type
 * selectors, and a progress area. inflate builds the tree and passes the root to bind. bind finds
 * eighteen child views by id in a fixed order and stores them in final fields of a new instance.
 * It throws on the first id it cannot find, so every field of an instance is non-null.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.symetia.calendar.view.CalendarView;
import com.prirotor.mdvr.direct.R;

public final class DevicePlaybackCalendarNewBinding implements ViewBinding {
  /**
   * Root view, returned by getRoot typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout calendarLayout;

  @NonNull
  public final TextView calendarMonthTextview;

  @NonNull
  public final ImageButton calendarNextmonthBtn;

  @NonNull
  public final ImageButton calendarNextyearBtn;

  @NonNull
  public final ImageButton calendarPremonthBtn;

  @NonNull
  public final ImageButton calendarPreyearBtn;

  /**
   * Typed FrameLayout, so the view under calendar_progressBar must be a FrameLayout or a subclass
   * of it.
   */
  @NonNull
  public final FrameLayout calendarProgressBar;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final TextView calendarYearTextview;

  @NonNull
  public final ImageView imageView2;

  /**
   * Typed RelativeLayout. Like the fields ending in 526, it is required, so bind throws if the
   * layout lacks it.
   */
  @NonNull
  public final RelativeLayout layout526PlaybackType;

  @NonNull
  public final ImageButton playbackStorageTypeBtn;

  /**
   * Paired in name with playbackStorageTypeBtn. Both ids must exist in the layout, because bind
   * checks each separately.
   */
  @NonNull
  public final ImageButton playbackStorageTypeBtn526;

  @NonNull
  public final TextView playbackStorageTypeTextview;

  @NonNull
  public final TextView playbackStorageTypeTextview526;

  @NonNull
  public final ImageButton playbackVideoTypeBtn;

  @NonNull
  public final TextView playbackVideoTypeTextview;

  @NonNull
  public final TextView textView1;

  /**
   * Private. bind is the only caller and passes views already checked for null.
   */
  private DevicePlaybackCalendarNewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout calendarLayout, @NonNull TextView calendarMonthTextview,
      @NonNull ImageButton calendarNextmonthBtn, @NonNull ImageButton calendarNextyearBtn,
      @NonNull ImageButton calendarPremonthBtn, @NonNull ImageButton calendarPreyearBtn,
      @NonNull FrameLayout calendarProgressBar, @NonNull CalendarView calendarView,
      @NonNull TextView calendarYearTextview, @NonNull ImageView imageView2,
      @NonNull RelativeLayout layout526PlaybackType, @NonNull ImageButton playbackStorageTypeBtn,
      @NonNull ImageButton playbackStorageTypeBtn526,
      @NonNull TextView playbackStorageTypeTextview,
      @NonNull TextView playbackStorageTypeTextview526, @NonNull ImageButton playbackVideoTypeBtn,
      @NonNull TextView playbackVideoTypeTextview, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.calendarLayout = calendarLayout;
    this.calendarMonthTextview = calendarMonthTextview;
    this.calendarNextmonthBtn = calendarNextmonthBtn;
    this.calendarNextyearBtn = calendarNextyearBtn;
    this.calendarPremonthBtn = calendarPremonthBtn;
    this.calendarPreyearBtn = calendarPreyearBtn;
    this.calendarProgressBar = calendarProgressBar;
    this.calendarView = calendarView;
    this.calendarYearTextview = calendarYearTextview;
    this.imageView2 = imageView2;
    this.layout526PlaybackType = layout526PlaybackType;
    this.playbackStorageTypeBtn = playbackStorageTypeBtn;
    this.playbackStorageTypeBtn526 = playbackStorageTypeBtn526;
    this.playbackStorageTypeTextview = playbackStorageTypeTextview;
    this.playbackStorageTypeTextview526 = playbackStorageTypeTextview526;
    this.playbackVideoTypeBtn = playbackVideoTypeBtn;
    this.playbackVideoTypeTextview = playbackVideoTypeTextview;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicePlaybackCalendarNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicePlaybackCalendarNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; with a parent it only shapes layout params. addView
    // below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.device_playback_calendar_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicePlaybackCalendarNewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, then breaks out of this labelled block on null, so the code
    // after the block always knows which id failed.
    missingId: {
      id = R.id.calendar_layout;
      LinearLayout calendarLayout = rootView.findViewById(id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendar_month_textview;
      TextView calendarMonthTextview = rootView.findViewById(id);
      if (calendarMonthTextview == null) {
        break missingId;
      }

      id = R.id.calendar_nextmonth_btn;
      // Four ImageButton lookups run here, for next month, next year, previous month and previous
      // year. Each view must be an ImageButton or a subclass, or the assignment throws
      // ClassCastException.
      ImageButton calendarNextmonthBtn = rootView.findViewById(id);
      if (calendarNextmonthBtn == null) {
        break missingId;
      }

      id = R.id.calendar_nextyear_btn;
      ImageButton calendarNextyearBtn = rootView.findViewById(id);
      if (calendarNextyearBtn == null) {
        break missingId;
      }

      id = R.id.calendar_premonth_btn;
      ImageButton calendarPremonthBtn = rootView.findViewById(id);
      if (calendarPremonthBtn == null) {
        break missingId;
      }

      id = R.id.calendar_preyear_btn;
      ImageButton calendarPreyearBtn = rootView.findViewById(id);
      if (calendarPreyearBtn == null) {
        break missingId;
      }

      id = R.id.calendar_progressBar;
      FrameLayout calendarProgressBar = rootView.findViewById(id);
      if (calendarProgressBar == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      // This is the imported com.symetia.calendar.view.CalendarView, not
      // android.widget.CalendarView. A view of any other class with this id throws
      // ClassCastException.
      CalendarView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      // The year label is looked up after the calendar widget, so a missing calendar_view is
      // reported before a missing calendar_year_textview.
      id = R.id.calendar_year_textview;
      TextView calendarYearTextview = rootView.findViewById(id);
      if (calendarYearTextview == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.layout_526_playback_type;
      RelativeLayout layout526PlaybackType = rootView.findViewById(id);
      if (layout526PlaybackType == null) {
        break missingId;
      }

      id = R.id.playback_storage_type_btn;
      ImageButton playbackStorageTypeBtn = rootView.findViewById(id);
      if (playbackStorageTypeBtn == null) {
        break missingId;
      }

      // Looked up right after playback_storage_type_btn. When both are absent, only
      // playback_storage_type_btn appears in the message.
      id = R.id.playback_storage_type_btn_526;
      ImageButton playbackStorageTypeBtn526 = rootView.findViewById(id);
      if (playbackStorageTypeBtn526 == null) {
        break missingId;
      }

      id = R.id.playback_storage_type_textview;
      TextView playbackStorageTypeTextview = rootView.findViewById(id);
      if (playbackStorageTypeTextview == null) {
        break missingId;
      }

      id = R.id.playback_storage_type_textview_526;
      TextView playbackStorageTypeTextview526 = rootView.findViewById(id);
      if (playbackStorageTypeTextview526 == null) {
        break missingId;
      }

      // The video type button and label come last before textView1. They are required like the
      // rest, since this binding has no optional lookups.
      id = R.id.playback_video_type_btn;
      ImageButton playbackVideoTypeBtn = rootView.findViewById(id);
      if (playbackVideoTypeBtn == null) {
        break missingId;
      }

      id = R.id.playback_video_type_textview;
      TextView playbackVideoTypeTextview = rootView.findViewById(id);
      if (playbackVideoTypeTextview == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout, and it runs only once all
      // eighteen lookups have succeeded.
      return new DevicePlaybackCalendarNewBinding((FrameLayout) rootView, calendarLayout,
          calendarMonthTextview, calendarNextmonthBtn, calendarNextyearBtn, calendarPremonthBtn,
          calendarPreyearBtn, calendarProgressBar, calendarView, calendarYearTextview, imageView2,
          layout526PlaybackType, playbackStorageTypeBtn, playbackStorageTypeBtn526,
          playbackStorageTypeTextview, playbackStorageTypeTextview526, playbackVideoTypeBtn,
          playbackVideoTypeTextview, textView1);
    }
    // Example: if imageView2 is absent, id still equals R.id.imageView2 and the later ids are
    // never tried. The NullPointerException message then ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
