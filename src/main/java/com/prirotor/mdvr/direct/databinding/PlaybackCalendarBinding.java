/*
 * Binds the views of the playback_calendar layout to typed fields, so callers reach each view
 * without repeated lookups. An instance is created only through bind. Callers either call bind on
 * an existing view tree or call inflate, which inflates the layout and then calls bind on its
 * root. bind resolves every required ID before it constructs anything, so any instance that exists
 * has every field pointing at a live view from that one tree. All fields are final and set once,
 * and the class keeps no other state.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.view.ButtonOfDate;

/**
 * Implements ViewBinding so generic code can call getRoot. The root is typed as LinearLayout
 * because bind casts the view it receives to that type.
 */
public final class PlaybackCalendarBinding implements ViewBinding {
  /**
   * The same object that bind received. It is kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under R.id.calendar_month_textview. Like every other public field it cannot be null,
   * because bind throws before construction when a lookup fails.
   */
  @NonNull
  public final TextView calendarMonthTextview;

  /**
   * The navigation ImageButtons (next month and next year here, previous month and previous year
   * further down) get no listeners from this class, so click handling belongs to whoever holds the
   * binding.
   */
  @NonNull
  public final ImageButton calendarNextmonthBtn;

  @NonNull
  public final ImageButton calendarNextyearBtn;

  /**
   * First of forty-two ButtonOfDate fields, calendarNo0 through calendarNo41. Each is bound to the
   * ID whose name ends in the same number. The fields are listed in string order of their names,
   * which is why calendarNo10 through calendarNo19 come before calendarNo2.
   */
  @NonNull
  public final ButtonOfDate calendarNo0;

  @NonNull
  public final ButtonOfDate calendarNo1;

  @NonNull
  public final ButtonOfDate calendarNo10;

  @NonNull
  public final ButtonOfDate calendarNo11;

  @NonNull
  public final ButtonOfDate calendarNo12;

  @NonNull
  public final ButtonOfDate calendarNo13;

  @NonNull
  public final ButtonOfDate calendarNo14;

  @NonNull
  public final ButtonOfDate calendarNo15;

  @NonNull
  public final ButtonOfDate calendarNo16;

  @NonNull
  public final ButtonOfDate calendarNo17;

  @NonNull
  public final ButtonOfDate calendarNo18;

  @NonNull
  public final ButtonOfDate calendarNo19;

  /**
   * calendarNo2 sits after calendarNo19 only because of that string ordering. Nothing in this
   * class ties declaration order to where the cells appear on screen.
   */
  @NonNull
  public final ButtonOfDate calendarNo2;

  @NonNull
  public final ButtonOfDate calendarNo20;

  @NonNull
  public final ButtonOfDate calendarNo21;

  @NonNull
  public final ButtonOfDate calendarNo22;

  @NonNull
  public final ButtonOfDate calendarNo23;

  @NonNull
  public final ButtonOfDate calendarNo24;

  @NonNull
  public final ButtonOfDate calendarNo25;

  @NonNull
  public final ButtonOfDate calendarNo26;

  @NonNull
  public final ButtonOfDate calendarNo27;

  @NonNull
  public final ButtonOfDate calendarNo28;

  @NonNull
  public final ButtonOfDate calendarNo29;

  @NonNull
  public final ButtonOfDate calendarNo3;

  @NonNull
  public final ButtonOfDate calendarNo30;

  @NonNull
  public final ButtonOfDate calendarNo31;

  @NonNull
  public final ButtonOfDate calendarNo32;

  @NonNull
  public final ButtonOfDate calendarNo33;

  @NonNull
  public final ButtonOfDate calendarNo34;

  @NonNull
  public final ButtonOfDate calendarNo35;

  @NonNull
  public final ButtonOfDate calendarNo36;

  @NonNull
  public final ButtonOfDate calendarNo37;

  @NonNull
  public final ButtonOfDate calendarNo38;

  @NonNull
  public final ButtonOfDate calendarNo39;

  @NonNull
  public final ButtonOfDate calendarNo4;

  @NonNull
  public final ButtonOfDate calendarNo40;

  @NonNull
  public final ButtonOfDate calendarNo41;

  @NonNull
  public final ButtonOfDate calendarNo5;

  @NonNull
  public final ButtonOfDate calendarNo6;

  @NonNull
  public final ButtonOfDate calendarNo7;

  @NonNull
  public final ButtonOfDate calendarNo8;

  @NonNull
  public final ButtonOfDate calendarNo9;

  /**
   * Previous-month and previous-year buttons, bound from calendar_premonth_btn and
   * calendar_preyear_btn.
   */
  @NonNull
  public final ImageButton calendarPremonthBtn;

  @NonNull
  public final ImageButton calendarPreyearBtn;

  @NonNull
  public final TextView calendarYearTextview;

  /**
   * Bound from the generic IDs imageView1, imageView2 and textView1. They are as required as the
   * named views, so removing any of them from the layout makes bind throw.
   */
  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView textView1;

  /**
   * Private so that bind is the only way to build an instance. Its parameter order must match the
   * order in which bind passes arguments. Forty-two parameters share the type ButtonOfDate, so
   * swapping two of them would still compile but bind the wrong cells.
   */
  private PlaybackCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView calendarMonthTextview, @NonNull ImageButton calendarNextmonthBtn,
      @NonNull ImageButton calendarNextyearBtn, @NonNull ButtonOfDate calendarNo0,
      @NonNull ButtonOfDate calendarNo1, @NonNull ButtonOfDate calendarNo10,
      @NonNull ButtonOfDate calendarNo11, @NonNull ButtonOfDate calendarNo12,
      @NonNull ButtonOfDate calendarNo13, @NonNull ButtonOfDate calendarNo14,
      @NonNull ButtonOfDate calendarNo15, @NonNull ButtonOfDate calendarNo16,
      @NonNull ButtonOfDate calendarNo17, @NonNull ButtonOfDate calendarNo18,
      @NonNull ButtonOfDate calendarNo19, @NonNull ButtonOfDate calendarNo2,
      @NonNull ButtonOfDate calendarNo20, @NonNull ButtonOfDate calendarNo21,
      @NonNull ButtonOfDate calendarNo22, @NonNull ButtonOfDate calendarNo23,
      @NonNull ButtonOfDate calendarNo24, @NonNull ButtonOfDate calendarNo25,
      @NonNull ButtonOfDate calendarNo26, @NonNull ButtonOfDate calendarNo27,
      @NonNull ButtonOfDate calendarNo28, @NonNull ButtonOfDate calendarNo29,
      @NonNull ButtonOfDate calendarNo3, @NonNull ButtonOfDate calendarNo30,
      @NonNull ButtonOfDate calendarNo31, @NonNull ButtonOfDate calendarNo32,
      @NonNull ButtonOfDate calendarNo33, @NonNull ButtonOfDate calendarNo34,
      @NonNull ButtonOfDate calendarNo35, @NonNull ButtonOfDate calendarNo36,
      @NonNull ButtonOfDate calendarNo37, @NonNull ButtonOfDate calendarNo38,
      @NonNull ButtonOfDate calendarNo39, @NonNull ButtonOfDate calendarNo4,
      @NonNull ButtonOfDate calendarNo40, @NonNull ButtonOfDate calendarNo41,
      @NonNull ButtonOfDate calendarNo5, @NonNull ButtonOfDate calendarNo6,
      @NonNull ButtonOfDate calendarNo7, @NonNull ButtonOfDate calendarNo8,
      @NonNull ButtonOfDate calendarNo9, @NonNull ImageButton calendarPremonthBtn,
      @NonNull ImageButton calendarPreyearBtn, @NonNull TextView calendarYearTextview,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.calendarMonthTextview = calendarMonthTextview;
    this.calendarNextmonthBtn = calendarNextmonthBtn;
    this.calendarNextyearBtn = calendarNextyearBtn;
    // Each cell field is assigned from the parameter of the same name, so it ends up holding the
    // view bind found under the matching calendar_noN ID.
    this.calendarNo0 = calendarNo0;
    this.calendarNo1 = calendarNo1;
    this.calendarNo10 = calendarNo10;
    this.calendarNo11 = calendarNo11;
    this.calendarNo12 = calendarNo12;
    this.calendarNo13 = calendarNo13;
    this.calendarNo14 = calendarNo14;
    this.calendarNo15 = calendarNo15;
    this.calendarNo16 = calendarNo16;
    this.calendarNo17 = calendarNo17;
    this.calendarNo18 = calendarNo18;
    this.calendarNo19 = calendarNo19;
    this.calendarNo2 = calendarNo2;
    this.calendarNo20 = calendarNo20;
    this.calendarNo21 = calendarNo21;
    this.calendarNo22 = calendarNo22;
    this.calendarNo23 = calendarNo23;
    this.calendarNo24 = calendarNo24;
    this.calendarNo25 = calendarNo25;
    this.calendarNo26 = calendarNo26;
    this.calendarNo27 = calendarNo27;
    this.calendarNo28 = calendarNo28;
    this.calendarNo29 = calendarNo29;
    this.calendarNo3 = calendarNo3;
    this.calendarNo30 = calendarNo30;
    this.calendarNo31 = calendarNo31;
    this.calendarNo32 = calendarNo32;
    this.calendarNo33 = calendarNo33;
    this.calendarNo34 = calendarNo34;
    this.calendarNo35 = calendarNo35;
    this.calendarNo36 = calendarNo36;
    this.calendarNo37 = calendarNo37;
    this.calendarNo38 = calendarNo38;
    this.calendarNo39 = calendarNo39;
    this.calendarNo4 = calendarNo4;
    this.calendarNo40 = calendarNo40;
    this.calendarNo41 = calendarNo41;
    this.calendarNo5 = calendarNo5;
    this.calendarNo6 = calendarNo6;
    this.calendarNo7 = calendarNo7;
    this.calendarNo8 = calendarNo8;
    this.calendarNo9 = calendarNo9;
    this.calendarPremonthBtn = calendarPremonthBtn;
    this.calendarPreyearBtn = calendarPreyearBtn;
    this.calendarYearTextview = calendarYearTextview;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.textView1 = textView1;
  }

  /**
   * Returns the view that was passed to bind. When inflate was given a parent, this is still the
   * layout's own root, not that parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * container; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static PlaybackCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false, then adds the view by hand if asked. That way the
   * value returned by inflater.inflate is the layout root rather than the parent, which is the
   * view bind needs for its cast and lookups. Passing a parent still lets the inflater build
   * layout parameters suited to it. A true attachToParent requires a non-null parent, since
   * addView is called on it.
   */
  @NonNull
  public static PlaybackCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.playback_calendar, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if bind then throws, the view is already attached
      // to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in a fixed order and builds a binding only when
   * every lookup succeeds. The labelled block is a single exit: the first null result breaks out
   * of it with id still holding the failed ID, and the code after the block turns that ID into a
   * message and throws.
   */
  @NonNull
  public static PlaybackCalendarBinding bind(@NonNull View rootView) {
    // Declared outside the block so its last value survives the break and reaches the error path
    // below.
    int id;
    missingId: {
      // Lookups run in string order of the ID names: the month label, next buttons, date cells,
      // previous buttons, year label, then the generic views. The first one that is absent decides
      // the error message, even if later ones are absent too.
      id = R.id.calendar_month_textview;
      TextView calendarMonthTextview = rootView.findViewById(id);
      if (calendarMonthTextview == null) {
        break missingId;
      }

      id = R.id.calendar_nextmonth_btn;
      ImageButton calendarNextmonthBtn = rootView.findViewById(id);
      if (calendarNextmonthBtn == null) {
        break missingId;
      }

      id = R.id.calendar_nextyear_btn;
      ImageButton calendarNextyearBtn = rootView.findViewById(id);
      if (calendarNextyearBtn == null) {
        break missingId;
      }

      // Cells are looked up as calendar_no0, calendar_no1, then calendar_no10 through
      // calendar_no19, and only then calendar_no2. So if both calendar_no10 and calendar_no2 are
      // missing, the exception names calendar_no10, because that check runs first.
      id = R.id.calendar_no0;
      ButtonOfDate calendarNo0 = rootView.findViewById(id);
      if (calendarNo0 == null) {
        break missingId;
      }

      id = R.id.calendar_no1;
      ButtonOfDate calendarNo1 = rootView.findViewById(id);
      if (calendarNo1 == null) {
        break missingId;
      }

      id = R.id.calendar_no10;
      ButtonOfDate calendarNo10 = rootView.findViewById(id);
      if (calendarNo10 == null) {
        break missingId;
      }

      id = R.id.calendar_no11;
      ButtonOfDate calendarNo11 = rootView.findViewById(id);
      if (calendarNo11 == null) {
        break missingId;
      }

      id = R.id.calendar_no12;
      ButtonOfDate calendarNo12 = rootView.findViewById(id);
      if (calendarNo12 == null) {
        break missingId;
      }

      id = R.id.calendar_no13;
      ButtonOfDate calendarNo13 = rootView.findViewById(id);
      if (calendarNo13 == null) {
        break missingId;
      }

      id = R.id.calendar_no14;
      ButtonOfDate calendarNo14 = rootView.findViewById(id);
      if (calendarNo14 == null) {
        break missingId;
      }

      id = R.id.calendar_no15;
      ButtonOfDate calendarNo15 = rootView.findViewById(id);
      if (calendarNo15 == null) {
        break missingId;
      }

      id = R.id.calendar_no16;
      ButtonOfDate calendarNo16 = rootView.findViewById(id);
      if (calendarNo16 == null) {
        break missingId;
      }

      id = R.id.calendar_no17;
      ButtonOfDate calendarNo17 = rootView.findViewById(id);
      if (calendarNo17 == null) {
        break missingId;
      }

      id = R.id.calendar_no18;
      ButtonOfDate calendarNo18 = rootView.findViewById(id);
      if (calendarNo18 == null) {
        break missingId;
      }

      id = R.id.calendar_no19;
      ButtonOfDate calendarNo19 = rootView.findViewById(id);
      if (calendarNo19 == null) {
        break missingId;
      }

      // Reached only after calendar_no0, calendar_no1 and calendar_no10 through calendar_no19 have
      // all been found.
      id = R.id.calendar_no2;
      ButtonOfDate calendarNo2 = rootView.findViewById(id);
      if (calendarNo2 == null) {
        break missingId;
      }

      id = R.id.calendar_no20;
      ButtonOfDate calendarNo20 = rootView.findViewById(id);
      if (calendarNo20 == null) {
        break missingId;
      }

      id = R.id.calendar_no21;
      ButtonOfDate calendarNo21 = rootView.findViewById(id);
      if (calendarNo21 == null) {
        break missingId;
      }

      id = R.id.calendar_no22;
      ButtonOfDate calendarNo22 = rootView.findViewById(id);
      if (calendarNo22 == null) {
        break missingId;
      }

      id = R.id.calendar_no23;
      ButtonOfDate calendarNo23 = rootView.findViewById(id);
      if (calendarNo23 == null) {
        break missingId;
      }

      id = R.id.calendar_no24;
      ButtonOfDate calendarNo24 = rootView.findViewById(id);
      if (calendarNo24 == null) {
        break missingId;
      }

      id = R.id.calendar_no25;
      ButtonOfDate calendarNo25 = rootView.findViewById(id);
      if (calendarNo25 == null) {
        break missingId;
      }

      id = R.id.calendar_no26;
      ButtonOfDate calendarNo26 = rootView.findViewById(id);
      if (calendarNo26 == null) {
        break missingId;
      }

      id = R.id.calendar_no27;
      ButtonOfDate calendarNo27 = rootView.findViewById(id);
      if (calendarNo27 == null) {
        break missingId;
      }

      id = R.id.calendar_no28;
      ButtonOfDate calendarNo28 = rootView.findViewById(id);
      if (calendarNo28 == null) {
        break missingId;
      }

      id = R.id.calendar_no29;
      ButtonOfDate calendarNo29 = rootView.findViewById(id);
      if (calendarNo29 == null) {
        break missingId;
      }

      id = R.id.calendar_no3;
      ButtonOfDate calendarNo3 = rootView.findViewById(id);
      if (calendarNo3 == null) {
        break missingId;
      }

      id = R.id.calendar_no30;
      ButtonOfDate calendarNo30 = rootView.findViewById(id);
      if (calendarNo30 == null) {
        break missingId;
      }

      id = R.id.calendar_no31;
      ButtonOfDate calendarNo31 = rootView.findViewById(id);
      if (calendarNo31 == null) {
        break missingId;
      }

      id = R.id.calendar_no32;
      ButtonOfDate calendarNo32 = rootView.findViewById(id);
      if (calendarNo32 == null) {
        break missingId;
      }

      id = R.id.calendar_no33;
      ButtonOfDate calendarNo33 = rootView.findViewById(id);
      if (calendarNo33 == null) {
        break missingId;
      }

      id = R.id.calendar_no34;
      ButtonOfDate calendarNo34 = rootView.findViewById(id);
      if (calendarNo34 == null) {
        break missingId;
      }

      id = R.id.calendar_no35;
      ButtonOfDate calendarNo35 = rootView.findViewById(id);
      if (calendarNo35 == null) {
        break missingId;
      }

      id = R.id.calendar_no36;
      ButtonOfDate calendarNo36 = rootView.findViewById(id);
      if (calendarNo36 == null) {
        break missingId;
      }

      id = R.id.calendar_no37;
      ButtonOfDate calendarNo37 = rootView.findViewById(id);
      if (calendarNo37 == null) {
        break missingId;
      }

      id = R.id.calendar_no38;
      ButtonOfDate calendarNo38 = rootView.findViewById(id);
      if (calendarNo38 == null) {
        break missingId;
      }

      id = R.id.calendar_no39;
      ButtonOfDate calendarNo39 = rootView.findViewById(id);
      if (calendarNo39 == null) {
        break missingId;
      }

      id = R.id.calendar_no4;
      ButtonOfDate calendarNo4 = rootView.findViewById(id);
      if (calendarNo4 == null) {
        break missingId;
      }

      id = R.id.calendar_no40;
      ButtonOfDate calendarNo40 = rootView.findViewById(id);
      if (calendarNo40 == null) {
        break missingId;
      }

      // calendar_no41 has the highest number, but calendar_no5 through calendar_no9 are still
      // checked after it because of the string order.
      id = R.id.calendar_no41;
      ButtonOfDate calendarNo41 = rootView.findViewById(id);
      if (calendarNo41 == null) {
        break missingId;
      }

      id = R.id.calendar_no5;
      ButtonOfDate calendarNo5 = rootView.findViewById(id);
      if (calendarNo5 == null) {
        break missingId;
      }

      id = R.id.calendar_no6;
      ButtonOfDate calendarNo6 = rootView.findViewById(id);
      if (calendarNo6 == null) {
        break missingId;
      }

      id = R.id.calendar_no7;
      ButtonOfDate calendarNo7 = rootView.findViewById(id);
      if (calendarNo7 == null) {
        break missingId;
      }

      id = R.id.calendar_no8;
      ButtonOfDate calendarNo8 = rootView.findViewById(id);
      if (calendarNo8 == null) {
        break missingId;
      }

      id = R.id.calendar_no9;
      ButtonOfDate calendarNo9 = rootView.findViewById(id);
      if (calendarNo9 == null) {
        break missingId;
      }

      // The previous-month and previous-year buttons are checked after all cells, so a layout
      // missing both a cell and one of these buttons reports the cell.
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

      id = R.id.calendar_year_textview;
      TextView calendarYearTextview = rootView.findViewById(id);
      if (calendarYearTextview == null) {
        break missingId;
      }

      // findViewById searches only rootView and its descendants. A view with one of these generic
      // IDs elsewhere in the screen does not satisfy the check.
      id = R.id.imageView1;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      // Every local is non-null at this point. The cast to LinearLayout is checked only at
      // runtime, so a root of another type throws ClassCastException even though all IDs resolved.
      return new PlaybackCalendarBinding((LinearLayout) rootView, calendarMonthTextview,
          calendarNextmonthBtn, calendarNextyearBtn, calendarNo0, calendarNo1, calendarNo10,
          calendarNo11, calendarNo12, calendarNo13, calendarNo14, calendarNo15, calendarNo16,
          calendarNo17, calendarNo18, calendarNo19, calendarNo2, calendarNo20, calendarNo21,
          calendarNo22, calendarNo23, calendarNo24, calendarNo25, calendarNo26, calendarNo27,
          calendarNo28, calendarNo29, calendarNo3, calendarNo30, calendarNo31, calendarNo32,
          calendarNo33, calendarNo34, calendarNo35, calendarNo36, calendarNo37, calendarNo38,
          calendarNo39, calendarNo4, calendarNo40, calendarNo41, calendarNo5, calendarNo6,
          calendarNo7, calendarNo8, calendarNo9, calendarPremonthBtn, calendarPreyearBtn,
          calendarYearTextview, imageView1, imageView2, textView1);
    }
    // Converts the failing numeric ID into its resource name, of the form package:id/calendar_no7,
    // so the message names the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance. The
    // exception passes unchanged out of inflate as well.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
