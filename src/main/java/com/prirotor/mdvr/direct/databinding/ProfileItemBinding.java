/*
 * Holds direct references to twenty-seven views inside the profile_item layout, whose root is a
 * ScrollView. The views come in nine groups named after sections such as base info, device module
 * and version info, and each group is a RelativeLayout, an ImageView and a TextView. An instance
 * comes either from inflate, which inflates the layout and hands its root to bind, or from bind
 * with a root the caller already has. bind resolves every id once, in a fixed order, and either
 * returns a binding with all fields set or throws naming the first id that is absent.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirotor.mdvr.direct.R;

/**
 * Every view field is final and assigned once in the private constructor, so a binding stays tied
 * to the one view tree it was bound to.
 */
public final class ProfileItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ScrollView so that callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Base-info group: the ImageView, RelativeLayout and TextView below are looked up by the
   * matching profile_left_base_info ids in bind.
   */
  @NonNull
  public final ImageView profileLeftBaseInfoImageview;

  /**
   * The RelativeLayout fields are the containers of each group. The code here only stores them and
   * attaches no listeners or state.
   */
  @NonNull
  public final RelativeLayout profileLeftBaseInfoRelativeLayout;

  @NonNull
  public final TextView profileLeftBaseInfoTextview;

  @NonNull
  public final ImageView profileLeftDeviceModuleImageview;

  @NonNull
  public final RelativeLayout profileLeftDeviceModuleRelativeLayout;

  @NonNull
  public final TextView profileLeftDeviceModuleTextview;

  @NonNull
  public final ImageView profileLeftGreenDrivingImageview;

  @NonNull
  public final RelativeLayout profileLeftGreenDrivingRelativeLayout;

  @NonNull
  public final TextView profileLeftGreenDrivingTextview;

  @NonNull
  public final ImageView profileLeftHwconfigTableImageview;

  @NonNull
  public final RelativeLayout profileLeftHwconfigTableRelativeLayout;

  @NonNull
  public final TextView profileLeftHwconfigTableTextview;

  @NonNull
  public final ImageView profileLeftLocationInfoImageview;

  @NonNull
  public final RelativeLayout profileLeftLocationInfoRelativeLayout;

  /**
   * The TextView of the location-info group is bound from profile_left_location_module_textview,
   * not from a location_info id. Renaming either the field or that layout id has to keep this
   * pairing intact.
   */
  @NonNull
  public final TextView profileLeftLocationModuleTextview;

  @NonNull
  public final ImageView profileLeftOperationsImageview;

  @NonNull
  public final RelativeLayout profileLeftOperationsRelativeLayout;

  @NonNull
  public final TextView profileLeftOperationsTextview;

  @NonNull
  public final ImageView profileLeftOtherInfoImageview;

  @NonNull
  public final RelativeLayout profileLeftOtherInfoRelativeLayout;

  @NonNull
  public final TextView profileLeftOtherInfoTextview;

  @NonNull
  public final ImageView profileLeftStorageDeviceImageview;

  @NonNull
  public final RelativeLayout profileLeftStorageDeviceRelativeLayout;

  @NonNull
  public final TextView profileLeftStorageDeviceTextview;

  /**
   * Version-info group, the last of the nine. Its three lookups are also the last ones in bind.
   */
  @NonNull
  public final ImageView profileLeftVersionInfoImageview;

  @NonNull
  public final RelativeLayout profileLeftVersionInfoRelativeLayout;

  @NonNull
  public final TextView profileLeftVersionInfoTextview;

  /**
   * Private, so the only way to build a binding is through bind, which has already checked every
   * argument for null. Arguments follow the same group order as the fields.
   */
  private ProfileItemBinding(@NonNull ScrollView rootView,
                             @NonNull ImageView profileLeftBaseInfoImageview,
                             @NonNull RelativeLayout profileLeftBaseInfoRelativeLayout,
                             @NonNull TextView profileLeftBaseInfoTextview,
                             @NonNull ImageView profileLeftDeviceModuleImageview,
                             @NonNull RelativeLayout profileLeftDeviceModuleRelativeLayout,
                             @NonNull TextView profileLeftDeviceModuleTextview,
                             @NonNull ImageView profileLeftGreenDrivingImageview,
                             @NonNull RelativeLayout profileLeftGreenDrivingRelativeLayout,
                             @NonNull TextView profileLeftGreenDrivingTextview,
                             @NonNull ImageView profileLeftHwconfigTableImageview,
                             @NonNull RelativeLayout profileLeftHwconfigTableRelativeLayout,
                             @NonNull TextView profileLeftHwconfigTableTextview,
                             @NonNull ImageView profileLeftLocationInfoImageview,
                             @NonNull RelativeLayout profileLeftLocationInfoRelativeLayout,
                             @NonNull TextView profileLeftLocationModuleTextview,
                             @NonNull ImageView profileLeftOperationsImageview,
                             @NonNull RelativeLayout profileLeftOperationsRelativeLayout,
                             @NonNull TextView profileLeftOperationsTextview,
                             @NonNull ImageView profileLeftOtherInfoImageview,
                             @NonNull RelativeLayout profileLeftOtherInfoRelativeLayout,
                             @NonNull TextView profileLeftOtherInfoTextview,
                             @NonNull ImageView profileLeftStorageDeviceImageview,
                             @NonNull RelativeLayout profileLeftStorageDeviceRelativeLayout,
                             @NonNull TextView profileLeftStorageDeviceTextview,
                             @NonNull ImageView profileLeftVersionInfoImageview,
                             @NonNull RelativeLayout profileLeftVersionInfoRelativeLayout,
                             @NonNull TextView profileLeftVersionInfoTextview) {
    this.rootView = rootView;
    this.profileLeftBaseInfoImageview = profileLeftBaseInfoImageview;
    this.profileLeftBaseInfoRelativeLayout = profileLeftBaseInfoRelativeLayout;
    this.profileLeftBaseInfoTextview = profileLeftBaseInfoTextview;
    this.profileLeftDeviceModuleImageview = profileLeftDeviceModuleImageview;
    this.profileLeftDeviceModuleRelativeLayout = profileLeftDeviceModuleRelativeLayout;
    this.profileLeftDeviceModuleTextview = profileLeftDeviceModuleTextview;
    this.profileLeftGreenDrivingImageview = profileLeftGreenDrivingImageview;
    this.profileLeftGreenDrivingRelativeLayout = profileLeftGreenDrivingRelativeLayout;
    this.profileLeftGreenDrivingTextview = profileLeftGreenDrivingTextview;
    this.profileLeftHwconfigTableImageview = profileLeftHwconfigTableImageview;
    this.profileLeftHwconfigTableRelativeLayout = profileLeftHwconfigTableRelativeLayout;
    this.profileLeftHwconfigTableTextview = profileLeftHwconfigTableTextview;
    this.profileLeftLocationInfoImageview = profileLeftLocationInfoImageview;
    this.profileLeftLocationInfoRelativeLayout = profileLeftLocationInfoRelativeLayout;
    this.profileLeftLocationModuleTextview = profileLeftLocationModuleTextview;
    this.profileLeftOperationsImageview = profileLeftOperationsImageview;
    this.profileLeftOperationsRelativeLayout = profileLeftOperationsRelativeLayout;
    this.profileLeftOperationsTextview = profileLeftOperationsTextview;
    this.profileLeftOtherInfoImageview = profileLeftOtherInfoImageview;
    this.profileLeftOtherInfoRelativeLayout = profileLeftOtherInfoRelativeLayout;
    this.profileLeftOtherInfoTextview = profileLeftOtherInfoTextview;
    this.profileLeftStorageDeviceImageview = profileLeftStorageDeviceImageview;
    this.profileLeftStorageDeviceRelativeLayout = profileLeftStorageDeviceRelativeLayout;
    this.profileLeftStorageDeviceTextview = profileLeftStorageDeviceTextview;
    this.profileLeftVersionInfoImageview = profileLeftVersionInfoImageview;
    this.profileLeftVersionInfoRelativeLayout = profileLeftVersionInfoRelativeLayout;
    this.profileLeftVersionInfoTextview = profileLeftVersionInfoTextview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-specific layout params and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileItemBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so that it can produce matching layout params. The
    // attach flag is always false here and any attaching happens below, because inflating with it
    // true would return the parent instead of the ScrollView that bind needs.
    View root = inflater.inflate(R.layout.profile_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because addView is called on
      // it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileItemBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress. When a lookup returns null, the break
    // leaves the labelled block with id still naming that view, and the code after the block turns
    // it into the error message.
    int id;
    missingId: {
      id = R.id.profile_left_base_info_imageview;
      // findViewById searches rootView and all its descendants, so the views may sit at any depth
      // below the ScrollView. A view of the wrong class would surface as a ClassCastException at
      // this assignment, not as the missing-id error.
      ImageView profileLeftBaseInfoImageview = rootView.findViewById(R.id.profile_left_base_info_imageview);
      // Lookups run in field order, so when several ids are missing only the first is reported.
      // With both profile_left_base_info_imageview and profile_left_version_info_textview absent,
      // this check breaks first and the message names the base-info id.
      if (profileLeftBaseInfoImageview == null) {
        break missingId;
      }

      id = R.id.profile_left_base_info_relativeLayout;
      RelativeLayout profileLeftBaseInfoRelativeLayout = rootView.findViewById(R.id.profile_left_base_info_relativeLayout);
      if (profileLeftBaseInfoRelativeLayout == null) {
        break missingId;
      }

      id = R.id.profile_left_base_info_textview;
      TextView profileLeftBaseInfoTextview = rootView.findViewById(R.id.profile_left_base_info_textview);
      if (profileLeftBaseInfoTextview == null) {
        break missingId;
      }

      id = R.id.profile_left_device_module_imageview;
      ImageView profileLeftDeviceModuleImageview = rootView.findViewById(R.id.profile_left_device_module_imageview);
      if (profileLeftDeviceModuleImageview == null) {
        break missingId;
      }

      id = R.id.profile_left_device_module_relativeLayout;
      RelativeLayout profileLeftDeviceModuleRelativeLayout = rootView.findViewById(R.id.profile_left_device_module_relativeLayout);
      if (profileLeftDeviceModuleRelativeLayout == null) {
        break missingId;
      }

      id = R.id.profile_left_device_module_textview;
      TextView profileLeftDeviceModuleTextview = rootView.findViewById(R.id.profile_left_device_module_textview);
      if (profileLeftDeviceModuleTextview == null) {
        break missingId;
      }

      id = R.id.profile_left_green_driving_imageview;
      ImageView profileLeftGreenDrivingImageview = rootView.findViewById(R.id.profile_left_green_driving_imageview);
      if (profileLeftGreenDrivingImageview == null) {
        break missingId;
      }

      id = R.id.profile_left_green_driving_relativeLayout;
      RelativeLayout profileLeftGreenDrivingRelativeLayout = rootView.findViewById(R.id.profile_left_green_driving_relativeLayout);
      if (profileLeftGreenDrivingRelativeLayout == null) {
        break missingId;
      }

      id = R.id.profile_left_green_driving_textview;
      TextView profileLeftGreenDrivingTextview = rootView.findViewById(R.id.profile_left_green_driving_textview);
      if (profileLeftGreenDrivingTextview == null) {
        break missingId;
      }

      id = R.id.profile_left_hwconfig_table_imageview;
      ImageView profileLeftHwconfigTableImageview = rootView.findViewById(R.id.profile_left_hwconfig_table_imageview);
      if (profileLeftHwconfigTableImageview == null) {
        break missingId;
      }

      id = R.id.profile_left_hwconfig_table_relativeLayout;
      RelativeLayout profileLeftHwconfigTableRelativeLayout = rootView.findViewById(R.id.profile_left_hwconfig_table_relativeLayout);
      if (profileLeftHwconfigTableRelativeLayout == null) {
        break missingId;
      }

      id = R.id.profile_left_hwconfig_table_textview;
      TextView profileLeftHwconfigTableTextview = rootView.findViewById(R.id.profile_left_hwconfig_table_textview);
      if (profileLeftHwconfigTableTextview == null) {
        break missingId;
      }

      // Each lookup sets id before searching. A view added to the layout therefore needs its own
      // id assignment, lookup and null check in this sequence, or a missing view would be reported
      // under the wrong name.
      id = R.id.profile_left_location_info_imageview;
      ImageView profileLeftLocationInfoImageview = rootView.findViewById(R.id.profile_left_location_info_imageview);
      if (profileLeftLocationInfoImageview == null) {
        break missingId;
      }

      id = R.id.profile_left_location_info_relativeLayout;
      RelativeLayout profileLeftLocationInfoRelativeLayout = rootView.findViewById(R.id.profile_left_location_info_relativeLayout);
      if (profileLeftLocationInfoRelativeLayout == null) {
        break missingId;
      }

      id = R.id.profile_left_location_module_textview;
      TextView profileLeftLocationModuleTextview = rootView.findViewById(R.id.profile_left_location_module_textview);
      if (profileLeftLocationModuleTextview == null) {
        break missingId;
      }

      id = R.id.profile_left_operations_imageview;
      ImageView profileLeftOperationsImageview = rootView.findViewById(R.id.profile_left_operations_imageview);
      if (profileLeftOperationsImageview == null) {
        break missingId;
      }

      id = R.id.profile_left_operations_relativeLayout;
      RelativeLayout profileLeftOperationsRelativeLayout = rootView.findViewById(R.id.profile_left_operations_relativeLayout);
      if (profileLeftOperationsRelativeLayout == null) {
        break missingId;
      }

      id = R.id.profile_left_operations_textview;
      TextView profileLeftOperationsTextview = rootView.findViewById(R.id.profile_left_operations_textview);
      if (profileLeftOperationsTextview == null) {
        break missingId;
      }

      id = R.id.profile_left_other_info_imageview;
      ImageView profileLeftOtherInfoImageview = rootView.findViewById(R.id.profile_left_other_info_imageview);
      if (profileLeftOtherInfoImageview == null) {
        break missingId;
      }

      id = R.id.profile_left_other_info_relativeLayout;
      RelativeLayout profileLeftOtherInfoRelativeLayout = rootView.findViewById(R.id.profile_left_other_info_relativeLayout);
      if (profileLeftOtherInfoRelativeLayout == null) {
        break missingId;
      }

      id = R.id.profile_left_other_info_textview;
      TextView profileLeftOtherInfoTextview = rootView.findViewById(R.id.profile_left_other_info_textview);
      if (profileLeftOtherInfoTextview == null) {
        break missingId;
      }

      id = R.id.profile_left_storage_device_imageview;
      ImageView profileLeftStorageDeviceImageview = rootView.findViewById(R.id.profile_left_storage_device_imageview);
      if (profileLeftStorageDeviceImageview == null) {
        break missingId;
      }

      id = R.id.profile_left_storage_device_relativeLayout;
      RelativeLayout profileLeftStorageDeviceRelativeLayout = rootView.findViewById(R.id.profile_left_storage_device_relativeLayout);
      if (profileLeftStorageDeviceRelativeLayout == null) {
        break missingId;
      }

      id = R.id.profile_left_storage_device_textview;
      TextView profileLeftStorageDeviceTextview = rootView.findViewById(R.id.profile_left_storage_device_textview);
      if (profileLeftStorageDeviceTextview == null) {
        break missingId;
      }

      id = R.id.profile_left_version_info_imageview;
      ImageView profileLeftVersionInfoImageview = rootView.findViewById(R.id.profile_left_version_info_imageview);
      if (profileLeftVersionInfoImageview == null) {
        break missingId;
      }

      id = R.id.profile_left_version_info_relativeLayout;
      RelativeLayout profileLeftVersionInfoRelativeLayout = rootView.findViewById(R.id.profile_left_version_info_relativeLayout);
      if (profileLeftVersionInfoRelativeLayout == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means all twenty-seven views were found.
      id = R.id.profile_left_version_info_textview;
      TextView profileLeftVersionInfoTextview = rootView.findViewById(R.id.profile_left_version_info_textview);
      if (profileLeftVersionInfoTextview == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView. Arguments must follow the
      // constructor's parameter order, and because many neighbouring parameters share a type,
      // swapping two of the same type would still compile but bind the wrong view to a field.
      return new ProfileItemBinding((ScrollView) rootView, profileLeftBaseInfoImageview,
          profileLeftBaseInfoRelativeLayout, profileLeftBaseInfoTextview,
          profileLeftDeviceModuleImageview, profileLeftDeviceModuleRelativeLayout,
          profileLeftDeviceModuleTextview, profileLeftGreenDrivingImageview,
          profileLeftGreenDrivingRelativeLayout, profileLeftGreenDrivingTextview,
          profileLeftHwconfigTableImageview, profileLeftHwconfigTableRelativeLayout,
          profileLeftHwconfigTableTextview, profileLeftLocationInfoImageview,
          profileLeftLocationInfoRelativeLayout, profileLeftLocationModuleTextview,
          profileLeftOperationsImageview, profileLeftOperationsRelativeLayout,
          profileLeftOperationsTextview, profileLeftOtherInfoImageview,
          profileLeftOtherInfoRelativeLayout, profileLeftOtherInfoTextview,
          profileLeftStorageDeviceImageview, profileLeftStorageDeviceRelativeLayout,
          profileLeftStorageDeviceTextview, profileLeftVersionInfoImageview,
          profileLeftVersionInfoRelativeLayout, profileLeftVersionInfoTextview);
    }
    // Only reached through a break. getResourceName returns the full name in package:type/entry
    // form, for instance ending in id/profile_left_base_info_imageview, and throws
    // Resources.NotFoundException if id does not resolve.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries that resolved name, so the log shows which layout id is missing. Callers
    // that want to recover must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
