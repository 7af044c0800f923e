/*
 * Holds typed references to the views of the device_playback_options layout, so callers can reach
 * them without doing their own lookups. The inflate overloads turn the layout resource into a view
 * tree and pass its root to bind. Bind looks up every required child by resource id and stops at
 * the first one that is absent. If all are found, it passes them to the private constructor in one
 * fixed argument order. Each field is final and set once, so a holder stays tied to the tree it
 * was built from, and a caller attaches getRoot to the screen.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirotor.mdvr.direct.R;

/**
 * Implements ViewBinding so that generic code can ask any binding for its root through getRoot.
 * Because the constructor is private, an instance can only be built through bind, which checks
 * every lookup for null before constructing.
 */
public final class DevicePlaybackOptionsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the object passed to bind, after the cast to
   * LinearLayout, so it is the top of the tree in which every other field was found.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the id layout_select_type. Like every child field, it is a live view inside the tree
   * under rootView, so changing it changes what the inflated screen shows.
   */
  @NonNull
  public final LinearLayout layoutSelectType;

  /**
   * Channel widgets come in pairs named by channel number: a CheckBox ending in Cb and a TextView
   * ending in Tv. Fields follow sorted name order rather than numeric order, because the character
   * 0 sorts before C. That is why playbackCh10Cb comes before playbackCh1Cb, and the constructor
   * parameters and the bind lookups use the same order.
   */
  @NonNull
  public final CheckBox playbackCh10Cb;

  @NonNull
  public final TextView playbackCh10Tv;

  @NonNull
  public final CheckBox playbackCh11Cb;

  @NonNull
  public final TextView playbackCh11Tv;

  @NonNull
  public final CheckBox playbackCh12Cb;

  @NonNull
  public final TextView playbackCh12Tv;

  @NonNull
  public final CheckBox playbackCh13Cb;

  @NonNull
  public final TextView playbackCh13Tv;

  @NonNull
  public final CheckBox playbackCh14Cb;

  @NonNull
  public final TextView playbackCh14Tv;

  @NonNull
  public final CheckBox playbackCh15Cb;

  @NonNull
  public final TextView playbackCh15Tv;

  @NonNull
  public final CheckBox playbackCh16Cb;

  @NonNull
  public final TextView playbackCh16Tv;

  @NonNull
  public final CheckBox playbackCh17Cb;

  @NonNull
  public final TextView playbackCh17Tv;

  @NonNull
  public final CheckBox playbackCh18Cb;

  @NonNull
  public final TextView playbackCh18Tv;

  @NonNull
  public final CheckBox playbackCh19Cb;

  @NonNull
  public final TextView playbackCh19Tv;

  /**
   * Channel 1 sits here, after channel 19, because of that sorted order. Comparing playbackCh19Cb
   * with playbackCh1Cb, the first difference is 9 against C, and digits sort before letters.
   */
  @NonNull
  public final CheckBox playbackCh1Cb;

  @NonNull
  public final TextView playbackCh1Tv;

  @NonNull
  public final CheckBox playbackCh20Cb;

  @NonNull
  public final TextView playbackCh20Tv;

  @NonNull
  public final CheckBox playbackCh21Cb;

  @NonNull
  public final TextView playbackCh21Tv;

  @NonNull
  public final CheckBox playbackCh22Cb;

  @NonNull
  public final TextView playbackCh22Tv;

  @NonNull
  public final CheckBox playbackCh23Cb;

  @NonNull
  public final TextView playbackCh23Tv;

  @NonNull
  public final CheckBox playbackCh24Cb;

  @NonNull
  public final TextView playbackCh24Tv;

  @NonNull
  public final CheckBox playbackCh25Cb;

  @NonNull
  public final TextView playbackCh25Tv;

  @NonNull
  public final CheckBox playbackCh26Cb;

  @NonNull
  public final TextView playbackCh26Tv;

  @NonNull
  public final CheckBox playbackCh27Cb;

  @NonNull
  public final TextView playbackCh27Tv;

  @NonNull
  public final CheckBox playbackCh28Cb;

  @NonNull
  public final TextView playbackCh28Tv;

  @NonNull
  public final CheckBox playbackCh29Cb;

  @NonNull
  public final TextView playbackCh29Tv;

  /**
   * Channel 2 follows channel 29 for the same reason that channel 1 follows channel 19.
   * Constructor arguments are positional, so a misplaced argument can silently bind the wrong view
   * when the types are compatible, since a CheckBox is also a TextView.
   */
  @NonNull
  public final CheckBox playbackCh2Cb;

  @NonNull
  public final TextView playbackCh2Tv;

  /**
   * After channel 2 come channels 31 and 32, then the single-digit channels 3 to 9, continuing the
   * same sorted-name pattern.
   */
  @NonNull
  public final CheckBox playbackCh31Cb;

  @NonNull
  public final TextView playbackCh31Tv;

  @NonNull
  public final CheckBox playbackCh32Cb;

  @NonNull
  public final TextView playbackCh32Tv;

  @NonNull
  public final CheckBox playbackCh3Cb;

  @NonNull
  public final TextView playbackCh3Tv;

  @NonNull
  public final CheckBox playbackCh4Cb;

  @NonNull
  public final TextView playbackCh4Tv;

  @NonNull
  public final CheckBox playbackCh5Cb;

  @NonNull
  public final TextView playbackCh5Tv;

  @NonNull
  public final CheckBox playbackCh6Cb;

  @NonNull
  public final TextView playbackCh6Tv;

  @NonNull
  public final CheckBox playbackCh7Cb;

  @NonNull
  public final TextView playbackCh7Tv;

  @NonNull
  public final CheckBox playbackCh8Cb;

  @NonNull
  public final TextView playbackCh8Tv;

  @NonNull
  public final CheckBox playbackCh9Cb;

  @NonNull
  public final TextView playbackCh9Tv;

  /**
   * The ChAll groups each bundle three views under a shared index from 1 to 4: a CheckBox, a
   * LinearLayout container and a TextView. Within a group the order is Cb, Layout, Tv, again by
   * sorted name.
   */
  @NonNull
  public final CheckBox playbackChAll1Cb;

  /**
   * Holding the container itself lets a caller act on the whole group at once. For example, a
   * visibility change on a LinearLayout applies to the views inside it.
   */
  @NonNull
  public final LinearLayout playbackChAll1Layout;

  @NonNull
  public final TextView playbackChAll1Tv;

  @NonNull
  public final CheckBox playbackChAll2Cb;

  @NonNull
  public final LinearLayout playbackChAll2Layout;

  @NonNull
  public final TextView playbackChAll2Tv;

  @NonNull
  public final CheckBox playbackChAll3Cb;

  @NonNull
  public final LinearLayout playbackChAll3Layout;

  @NonNull
  public final TextView playbackChAll3Tv;

  @NonNull
  public final CheckBox playbackChAll4Cb;

  @NonNull
  public final LinearLayout playbackChAll4Layout;

  @NonNull
  public final TextView playbackChAll4Tv;

  /**
   * This is an EditText, so unlike the TextView fields it accepts typed input. Its text is read
   * from the widget itself; this holder keeps no copy of it.
   */
  @NonNull
  public final EditText playbackDateEt;

  /**
   * The two Button fields are plain references, and this class attaches no listeners. Any click
   * behavior must be set by the code that holds the binding.
   */
  @NonNull
  public final Button playbackOptionsBackBtn;

  @NonNull
  public final Button playbackOptionsLookBtn;

  /**
   * Storage type and video type each pair an ImageButton with a TextView, matched by id stems
   * ending in _btn and _textview. The holder does not link the two, so keeping the text in step
   * with the button is up to the caller.
   */
  @NonNull
  public final ImageButton playbackStorageTypeBtn;

  @NonNull
  public final TextView playbackStorageTypeTextview;

  @NonNull
  public final ImageButton playbackVideoTypeBtn;

  @NonNull
  public final TextView playbackVideoTypeTextview;

  /**
   * Only stores its arguments and performs no checks; it relies on bind having rejected any null
   * lookup first. Arguments are positional and match the field declaration order. Adding a view
   * therefore needs a new parameter, a new assignment and a new argument in bind, all at the same
   * position.
   */
  private DevicePlaybackOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutSelectType, @NonNull CheckBox playbackCh10Cb,
      @NonNull TextView playbackCh10Tv, @NonNull CheckBox playbackCh11Cb,
      @NonNull TextView playbackCh11Tv, @NonNull CheckBox playbackCh12Cb,
      @NonNull TextView playbackCh12Tv, @NonNull CheckBox playbackCh13Cb,
      @NonNull TextView playbackCh13Tv, @NonNull CheckBox playbackCh14Cb,
      @NonNull TextView playbackCh14Tv, @NonNull CheckBox playbackCh15Cb,
      @NonNull TextView playbackCh15Tv, @NonNull CheckBox playbackCh16Cb,
      @NonNull TextView playbackCh16Tv, @NonNull CheckBox playbackCh17Cb,
      @NonNull TextView playbackCh17Tv, @NonNull CheckBox playbackCh18Cb,
      @NonNull TextView playbackCh18Tv, @NonNull CheckBox playbackCh19Cb,
      @NonNull TextView playbackCh19Tv, @NonNull CheckBox playbackCh1Cb,
      @NonNull TextView playbackCh1Tv, @NonNull CheckBox playbackCh20Cb,
      @NonNull TextView playbackCh20Tv, @NonNull CheckBox playbackCh21Cb,
      @NonNull TextView playbackCh21Tv, @NonNull CheckBox playbackCh22Cb,
      @NonNull TextView playbackCh22Tv, @NonNull CheckBox playbackCh23Cb,
      @NonNull TextView playbackCh23Tv, @NonNull CheckBox playbackCh24Cb,
      @NonNull TextView playbackCh24Tv, @NonNull CheckBox playbackCh25Cb,
      @NonNull TextView playbackCh25Tv, @NonNull CheckBox playbackCh26Cb,
      @NonNull TextView playbackCh26Tv, @NonNull CheckBox playbackCh27Cb,
      @NonNull TextView playbackCh27Tv, @NonNull CheckBox playbackCh28Cb,
      @NonNull TextView playbackCh28Tv, @NonNull CheckBox playbackCh29Cb,
      @NonNull TextView playbackCh29Tv, @NonNull CheckBox playbackCh2Cb,
      @NonNull TextView playbackCh2Tv, @NonNull CheckBox playbackCh31Cb,
      @NonNull TextView playbackCh31Tv, @NonNull CheckBox playbackCh32Cb,
      @NonNull TextView playbackCh32Tv, @NonNull CheckBox playbackCh3Cb,
      @NonNull TextView playbackCh3Tv, @NonNull CheckBox playbackCh4Cb,
      @NonNull TextView playbackCh4Tv, @NonNull CheckBox playbackCh5Cb,
      @NonNull TextView playbackCh5Tv, @NonNull CheckBox playbackCh6Cb,
      @NonNull TextView playbackCh6Tv, @NonNull CheckBox playbackCh7Cb,
      @NonNull TextView playbackCh7Tv, @NonNull CheckBox playbackCh8Cb,
      @NonNull TextView playbackCh8Tv, @NonNull CheckBox playbackCh9Cb,
      @NonNull TextView playbackCh9Tv, @NonNull CheckBox playbackChAll1Cb,
      @NonNull LinearLayout playbackChAll1Layout, @NonNull TextView playbackChAll1Tv,
      @NonNull CheckBox playbackChAll2Cb, @NonNull LinearLayout playbackChAll2Layout,
      @NonNull TextView playbackChAll2Tv, @NonNull CheckBox playbackChAll3Cb,
      @NonNull LinearLayout playbackChAll3Layout, @NonNull TextView playbackChAll3Tv,
      @NonNull CheckBox playbackChAll4Cb, @NonNull LinearLayout playbackChAll4Layout,
      @NonNull TextView playbackChAll4Tv, @NonNull EditText playbackDateEt,
      @NonNull Button playbackOptionsBackBtn, @NonNull Button playbackOptionsLookBtn,
      @NonNull ImageButton playbackStorageTypeBtn, @NonNull TextView playbackStorageTypeTextview,
      @NonNull ImageButton playbackVideoTypeBtn, @NonNull TextView playbackVideoTypeTextview) {
    // Assigned together with the children, so that getRoot returns the very object that bind
    // received.
    this.rootView = rootView;
    this.layoutSelectType = layoutSelectType;
    this.playbackCh10Cb = playbackCh10Cb;
    this.playbackCh10Tv = playbackCh10Tv;
    this.playbackCh11Cb = playbackCh11Cb;
    this.playbackCh11Tv = playbackCh11Tv;
    this.playbackCh12Cb = playbackCh12Cb;
    this.playbackCh12Tv = playbackCh12Tv;
    this.playbackCh13Cb = playbackCh13Cb;
    this.playbackCh13Tv = playbackCh13Tv;
    this.playbackCh14Cb = playbackCh14Cb;
    this.playbackCh14Tv = playbackCh14Tv;
    this.playbackCh15Cb = playbackCh15Cb;
    this.playbackCh15Tv = playbackCh15Tv;
    this.playbackCh16Cb = playbackCh16Cb;
    this.playbackCh16Tv = playbackCh16Tv;
    this.playbackCh17Cb = playbackCh17Cb;
    this.playbackCh17Tv = playbackCh17Tv;
    this.playbackCh18Cb = playbackCh18Cb;
    this.playbackCh18Tv = playbackCh18Tv;
    this.playbackCh19Cb = playbackCh19Cb;
    this.playbackCh19Tv = playbackCh19Tv;
    this.playbackCh1Cb = playbackCh1Cb;
    this.playbackCh1Tv = playbackCh1Tv;
    this.playbackCh20Cb = playbackCh20Cb;
    this.playbackCh20Tv = playbackCh20Tv;
    this.playbackCh21Cb = playbackCh21Cb;
    this.playbackCh21Tv = playbackCh21Tv;
    this.playbackCh22Cb = playbackCh22Cb;
    this.playbackCh22Tv = playbackCh22Tv;
    this.playbackCh23Cb = playbackCh23Cb;
    this.playbackCh23Tv = playbackCh23Tv;
    this.playbackCh24Cb = playbackCh24Cb;
    this.playbackCh24Tv = playbackCh24Tv;
    this.playbackCh25Cb = playbackCh25Cb;
    this.playbackCh25Tv = playbackCh25Tv;
    this.playbackCh26Cb = playbackCh26Cb;
    this.playbackCh26Tv = playbackCh26Tv;
    this.playbackCh27Cb = playbackCh27Cb;
    this.playbackCh27Tv = playbackCh27Tv;
    this.playbackCh28Cb = playbackCh28Cb;
    this.playbackCh28Tv = playbackCh28Tv;
    this.playbackCh29Cb = playbackCh29Cb;
    this.playbackCh29Tv = playbackCh29Tv;
    this.playbackCh2Cb = playbackCh2Cb;
    this.playbackCh2Tv = playbackCh2Tv;
    this.playbackCh31Cb = playbackCh31Cb;
    this.playbackCh31Tv = playbackCh31Tv;
    this.playbackCh32Cb = playbackCh32Cb;
    this.playbackCh32Tv = playbackCh32Tv;
    this.playbackCh3Cb = playbackCh3Cb;
    this.playbackCh3Tv = playbackCh3Tv;
    this.playbackCh4Cb = playbackCh4Cb;
    this.playbackCh4Tv = playbackCh4Tv;
    this.playbackCh5Cb = playbackCh5Cb;
    this.playbackCh5Tv = playbackCh5Tv;
    this.playbackCh6Cb = playbackCh6Cb;
    this.playbackCh6Tv = playbackCh6Tv;
    this.playbackCh7Cb = playbackCh7Cb;
    this.playbackCh7Tv = playbackCh7Tv;
    this.playbackCh8Cb = playbackCh8Cb;
    this.playbackCh8Tv = playbackCh8Tv;
    this.playbackCh9Cb = playbackCh9Cb;
    this.playbackCh9Tv = playbackCh9Tv;
    this.playbackChAll1Cb = playbackChAll1Cb;
    this.playbackChAll1Layout = playbackChAll1Layout;
    this.playbackChAll1Tv = playbackChAll1Tv;
    this.playbackChAll2Cb = playbackChAll2Cb;
    this.playbackChAll2Layout = playbackChAll2Layout;
    this.playbackChAll2Tv = playbackChAll2Tv;
    this.playbackChAll3Cb = playbackChAll3Cb;
    this.playbackChAll3Layout = playbackChAll3Layout;
    this.playbackChAll3Tv = playbackChAll3Tv;
    this.playbackChAll4Cb = playbackChAll4Cb;
    this.playbackChAll4Layout = playbackChAll4Layout;
    this.playbackChAll4Tv = playbackChAll4Tv;
    this.playbackDateEt = playbackDateEt;
    this.playbackOptionsBackBtn = playbackOptionsBackBtn;
    this.playbackOptionsLookBtn = playbackOptionsLookBtn;
    this.playbackStorageTypeBtn = playbackStorageTypeBtn;
    this.playbackStorageTypeTextview = playbackStorageTypeTextview;
    this.playbackVideoTypeBtn = playbackVideoTypeBtn;
    this.playbackVideoTypeTextview = playbackVideoTypeTextview;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, which Java allows for an overriding
   * method, so callers get the concrete type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored reference, so repeated calls yield the same object for the lifetime of
    // this holder.
    return rootView;
  }

  /**
   * Convenience form for a detached tree: it passes a null parent and false. The root therefore
   * gets no layout parameters from a parent and must be attached by the caller, for example
   * through setContentView with getRoot.
   */
  @NonNull
  public static DevicePlaybackOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegating to the three-argument form keeps a single inflation path, so a change to how the
    // layout is inflated or bound only needs to be made there.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root. When attachToParent is false, parent may be null; if given, it is used only to build the
   * root's layout parameters.
   */
  @NonNull
  public static DevicePlaybackOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachment is requested, so that the call returns
    // the layout's own root. With true it would return parent instead, and bind would then search
    // and cast the wrong view.
    View root = inflater.inflate(R.layout.device_playback_options, parent, false);
    // With false, the root is returned unattached. The caller then owns adding it, and can still
    // rely on the layout parameters computed from parent.
    if (attachToParent) {
      // Attaching here, after inflating with the parent's layout parameters, gives the same tree
      // as inflating with attachToRoot true. The difference is that this keeps a reference to the
      // layout's own root.
      parent.addView(root);
    }
    // Lookups happen after attaching, but bind searches only the subtree under root. Sibling views
    // already in parent therefore cannot be picked up by mistake.
    return bind(root);
  }

  /**
   * Accepts any view, including one inflated elsewhere, but requires a LinearLayout root whose
   * subtree holds every listed id. A missing id ends in NullPointerException. A view of the wrong
   * class ends in ClassCastException, either at the typed assignment or at the final cast.
   */
  @NonNull
  public static DevicePlaybackOptionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // A labeled block with break keeps each check to a single early exit, rather than nesting
    // every later lookup inside ever deeper if statements.
    missingId: {
      // findViewById searches rootView and its descendants depth first and returns the first
      // match. If an id appeared twice in the layout, this field would get whichever copy the
      // traversal reaches first.
      id = R.id.layout_select_type;
      // Assigning to a typed local inserts a cast of the generic result. A view of another class
      // with this id therefore fails here with ClassCastException, rather than being treated as
      // missing.
      LinearLayout layoutSelectType = rootView.findViewById(id);
      if (layoutSelectType == null) {
        break missingId;
      }

      id = R.id.playback_ch10_cb;
      CheckBox playbackCh10Cb = rootView.findViewById(id);
      if (playbackCh10Cb == null) {
        break missingId;
      }

      id = R.id.playback_ch10_tv;
      TextView playbackCh10Tv = rootView.findViewById(id);
      if (playbackCh10Tv == null) {
        break missingId;
      }

      id = R.id.playback_ch11_cb;
      CheckBox playbackCh11Cb = rootView.findViewById(id);
      if (playbackCh11Cb == null) {
        break missingId;
      }

      id = R.id.playback_ch11_tv;
      TextView playbackCh11Tv = rootView.findViewById(id);
      if (playbackCh11Tv == null) {
        break missingId;
      }

      id = R.id.playback_ch12_cb;
      CheckBox playbackCh12Cb = rootView.findViewById(id);
      if (playbackCh12Cb == null) {
        break missingId;
      }

      id = R.id.playback_ch12_tv;
      TextView playbackCh12Tv = rootView.findViewById(id);
      if (playbackCh12Tv == null) {
        break missingId;
      }

      id = R.id.playback_ch13_cb;
      CheckBox playbackCh13Cb = rootView.findViewById(id);
      if (playbackCh13Cb == null) {
        break missingId;
      }

      id = R.id.playback_ch13_tv;
      TextView playbackCh13Tv = rootView.findViewById(id);
      if (playbackCh13Tv == null) {
        break missingId;
      }

      id = R.id.playback_ch14_cb;
      CheckBox playbackCh14Cb = rootView.findViewById(id);
      if (playbackCh14Cb == null) {
        break missingId;
      }

      id = R.id.playback_ch14_tv;
      TextView playbackCh14Tv = rootView.findViewById(id);
      if (playbackCh14Tv == null) {
        break missingId;
      }

      id = R.id.playback_ch15_cb;
      CheckBox playbackCh15Cb = rootView.findViewById(id);
      if (playbackCh15Cb == null) {
        break missingId;
      }

      id = R.id.playback_ch15_tv;
      TextView playbackCh15Tv = rootView.findViewById(id);
      if (playbackCh15Tv == null) {
        break missingId;
      }

      id = R.id.playback_ch16_cb;
      CheckBox playbackCh16Cb = rootView.findViewById(id);
      if (playbackCh16Cb == null) {
        break missingId;
      }

      id = R.id.playback_ch16_tv;
      TextView playbackCh16Tv = rootView.findViewById(id);
      if (playbackCh16Tv == null) {
        break missingId;
      }

      id = R.id.playback_ch17_cb;
      CheckBox playbackCh17Cb = rootView.findViewById(id);
      if (playbackCh17Cb == null) {
        break missingId;
      }

      id = R.id.playback_ch17_tv;
      TextView playbackCh17Tv = rootView.findViewById(id);
      if (playbackCh17Tv == null) {
        break missingId;
      }

      id = R.id.playback_ch18_cb;
      CheckBox playbackCh18Cb = rootView.findViewById(id);
      if (playbackCh18Cb == null) {
        break missingId;
      }

      id = R.id.playback_ch18_tv;
      TextView playbackCh18Tv = rootView.findViewById(id);
      if (playbackCh18Tv == null) {
        break missingId;
      }

      id = R.id.playback_ch19_cb;
      CheckBox playbackCh19Cb = rootView.findViewById(id);
      if (playbackCh19Cb == null) {
        break missingId;
      }

      id = R.id.playback_ch19_tv;
      TextView playbackCh19Tv = rootView.findViewById(id);
      if (playbackCh19Tv == null) {
        break missingId;
      }

      // Lookups run in the same sorted order as the fields. When several views are missing, the
      // error names the first one in this order, for example channel 10 before channel 1.
      id = R.id.playback_ch1_cb;
      CheckBox playbackCh1Cb = rootView.findViewById(id);
      if (playbackCh1Cb == null) {
        break missingId;
      }

      id = R.id.playback_ch1_tv;
      TextView playbackCh1Tv = rootView.findViewById(id);
      if (playbackCh1Tv == null) {
        break missingId;
      }

      id = R.id.playback_ch20_cb;
      CheckBox playbackCh20Cb = rootView.findViewById(id);
      if (playbackCh20Cb == null) {
        break missingId;
      }

      id = R.id.playback_ch20_tv;
      TextView playbackCh20Tv = rootView.findViewById(id);
      if (playbackCh20Tv == null) {
        break missingId;
      }

      id = R.id.playback_ch21_cb;
      CheckBox playbackCh21Cb = rootView.findViewById(id);
      if (playbackCh21Cb == null) {
        break missingId;
      }

      id = R.id.playback_ch21_tv;
      TextView playbackCh21Tv = rootView.findViewById(id);
      if (playbackCh21Tv == null) {
        break missingId;
      }

      id = R.id.playback_ch22_cb;
      CheckBox playbackCh22Cb = rootView.findViewById(id);
      if (playbackCh22Cb == null) {
        break missingId;
      }

      id = R.id.playback_ch22_tv;
      TextView playbackCh22Tv = rootView.findViewById(id);
      if (playbackCh22Tv == null) {
        break missingId;
      }

      id = R.id.playback_ch23_cb;
      CheckBox playbackCh23Cb = rootView.findViewById(id);
      if (playbackCh23Cb == null) {
        break missingId;
      }

      id = R.id.playback_ch23_tv;
      TextView playbackCh23Tv = rootView.findViewById(id);
      if (playbackCh23Tv == null) {
        break missingId;
      }

      id = R.id.playback_ch24_cb;
      CheckBox playbackCh24Cb = rootView.findViewById(id);
      if (playbackCh24Cb == null) {
        break missingId;
      }

      id = R.id.playback_ch24_tv;
      TextView playbackCh24Tv = rootView.findViewById(id);
      if (playbackCh24Tv == null) {
        break missingId;
      }

      id = R.id.playback_ch25_cb;
      CheckBox playbackCh25Cb = rootView.findViewById(id);
      if (playbackCh25Cb == null) {
        break missingId;
      }

      id = R.id.playback_ch25_tv;
      TextView playbackCh25Tv = rootView.findViewById(id);
      if (playbackCh25Tv == null) {
        break missingId;
      }

      id = R.id.playback_ch26_cb;
      CheckBox playbackCh26Cb = rootView.findViewById(id);
      if (playbackCh26Cb == null) {
        break missingId;
      }

      id = R.id.playback_ch26_tv;
      TextView playbackCh26Tv = rootView.findViewById(id);
      if (playbackCh26Tv == null) {
        break missingId;
      }

      id = R.id.playback_ch27_cb;
      CheckBox playbackCh27Cb = rootView.findViewById(id);
      if (playbackCh27Cb == null) {
        break missingId;
      }

      id = R.id.playback_ch27_tv;
      TextView playbackCh27Tv = rootView.findViewById(id);
      if (playbackCh27Tv == null) {
        break missingId;
      }

      id = R.id.playback_ch28_cb;
      CheckBox playbackCh28Cb = rootView.findViewById(id);
      if (playbackCh28Cb == null) {
        break missingId;
      }

      id = R.id.playback_ch28_tv;
      TextView playbackCh28Tv = rootView.findViewById(id);
      if (playbackCh28Tv == null) {
        break missingId;
      }

      id = R.id.playback_ch29_cb;
      CheckBox playbackCh29Cb = rootView.findViewById(id);
      if (playbackCh29Cb == null) {
        break missingId;
      }

      id = R.id.playback_ch29_tv;
      TextView playbackCh29Tv = rootView.findViewById(id);
      if (playbackCh29Tv == null) {
        break missingId;
      }

      id = R.id.playback_ch2_cb;
      CheckBox playbackCh2Cb = rootView.findViewById(id);
      if (playbackCh2Cb == null) {
        break missingId;
      }

      id = R.id.playback_ch2_tv;
      TextView playbackCh2Tv = rootView.findViewById(id);
      if (playbackCh2Tv == null) {
        break missingId;
      }

      id = R.id.playback_ch31_cb;
      CheckBox playbackCh31Cb = rootView.findViewById(id);
      if (playbackCh31Cb == null) {
        break missingId;
      }

      id = R.id.playback_ch31_tv;
      TextView playbackCh31Tv = rootView.findViewById(id);
      if (playbackCh31Tv == null) {
        break missingId;
      }

      id = R.id.playback_ch32_cb;
      CheckBox playbackCh32Cb = rootView.findViewById(id);
      if (playbackCh32Cb == null) {
        break missingId;
      }

      id = R.id.playback_ch32_tv;
      TextView playbackCh32Tv = rootView.findViewById(id);
      if (playbackCh32Tv == null) {
        break missingId;
      }

      id = R.id.playback_ch3_cb;
      CheckBox playbackCh3Cb = rootView.findViewById(id);
      if (playbackCh3Cb == null) {
        break missingId;
      }

      id = R.id.playback_ch3_tv;
      TextView playbackCh3Tv = rootView.findViewById(id);
      if (playbackCh3Tv == null) {
        break missingId;
      }

      id = R.id.playback_ch4_cb;
      CheckBox playbackCh4Cb = rootView.findViewById(id);
      if (playbackCh4Cb == null) {
        break missingId;
      }

      id = R.id.playback_ch4_tv;
      TextView playbackCh4Tv = rootView.findViewById(id);
      if (playbackCh4Tv == null) {
        break missingId;
      }

      id = R.id.playback_ch5_cb;
      CheckBox playbackCh5Cb = rootView.findViewById(id);
      if (playbackCh5Cb == null) {
        break missingId;
      }

      id = R.id.playback_ch5_tv;
      TextView playbackCh5Tv = rootView.findViewById(id);
      if (playbackCh5Tv == null) {
        break missingId;
      }

      id = R.id.playback_ch6_cb;
      CheckBox playbackCh6Cb = rootView.findViewById(id);
      if (playbackCh6Cb == null) {
        break missingId;
      }

      id = R.id.playback_ch6_tv;
      TextView playbackCh6Tv = rootView.findViewById(id);
      if (playbackCh6Tv == null) {
        break missingId;
      }

      id = R.id.playback_ch7_cb;
      CheckBox playbackCh7Cb = rootView.findViewById(id);
      if (playbackCh7Cb == null) {
        break missingId;
      }

      id = R.id.playback_ch7_tv;
      TextView playbackCh7Tv = rootView.findViewById(id);
      if (playbackCh7Tv == null) {
        break missingId;
      }

      id = R.id.playback_ch8_cb;
      CheckBox playbackCh8Cb = rootView.findViewById(id);
      if (playbackCh8Cb == null) {
        break missingId;
      }

      id = R.id.playback_ch8_tv;
      TextView playbackCh8Tv = rootView.findViewById(id);
      if (playbackCh8Tv == null) {
        break missingId;
      }

      id = R.id.playback_ch9_cb;
      CheckBox playbackCh9Cb = rootView.findViewById(id);
      if (playbackCh9Cb == null) {
        break missingId;
      }

      id = R.id.playback_ch9_tv;
      TextView playbackCh9Tv = rootView.findViewById(id);
      if (playbackCh9Tv == null) {
        break missingId;
      }

      // The group lookups for indices 1 to 4 follow, each checking its Cb, Layout and Tv in turn.
      // Bind fails unless all three views of every group are found.
      id = R.id.playback_ch_all1_cb;
      CheckBox playbackChAll1Cb = rootView.findViewById(id);
      if (playbackChAll1Cb == null) {
        break missingId;
      }

      id = R.id.playback_ch_all1_layout;
      LinearLayout playbackChAll1Layout = rootView.findViewById(id);
      if (playbackChAll1Layout == null) {
        break missingId;
      }

      id = R.id.playback_ch_all1_tv;
      TextView playbackChAll1Tv = rootView.findViewById(id);
      if (playbackChAll1Tv == null) {
        break missingId;
      }

      id = R.id.playback_ch_all2_cb;
      CheckBox playbackChAll2Cb = rootView.findViewById(id);
      if (playbackChAll2Cb == null) {
        break missingId;
      }

      id = R.id.playback_ch_all2_layout;
      LinearLayout playbackChAll2Layout = rootView.findViewById(id);
      if (playbackChAll2Layout == null) {
        break missingId;
      }

      id = R.id.playback_ch_all2_tv;
      TextView playbackChAll2Tv = rootView.findViewById(id);
      if (playbackChAll2Tv == null) {
        break missingId;
      }

      id = R.id.playback_ch_all3_cb;
      CheckBox playbackChAll3Cb = rootView.findViewById(id);
      if (playbackChAll3Cb == null) {
        break missingId;
      }

      id = R.id.playback_ch_all3_layout;
      LinearLayout playbackChAll3Layout = rootView.findViewById(id);
      if (playbackChAll3Layout == null) {
        break missingId;
      }

      id = R.id.playback_ch_all3_tv;
      TextView playbackChAll3Tv = rootView.findViewById(id);
      if (playbackChAll3Tv == null) {
        break missingId;
      }

      id = R.id.playback_ch_all4_cb;
      CheckBox playbackChAll4Cb = rootView.findViewById(id);
      if (playbackChAll4Cb == null) {
        break missingId;
      }

      id = R.id.playback_ch_all4_layout;
      LinearLayout playbackChAll4Layout = rootView.findViewById(id);
      if (playbackChAll4Layout == null) {
        break missingId;
      }

      id = R.id.playback_ch_all4_tv;
      TextView playbackChAll4Tv = rootView.findViewById(id);
      if (playbackChAll4Tv == null) {
        break missingId;
      }

      // The remaining lookups cover the date field, the two buttons and the two type selectors.
      // Like the others, each must be present or bind fails.
      id = R.id.playback_date_et;
      EditText playbackDateEt = rootView.findViewById(id);
      if (playbackDateEt == null) {
        break missingId;
      }

      id = R.id.playback_options_back_btn;
      Button playbackOptionsBackBtn = rootView.findViewById(id);
      if (playbackOptionsBackBtn == null) {
        break missingId;
      }

      id = R.id.playback_options_look_btn;
      Button playbackOptionsLookBtn = rootView.findViewById(id);
      if (playbackOptionsLookBtn == null) {
        break missingId;
      }

      id = R.id.playback_storage_type_btn;
      ImageButton playbackStorageTypeBtn = rootView.findViewById(id);
      if (playbackStorageTypeBtn == null) {
        break missingId;
      }

      id = R.id.playback_storage_type_textview;
      TextView playbackStorageTypeTextview = rootView.findViewById(id);
      if (playbackStorageTypeTextview == null) {
        break missingId;
      }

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

      // Reached only when every lookup returned non-null. The cast of rootView is not checked
      // beforehand, so a root that is not a LinearLayout throws ClassCastException here even
      // though all children were found.
      return new DevicePlaybackOptionsBinding((LinearLayout) rootView, layoutSelectType,
          playbackCh10Cb, playbackCh10Tv, playbackCh11Cb, playbackCh11Tv, playbackCh12Cb,
          playbackCh12Tv, playbackCh13Cb, playbackCh13Tv, playbackCh14Cb, playbackCh14Tv,
          playbackCh15Cb, playbackCh15Tv, playbackCh16Cb, playbackCh16Tv, playbackCh17Cb,
          playbackCh17Tv, playbackCh18Cb, playbackCh18Tv, playbackCh19Cb, playbackCh19Tv,
          playbackCh1Cb, playbackCh1Tv, playbackCh20Cb, playbackCh20Tv, playbackCh21Cb,
          playbackCh21Tv, playbackCh22Cb, playbackCh22Tv, playbackCh23Cb, playbackCh23Tv,
          playbackCh24Cb, playbackCh24Tv, playbackCh25Cb, playbackCh25Tv, playbackCh26Cb,
          playbackCh26Tv, playbackCh27Cb, playbackCh27Tv, playbackCh28Cb, playbackCh28Tv,
          playbackCh29Cb, playbackCh29Tv, playbackCh2Cb, playbackCh2Tv, playbackCh31Cb,
          playbackCh31Tv, playbackCh32Cb, playbackCh32Tv, playbackCh3Cb, playbackCh3Tv,
          playbackCh4Cb, playbackCh4Tv, playbackCh5Cb, playbackCh5Tv, playbackCh6Cb,
          playbackCh6Tv, playbackCh7Cb, playbackCh7Tv, playbackCh8Cb, playbackCh8Tv,
          playbackCh9Cb, playbackCh9Tv, playbackChAll1Cb, playbackChAll1Layout,
          playbackChAll1Tv, playbackChAll2Cb, playbackChAll2Layout, playbackChAll2Tv,
          playbackChAll3Cb, playbackChAll3Layout, playbackChAll3Tv, playbackChAll4Cb,
          playbackChAll4Layout, playbackChAll4Tv, playbackDateEt, playbackOptionsBackBtn,
          playbackOptionsLookBtn, playbackStorageTypeBtn, playbackStorageTypeTextview,
          playbackVideoTypeBtn, playbackVideoTypeTextview);
    }
    // Only reached by a break from the labeled block, so id holds the first lookup that returned
    // null. getResourceName gives the full "package:type/entry" form, e.g.
    // "com.prirotor.mdvr.direct:id/playback_date_et" for the date field.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name rather than the integer id, so a log entry shows which
    // layout entry is absent without needing a lookup in the R class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
