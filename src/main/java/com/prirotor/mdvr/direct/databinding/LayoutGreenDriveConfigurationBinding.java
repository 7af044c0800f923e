/*
 * Wraps an inflated layout_green_drive_configuration tree, rooted at a ScrollView, and exposes
 * twenty child views through typed final fields. The views fall into four groups by prefix
 * (export, import, remote export, remote import), and each group has the same five kinds: an error
 * TextView, an ImageView, a LinearLayout, a ProgressBar and a schedule TextView. Both inflate
 * overloads hand the new tree to bind, which looks up all twenty IDs in a fixed order. bind builds
 * the binding only when every lookup succeeds and otherwise throws, so a binding that exists holds
 * no null field.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirotor.mdvr.direct.R;

/**
 * Instances come only from bind, because the constructor is private; callers get the views through
 * the public fields and the root through getRoot.
 */
public final class LayoutGreenDriveConfigurationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The first of the five export-group views; its position in this list matches its place in the
   * constructor parameters and in bind's lookups.
   */
  @NonNull
  public final TextView exportConfigErrorInfoTextview;

  @NonNull
  public final ImageView exportConfigImageview;

  @NonNull
  public final LinearLayout exportConfigLinearlayout;

  @NonNull
  public final ProgressBar exportConfigProgressbar;

  @NonNull
  public final TextView exportConfigScheduleTextview;

  /**
   * The import group starts here, in the same five-view shape and order as the export group above.
   */
  @NonNull
  public final TextView importConfigErrorInfoTextview;

  @NonNull
  public final ImageView importConfigImageview;

  @NonNull
  public final LinearLayout importConfigLinearlayout;

  @NonNull
  public final ProgressBar importConfigProgressbar;

  @NonNull
  public final TextView importConfigScheduleTextview;

  /**
   * The remote export group repeats the five-view pattern; renaming or removing any of these IDs
   * in the layout makes bind throw.
   */
  @NonNull
  public final TextView remoteExportConfigErrorInfoTextview;

  @NonNull
  public final ImageView remoteExportConfigImageview;

  @NonNull
  public final LinearLayout remoteExportConfigLinearlayout;

  @NonNull
  public final ProgressBar remoteExportConfigProgressbar;

  @NonNull
  public final TextView remoteExportConfigScheduleTextview;

  /**
   * The remote import group is the last group, and its views are also the last ones bind checks.
   */
  @NonNull
  public final TextView remoteImportConfigErrorInfoTextview;

  @NonNull
  public final ImageView remoteImportConfigImageview;

  @NonNull
  public final LinearLayout remoteImportConfigLinearlayout;

  @NonNull
  public final ProgressBar remoteImportConfigProgressbar;

  @NonNull
  public final TextView remoteImportConfigScheduleTextview;

  /**
   * The parameters are positional, and several share a type (eight TextViews, four of each other
   * kind), so a swapped argument in bind would still compile while wiring the wrong view to a
   * field.
   */
  private LayoutGreenDriveConfigurationBinding(@NonNull ScrollView rootView,
      @NonNull TextView exportConfigErrorInfoTextview, @NonNull ImageView exportConfigImageview,
      @NonNull LinearLayout exportConfigLinearlayout, @NonNull ProgressBar exportConfigProgressbar,
      @NonNull TextView exportConfigScheduleTextview, @NonNull TextView importConfigErrorInfoTextview,
      @NonNull ImageView importConfigImageview, @NonNull LinearLayout importConfigLinearlayout,
      @NonNull ProgressBar importConfigProgressbar, @NonNull TextView importConfigScheduleTextview,
      @NonNull TextView remoteExportConfigErrorInfoTextview,
      @NonNull ImageView remoteExportConfigImageview,
      @NonNull LinearLayout remoteExportConfigLinearlayout,
      @NonNull ProgressBar remoteExportConfigProgressbar,
      @NonNull TextView remoteExportConfigScheduleTextview,
      @NonNull TextView remoteImportConfigErrorInfoTextview,
      @NonNull ImageView remoteImportConfigImageview,
      @NonNull LinearLayout remoteImportConfigLinearlayout,
      @NonNull ProgressBar remoteImportConfigProgressbar,
      @NonNull TextView remoteImportConfigScheduleTextview) {
    this.rootView = rootView;
    this.exportConfigErrorInfoTextview = exportConfigErrorInfoTextview;
    this.exportConfigImageview = exportConfigImageview;
    this.exportConfigLinearlayout = exportConfigLinearlayout;
    this.exportConfigProgressbar = exportConfigProgressbar;
    this.exportConfigScheduleTextview = exportConfigScheduleTextview;
    this.importConfigErrorInfoTextview = importConfigErrorInfoTextview;
    this.importConfigImageview = importConfigImageview;
    this.importConfigLinearlayout = importConfigLinearlayout;
    this.importConfigProgressbar = importConfigProgressbar;
    this.importConfigScheduleTextview = importConfigScheduleTextview;
    this.remoteExportConfigErrorInfoTextview = remoteExportConfigErrorInfoTextview;
    this.remoteExportConfigImageview = remoteExportConfigImageview;
    this.remoteExportConfigLinearlayout = remoteExportConfigLinearlayout;
    this.remoteExportConfigProgressbar = remoteExportConfigProgressbar;
    this.remoteExportConfigScheduleTextview = remoteExportConfigScheduleTextview;
    this.remoteImportConfigErrorInfoTextview = remoteImportConfigErrorInfoTextview;
    this.remoteImportConfigImageview = remoteImportConfigImageview;
    this.remoteImportConfigLinearlayout = remoteImportConfigLinearlayout;
    this.remoteImportConfigProgressbar = remoteImportConfigProgressbar;
    this.remoteImportConfigScheduleTextview = remoteImportConfigScheduleTextview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Gives the ScrollView itself, not one of its children, so a caller can add the whole tree to
    // a window or container.
    return rootView;
  }

  @NonNull
  public static LayoutGreenDriveConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned tree is detached and carries no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGreenDriveConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only to obtain its layout params and never lets the inflater
    // attach. This keeps the inflated root, rather than the parent, as the view handed to bind.
    View root = inflater.inflate(R.layout.layout_green_drive_configuration, parent, false);
    if (attachToParent) {
      // Attaching by hand needs a non-null parent; passing true with a null parent fails at this
      // call.
      parent.addView(root);
    }
    // Runs even when the tree is attached, so the missing-view check applies to both inflate
    // paths.
    return bind(root);
  }

  @NonNull
  public static LayoutGreenDriveConfigurationBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return below. Because id
    // is assigned just before each lookup, it still names the view that was not found when control
    // leaves the block. For example, if all five export views are found but
    // import_config_error_info_textview is not, the block exits after six lookups with id set to
    // that import ID.
    missingId: {
      id = R.id.export_config_error_info_textview;
      TextView exportConfigErrorInfoTextview = rootView.findViewById(id);
      if (exportConfigErrorInfoTextview == null) {
        break missingId;
      }

      id = R.id.export_config_imageview;
      ImageView exportConfigImageview = rootView.findViewById(id);
      if (exportConfigImageview == null) {
        break missingId;
      }

      id = R.id.export_config_linearlayout;
      LinearLayout exportConfigLinearlayout = rootView.findViewById(id);
      if (exportConfigLinearlayout == null) {
        break missingId;
      }

      id = R.id.export_config_progressbar;
      ProgressBar exportConfigProgressbar = rootView.findViewById(id);
      if (exportConfigProgressbar == null) {
        break missingId;
      }

      id = R.id.export_config_schedule_textview;
      TextView exportConfigScheduleTextview = rootView.findViewById(id);
      if (exportConfigScheduleTextview == null) {
        break missingId;
      }

      // Checks move on to the import group only after all five export views are present, so the
      // error always reports the earliest missing view in this order.
      id = R.id.import_config_error_info_textview;
      TextView importConfigErrorInfoTextview = rootView.findViewById(id);
      if (importConfigErrorInfoTextview == null) {
        break missingId;
      }

      id = R.id.import_config_imageview;
      ImageView importConfigImageview = rootView.findViewById(id);
      if (importConfigImageview == null) {
        break missingId;
      }

      id = R.id.import_config_linearlayout;
      LinearLayout importConfigLinearlayout = rootView.findViewById(id);
      if (importConfigLinearlayout == null) {
        break missingId;
      }

      id = R.id.import_config_progressbar;
      ProgressBar importConfigProgressbar = rootView.findViewById(id);
      if (importConfigProgressbar == null) {
        break missingId;
      }

      id = R.id.import_config_schedule_textview;
      TextView importConfigScheduleTextview = rootView.findViewById(id);
      if (importConfigScheduleTextview == null) {
        break missingId;
      }

      // Lookups search rootView and all its descendants, so a view anywhere in the scroll tree
      // satisfies the check.
      id = R.id.remote_export_config_error_info_textview;
      TextView remoteExportConfigErrorInfoTextview = rootView.findViewById(id);
      if (remoteExportConfigErrorInfoTextview == null) {
        break missingId;
      }

      id = R.id.remote_export_config_imageview;
      ImageView remoteExportConfigImageview = rootView.findViewById(id);
      if (remoteExportConfigImageview == null) {
        break missingId;
      }

      id = R.id.remote_export_config_linearlayout;
      LinearLayout remoteExportConfigLinearlayout = rootView.findViewById(id);
      if (remoteExportConfigLinearlayout == null) {
        break missingId;
      }

      id = R.id.remote_export_config_progressbar;
      ProgressBar remoteExportConfigProgressbar = rootView.findViewById(id);
      if (remoteExportConfigProgressbar == null) {
        break missingId;
      }

      id = R.id.remote_export_config_schedule_textview;
      TextView remoteExportConfigScheduleTextview = rootView.findViewById(id);
      if (remoteExportConfigScheduleTextview == null) {
        break missingId;
      }

      // The final group; a tree that passes this group and the earlier three has all twenty fields
      // filled.
      id = R.id.remote_import_config_error_info_textview;
      TextView remoteImportConfigErrorInfoTextview = rootView.findViewById(id);
      if (remoteImportConfigErrorInfoTextview == null) {
        break missingId;
      }

      id = R.id.remote_import_config_imageview;
      ImageView remoteImportConfigImageview = rootView.findViewById(id);
      if (remoteImportConfigImageview == null) {
        break missingId;
      }

      id = R.id.remote_import_config_linearlayout;
      LinearLayout remoteImportConfigLinearlayout = rootView.findViewById(id);
      if (remoteImportConfigLinearlayout == null) {
        break missingId;
      }

      id = R.id.remote_import_config_progressbar;
      ProgressBar remoteImportConfigProgressbar = rootView.findViewById(id);
      if (remoteImportConfigProgressbar == null) {
        break missingId;
      }

      id = R.id.remote_import_config_schedule_textview;
      TextView remoteImportConfigScheduleTextview = rootView.findViewById(id);
      if (remoteImportConfigScheduleTextview == null) {
        break missingId;
      }

      // The cast needs the inflated root itself to be a ScrollView, and any other root type fails
      // here with a ClassCastException instead of the missing-view message.
      return new LayoutGreenDriveConfigurationBinding((ScrollView) rootView,
          exportConfigErrorInfoTextview, exportConfigImageview, exportConfigLinearlayout,
          exportConfigProgressbar, exportConfigScheduleTextview, importConfigErrorInfoTextview,
          importConfigImageview, importConfigLinearlayout, importConfigProgressbar,
          importConfigScheduleTextview, remoteExportConfigErrorInfoTextview,
          remoteExportConfigImageview, remoteExportConfigLinearlayout,
          remoteExportConfigProgressbar, remoteExportConfigScheduleTextview,
          remoteImportConfigErrorInfoTextview, remoteImportConfigImageview,
          remoteImportConfigLinearlayout, remoteImportConfigProgressbar,
          remoteImportConfigScheduleTextview);
    }
    // Reached only by a break, so the message turns the failing ID into its full resource name. In
    // the example above, it would end in id/import_config_error_info_textview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
