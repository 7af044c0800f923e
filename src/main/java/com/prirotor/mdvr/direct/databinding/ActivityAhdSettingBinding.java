/*
 * Binds the AHD setting layout: a FrameLayout root holding a container, four directional image
 * buttons, OK and back buttons, an angle button and image, flip and mirror radio groups with their
 * yes and no buttons, a scroll view, a radio group, a centre layout and a text view. Callers get
 * an instance through either inflate overload or by passing an inflated root to bind. bind checks
 * all nineteen child ids in a fixed order and builds the binding only if every one is found.
 * Otherwise it throws a NullPointerException naming the first missing id.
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
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class ActivityAhdSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found through findViewById, whereas rootView is the view handed to bind; the two are the same
   * object only if the root itself carries this id.
   */
  @NonNull
  public final FrameLayout ahdContainer;

  /**
   * The four directional ImageButtons are separate fields of one type; bind looks them up in the
   * order bottom, left, right, top, which differs from the order top, bottom, left, right a caller
   * might expect.
   */
  @NonNull
  public final ImageButton btnAhdSettingUtcBottom;

  @NonNull
  public final ImageButton btnAhdSettingUtcLeft;

  @NonNull
  public final Button btnAhdSettingUtcOk;

  @NonNull
  public final ImageButton btnAhdSettingUtcRight;

  @NonNull
  public final ImageButton btnAhdSettingUtcTop;

  /**
   * The field's id is spelled btn_ahd_settting_utc_back, and bind must use that exact spelling or
   * the lookup comes back null and binding fails.
   */
  @NonNull
  public final Button btnAhdSetttingUtcBack;

  @NonNull
  public final Button btnSpinnerAngle;

  /**
   * The flip and mirror RadioButtons are kept as fields of their own next to rgFlip and rgMirro,
   * so callers can use a single button directly as well as through its group.
   */
  @NonNull
  public final RadioButton btnSpinnerFlipNo;

  @NonNull
  public final RadioButton btnSpinnerFlipYes;

  @NonNull
  public final RadioButton btnSpinnerMirrorNo;

  @NonNull
  public final RadioButton btnSpinnerMirrorYes;

  @NonNull
  public final HorizontalScrollView hsAhdSettingUtc;

  @NonNull
  public final ImageView ivAhdSettingAngle;

  @NonNull
  public final RadioGroup rgAhdSettingUtc;

  @NonNull
  public final RadioGroup rgFlip;

  @NonNull
  public final RadioGroup rgMirro;

  @NonNull
  public final RelativeLayout rlCenter;

  @NonNull
  public final TextView tvNotSupportUtcFunction;

  /**
   * Several neighbouring parameters share a type (four ImageButtons, four RadioButtons, three
   * RadioGroups), so the argument order in bind must match this list exactly; a swap would still
   * compile and silently wire the wrong view to a field.
   */
  private ActivityAhdSettingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout ahdContainer, @NonNull ImageButton btnAhdSettingUtcBottom,
      @NonNull ImageButton btnAhdSettingUtcLeft, @NonNull Button btnAhdSettingUtcOk,
      @NonNull ImageButton btnAhdSettingUtcRight, @NonNull ImageButton btnAhdSettingUtcTop,
      @NonNull Button btnAhdSetttingUtcBack, @NonNull Button btnSpinnerAngle,
      @NonNull RadioButton btnSpinnerFlipNo, @NonNull RadioButton btnSpinnerFlipYes,
      @NonNull RadioButton btnSpinnerMirrorNo, @NonNull RadioButton btnSpinnerMirrorYes,
      @NonNull HorizontalScrollView hsAhdSettingUtc, @NonNull ImageView ivAhdSettingAngle,
      @NonNull RadioGroup rgAhdSettingUtc, @NonNull RadioGroup rgFlip, @NonNull RadioGroup rgMirro,
      @NonNull RelativeLayout rlCenter, @NonNull TextView tvNotSupportUtcFunction) {
    this.rootView = rootView;
    this.ahdContainer = ahdContainer;
    this.btnAhdSettingUtcBottom = btnAhdSettingUtcBottom;
    this.btnAhdSettingUtcLeft = btnAhdSettingUtcLeft;
    this.btnAhdSettingUtcOk = btnAhdSettingUtcOk;
    this.btnAhdSettingUtcRight = btnAhdSettingUtcRight;
    this.btnAhdSettingUtcTop = btnAhdSettingUtcTop;
    this.btnAhdSetttingUtcBack = btnAhdSetttingUtcBack;
    this.btnSpinnerAngle = btnSpinnerAngle;
    this.btnSpinnerFlipNo = btnSpinnerFlipNo;
    this.btnSpinnerFlipYes = btnSpinnerFlipYes;
    this.btnSpinnerMirrorNo = btnSpinnerMirrorNo;
    this.btnSpinnerMirrorYes = btnSpinnerMirrorYes;
    this.hsAhdSettingUtc = hsAhdSettingUtc;
    this.ivAhdSettingAngle = ivAhdSettingAngle;
    this.rgAhdSettingUtc = rgAhdSettingUtc;
    this.rgFlip = rgFlip;
    this.rgMirro = rgMirro;
    this.rlCenter = rlCenter;
    this.tvNotSupportUtcFunction = tvNotSupportUtcFunction;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAhdSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAhdSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here, and attaching follows below; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_ahd_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAhdSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step stores its id in id before testing the result, so a break leaves id holding the
    // first missing view; for example, a layout without rg_flip passes fifteen checks, stops
    // there, and the message names rg_flip.
    missingId: {
      id = R.id.ahd_container;
      FrameLayout ahdContainer = rootView.findViewById(id);
      if (ahdContainer == null) {
        break missingId;
      }

      id = R.id.btn_ahd_setting_utc_bottom;
      ImageButton btnAhdSettingUtcBottom = rootView.findViewById(id);
      if (btnAhdSettingUtcBottom == null) {
        break missingId;
      }

      id = R.id.btn_ahd_setting_utc_left;
      ImageButton btnAhdSettingUtcLeft = rootView.findViewById(id);
      if (btnAhdSettingUtcLeft == null) {
        break missingId;
      }

      id = R.id.btn_ahd_setting_utc_ok;
      Button btnAhdSettingUtcOk = rootView.findViewById(id);
      if (btnAhdSettingUtcOk == null) {
        break missingId;
      }

      id = R.id.btn_ahd_setting_utc_right;
      ImageButton btnAhdSettingUtcRight = rootView.findViewById(id);
      if (btnAhdSettingUtcRight == null) {
        break missingId;
      }

      id = R.id.btn_ahd_setting_utc_top;
      ImageButton btnAhdSettingUtcTop = rootView.findViewById(id);
      if (btnAhdSettingUtcTop == null) {
        break missingId;
      }

      id = R.id.btn_ahd_settting_utc_back;
      Button btnAhdSetttingUtcBack = rootView.findViewById(id);
      if (btnAhdSetttingUtcBack == null) {
        break missingId;
      }

      id = R.id.btn_spinner_angle;
      Button btnSpinnerAngle = rootView.findViewById(id);
      if (btnSpinnerAngle == null) {
        break missingId;
      }

      id = R.id.btn_spinner_flip_no;
      RadioButton btnSpinnerFlipNo = rootView.findViewById(id);
      if (btnSpinnerFlipNo == null) {
        break missingId;
      }

      id = R.id.btn_spinner_flip_yes;
      RadioButton btnSpinnerFlipYes = rootView.findViewById(id);
      if (btnSpinnerFlipYes == null) {
        break missingId;
      }

      id = R.id.btn_spinner_mirror_no;
      RadioButton btnSpinnerMirrorNo = rootView.findViewById(id);
      if (btnSpinnerMirrorNo == null) {
        break missingId;
      }

      id = R.id.btn_spinner_mirror_yes;
      RadioButton btnSpinnerMirrorYes = rootView.findViewById(id);
      if (btnSpinnerMirrorYes == null) {
        break missingId;
      }

      id = R.id.hs_ahd_setting_utc;
      HorizontalScrollView hsAhdSettingUtc = rootView.findViewById(id);
      if (hsAhdSettingUtc == null) {
        break missingId;
      }

      id = R.id.iv_ahd_setting_angle;
      ImageView ivAhdSettingAngle = rootView.findViewById(id);
      if (ivAhdSettingAngle == null) {
        break missingId;
      }

      id = R.id.rg_ahd_setting_utc;
      RadioGroup rgAhdSettingUtc = rootView.findViewById(id);
      if (rgAhdSettingUtc == null) {
        break missingId;
      }

      id = R.id.rg_flip;
      RadioGroup rgFlip = rootView.findViewById(id);
      if (rgFlip == null) {
        break missingId;
      }

      id = R.id.rg_mirro;
      RadioGroup rgMirro = rootView.findViewById(id);
      if (rgMirro == null) {
        break missingId;
      }

      id = R.id.rl_center;
      RelativeLayout rlCenter = rootView.findViewById(id);
      if (rlCenter == null) {
        break missingId;
      }

      id = R.id.tv_not_support_utc_function;
      TextView tvNotSupportUtcFunction = rootView.findViewById(id);
      if (tvNotSupportUtcFunction == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so bind must receive this layout's root; any other root
      // type throws ClassCastException instead of the missing-view error.
      return new ActivityAhdSettingBinding((FrameLayout) rootView, ahdContainer,
          btnAhdSettingUtcBottom, btnAhdSettingUtcLeft, btnAhdSettingUtcOk, btnAhdSettingUtcRight,
          btnAhdSettingUtcTop, btnAhdSetttingUtcBack, btnSpinnerAngle, btnSpinnerFlipNo,
          btnSpinnerFlipYes, btnSpinnerMirrorNo, btnSpinnerMirrorYes, hsAhdSettingUtc,
          ivAhdSettingAngle, rgAhdSettingUtc, rgFlip, rgMirro, rlCenter, tvNotSupportUtcFunction);
    }
    // getResourceName turns the numeric id back into its full resource name so the exception names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
