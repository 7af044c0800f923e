/*
 * Binds the date_picker_widget layout under a LinearLayout root. It has six NumberPickers for
 * year, month, day, hour, minute and seconds, a LinearLayout for each of the hour, minute and
 * seconds ids, and an amPm button. inflate creates the tree and passes its root to bind. bind
 * resolves the ten children in alphabetical id order and throws a NullPointerException naming the
 * first missing id, so each field of a returned binding is non-null.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.prirotor.mdvr.direct.R;

public final class DatePickerWidgetBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final NumberPicker Day;

  public final NumberPicker Hour;

  /**
   * HourLl, MinuteLl and SecondsLl are LinearLayouts bound alongside the hour, minute and seconds
   * pickers. bind requires both each picker id and its matching _ll id to be present.
   */
  public final LinearLayout HourLl;

  public final NumberPicker Minute;

  public final LinearLayout MinuteLl;

  public final NumberPicker Month;

  public final NumberPicker Seconds;

  public final LinearLayout SecondsLl;

  public final NumberPicker Year;

  public final Button amPm;

  private DatePickerWidgetBinding(LinearLayout rootView, NumberPicker Day,
      NumberPicker Hour, LinearLayout HourLl, NumberPicker Minute,
      LinearLayout MinuteLl, NumberPicker Month, NumberPicker Seconds,
      LinearLayout SecondsLl, NumberPicker Year, Button amPm) {
    this.rootView = rootView;
    this.Day = Day;
    this.Hour = Hour;
    this.HourLl = HourLl;
    this.Minute = Minute;
    this.MinuteLl = MinuteLl;
    this.Month = Month;
    this.Seconds = Seconds;
    this.SecondsLl = SecondsLl;
    this.Year = Year;
    this.amPm = amPm;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DatePickerWidgetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToRoot false the inflater returns the layout root, using parent only for layout
   * params. addView attaches the root when attachToParent is true, which then requires a non-null
   * parent.
   */
  public static DatePickerWidgetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.date_picker_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DatePickerWidgetBinding bind(View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    // The block checks ten ids. For example, a layout lacking both _minute_ll and _year stops at
    // _minute_ll, the fifth lookup, and the message names it.
    missingId: {
      id = R.id._day;
      NumberPicker Day = (NumberPicker) rootView.findViewById(id);
      if (Day == null) {
        break missingId;
      }

      id = R.id._hour;
      NumberPicker Hour = (NumberPicker) rootView.findViewById(id);
      if (Hour == null) {
        break missingId;
      }

      id = R.id._hour_ll;
      LinearLayout HourLl = (LinearLayout) rootView.findViewById(id);
      if (HourLl == null) {
        break missingId;
      }

      id = R.id._minute;
      NumberPicker Minute = (NumberPicker) rootView.findViewById(id);
      if (Minute == null) {
        break missingId;
      }

      id = R.id._minute_ll;
      LinearLayout MinuteLl = (LinearLayout) rootView.findViewById(id);
      if (MinuteLl == null) {
        break missingId;
      }

      id = R.id._month;
      NumberPicker Month = (NumberPicker) rootView.findViewById(id);
      if (Month == null) {
        break missingId;
      }

      id = R.id._seconds;
      NumberPicker Seconds = (NumberPicker) rootView.findViewById(id);
      if (Seconds == null) {
        break missingId;
      }

      id = R.id._seconds_ll;
      LinearLayout SecondsLl = (LinearLayout) rootView.findViewById(id);
      if (SecondsLl == null) {
        break missingId;
      }

      id = R.id._year;
      NumberPicker Year = (NumberPicker) rootView.findViewById(id);
      if (Year == null) {
        break missingId;
      }

      // amPm is the only Button and the only id without a leading underscore. It is checked last,
      // so it is reported only when all nine earlier views exist.
      id = R.id.amPm;
      Button amPm = (Button) rootView.findViewById(id);
      if (amPm == null) {
        break missingId;
      }

      // The arguments must follow the parameter order exactly, because several neighbours share a
      // type. Swapping Hour and Minute, both NumberPicker, would compile and silently bind the
      // wrong pickers.
      return new DatePickerWidgetBinding((LinearLayout) rootView, Day, Hour, HourLl, Minute,
          MinuteLl, Month, Seconds, SecondsLl, Year, amPm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
