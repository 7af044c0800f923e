/*
 * Holds direct references to every view with an id in the quicksetting_selfcheck_communication
 * layout, so calling code can read and update its table rows without its own findViewById calls.
 * Both inflate overloads build the layout and pass the new root to bind. bind looks up each
 * required id under that root and hands the results to the private constructor, and it is also the
 * entry point when the layout was inflated somewhere else. Lookups stop at the first id that is
 * not found, and bind then throws instead of returning a partly filled binding. Every field is
 * final, so a binding keeps pointing at the same views for its whole life.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

/**
 * Instances come only from bind, because the constructor is private; both inflate overloads also
 * end in bind.
 */
public final class QuicksettingSelfcheckCommunicationBinding implements ViewBinding {
  /**
   * This is the same view bind received, cast to ConstraintLayout, and getRoot returns it as the
   * ViewBinding root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The fields with the fourGModule and fourSimCard stems form one group of 18 views: a TableRow
   * for each of nine stems, each with one more view of the same stem. The threeGModule and
   * threeSimCard fields repeat the same nine stems.
   */
  @NonNull
  public final TableRow fourGModuleDialStatusTablerow;

  @NonNull
  public final TextView fourGModuleDialStatusTextview;

  @NonNull
  public final TableRow fourGModuleImeiTablerow;

  @NonNull
  public final TextView fourGModuleImeiTextview;

  @NonNull
  public final TableRow fourGModuleImsiTablerow;

  @NonNull
  public final TextView fourGModuleImsiTextview;

  @NonNull
  public final TableRow fourGModuleIpAddressTablerow;

  @NonNull
  public final TextView fourGModuleIpAddressTextview;

  /**
   * The signal stem is the only one whose companion view is an ImageView rather than a TextView,
   * and it is that way in both groups.
   */
  @NonNull
  public final ImageView fourGModuleSignalImageview;

  @NonNull
  public final TableRow fourGModuleSignalTablerow;

  @NonNull
  public final TableRow fourGModuleStatusTablerow;

  @NonNull
  public final TextView fourGModuleStatusTextview;

  @NonNull
  public final TableRow fourGModuleTypeTablerow;

  @NonNull
  public final TextView fourGModuleTypeTextview;

  @NonNull
  public final TableRow fourGModuleVersionInfoTablerow;

  @NonNull
  public final TextView fourGModuleVersionInfoTextview;

  @NonNull
  public final TableRow fourSimCardStatusTablerow;

  @NonNull
  public final TextView fourSimCardStatusTextview;

  /**
   * This is the one view outside the two stem groups. bind looks it up between the four and three
   * groups, which matches the alphabetical order of the fields.
   */
  @NonNull
  public final TableLayout tableLayout;

  /**
   * The threeG group mirrors the fourG group stem for stem, with the same nine TableRow fields and
   * the same companion types.
   */
  @NonNull
  public final TableRow threeGModuleDialStatusTablerow;

  @NonNull
  public final TextView threeGModuleDialStatusTextview;

  @NonNull
  public final TableRow threeGModuleImeiTablerow;

  @NonNull
  public final TextView threeGModuleImeiTextview;

  @NonNull
  public final TableRow threeGModuleImsiTablerow;

  @NonNull
  public final TextView threeGModuleImsiTextview;

  @NonNull
  public final TableRow threeGModuleIpAddressTablerow;

  @NonNull
  public final TextView threeGModuleIpAddressTextview;

  @NonNull
  public final ImageView threeGModuleSignalImageview;

  @NonNull
  public final TableRow threeGModuleSignalTablerow;

  @NonNull
  public final TableRow threeGModuleStatusTablerow;

  @NonNull
  public final TextView threeGModuleStatusTextview;

  @NonNull
  public final TableRow threeGModuleTypeTablerow;

  @NonNull
  public final TextView threeGModuleTypeTextview;

  @NonNull
  public final TableRow threeGModuleVersionInfoTablerow;

  @NonNull
  public final TextView threeGModuleVersionInfoTextview;

  @NonNull
  public final TableRow threeSimCardStatusTablerow;

  @NonNull
  public final TextView threeSimCardStatusTextview;

  /**
   * Each argument is stored as given, with no null check; bind supplies a view for every parameter
   * only after each one has been found. Many parameters share a type, so reordering them here
   * without changing the call at the end of bind would still compile but wire the wrong views.
   */
  private QuicksettingSelfcheckCommunicationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TableRow fourGModuleDialStatusTablerow,
      @NonNull TextView fourGModuleDialStatusTextview, @NonNull TableRow fourGModuleImeiTablerow,
      @NonNull TextView fourGModuleImeiTextview, @NonNull TableRow fourGModuleImsiTablerow,
      @NonNull TextView fourGModuleImsiTextview, @NonNull TableRow fourGModuleIpAddressTablerow,
      @NonNull TextView fourGModuleIpAddressTextview,
      @NonNull ImageView fourGModuleSignalImageview, @NonNull TableRow fourGModuleSignalTablerow,
      @NonNull TableRow fourGModuleStatusTablerow, @NonNull TextView fourGModuleStatusTextview,
      @NonNull TableRow fourGModuleTypeTablerow, @NonNull TextView fourGModuleTypeTextview,
      @NonNull TableRow fourGModuleVersionInfoTablerow,
      @NonNull TextView fourGModuleVersionInfoTextview,
      @NonNull TableRow fourSimCardStatusTablerow, @NonNull TextView fourSimCardStatusTextview,
      @NonNull TableLayout tableLayout, @NonNull TableRow threeGModuleDialStatusTablerow,
      @NonNull TextView threeGModuleDialStatusTextview,
      @NonNull TableRow threeGModuleImeiTablerow, @NonNull TextView threeGModuleImeiTextview,
      @NonNull TableRow threeGModuleImsiTablerow, @NonNull TextView threeGModuleImsiTextview,
      @NonNull TableRow threeGModuleIpAddressTablerow,
      @NonNull TextView threeGModuleIpAddressTextview,
      @NonNull ImageView threeGModuleSignalImageview,
      @NonNull TableRow threeGModuleSignalTablerow, @NonNull TableRow threeGModuleStatusTablerow,
      @NonNull TextView threeGModuleStatusTextview, @NonNull TableRow threeGModuleTypeTablerow,
      @NonNull TextView threeGModuleTypeTextview,
      @NonNull TableRow threeGModuleVersionInfoTablerow,
      @NonNull TextView threeGModuleVersionInfoTextview,
      @NonNull TableRow threeSimCardStatusTablerow,
      @NonNull TextView threeSimCardStatusTextview) {
    this.rootView = rootView;
    this.fourGModuleDialStatusTablerow = fourGModuleDialStatusTablerow;
    this.fourGModuleDialStatusTextview = fourGModuleDialStatusTextview;
    this.fourGModuleImeiTablerow = fourGModuleImeiTablerow;
    this.fourGModuleImeiTextview = fourGModuleImeiTextview;
    this.fourGModuleImsiTablerow = fourGModuleImsiTablerow;
    this.fourGModuleImsiTextview = fourGModuleImsiTextview;
    this.fourGModuleIpAddressTablerow = fourGModuleIpAddressTablerow;
    this.fourGModuleIpAddressTextview = fourGModuleIpAddressTextview;
    this.fourGModuleSignalImageview = fourGModuleSignalImageview;
    this.fourGModuleSignalTablerow = fourGModuleSignalTablerow;
    this.fourGModuleStatusTablerow = fourGModuleStatusTablerow;
    this.fourGModuleStatusTextview = fourGModuleStatusTextview;
    this.fourGModuleTypeTablerow = fourGModuleTypeTablerow;
    this.fourGModuleTypeTextview = fourGModuleTypeTextview;
    this.fourGModuleVersionInfoTablerow = fourGModuleVersionInfoTablerow;
    this.fourGModuleVersionInfoTextview = fourGModuleVersionInfoTextview;
    this.fourSimCardStatusTablerow = fourSimCardStatusTablerow;
    this.fourSimCardStatusTextview = fourSimCardStatusTextview;
    this.tableLayout = tableLayout;
    this.threeGModuleDialStatusTablerow = threeGModuleDialStatusTablerow;
    this.threeGModuleDialStatusTextview = threeGModuleDialStatusTextview;
    this.threeGModuleImeiTablerow = threeGModuleImeiTablerow;
    this.threeGModuleImeiTextview = threeGModuleImeiTextview;
    this.threeGModuleImsiTablerow = threeGModuleImsiTablerow;
    this.threeGModuleImsiTextview = threeGModuleImsiTextview;
    this.threeGModuleIpAddressTablerow = threeGModuleIpAddressTablerow;
    this.threeGModuleIpAddressTextview = threeGModuleIpAddressTextview;
    this.threeGModuleSignalImageview = threeGModuleSignalImageview;
    this.threeGModuleSignalTablerow = threeGModuleSignalTablerow;
    this.threeGModuleStatusTablerow = threeGModuleStatusTablerow;
    this.threeGModuleStatusTextview = threeGModuleStatusTextview;
    this.threeGModuleTypeTablerow = threeGModuleTypeTablerow;
    this.threeGModuleTypeTextview = threeGModuleTypeTextview;
    this.threeGModuleVersionInfoTablerow = threeGModuleVersionInfoTablerow;
    this.threeGModuleVersionInfoTextview = threeGModuleVersionInfoTextview;
    this.threeSimCardStatusTablerow = threeSimCardStatusTablerow;
    this.threeSimCardStatusTextview = threeSimCardStatusTextview;
  }

  /**
   * Each call returns the same ConstraintLayout, the view that bind started from.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams and
   * the view is not attached; the caller adds it wherever it is needed.
   */
  @NonNull
  public static QuicksettingSelfcheckCommunicationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuicksettingSelfcheckCommunicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, inflating against it lets the root's layout_ attributes become
    // LayoutParams for that parent. Passing false keeps inflate returning the new root rather than
    // the parent; with true, bind would receive the parent and treat it as the root.
    View root = inflater.inflate(R.layout.quicksetting_selfcheck_communication, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if it throws for a missing id, the inflated view has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all 37 required ids, whether that view was inflated here
   * or elsewhere; findViewById checks the view itself and its descendants. When an id occurs more
   * than once, the binding gets whichever match the search reaches first. After every lookup has
   * passed, rootView must also be a ConstraintLayout, or the cast at the end throws
   * ClassCastException.
   */
  @NonNull
  public static QuicksettingSelfcheckCommunicationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // A break leaves this labeled block, skipping the return and falling through to the exception
    // code, with id still holding the id that failed.
    missingId: {
      // Lookups run in field order, so the message names only the first gap. For example, if both
      // four_g_module_imei_textview and three_g_module_imei_textview were missing, only the four_g
      // one would be reported.
      id = R.id.four_g_module_dial_status_tablerow;
      TableRow fourGModuleDialStatusTablerow = rootView.findViewById(id);
      if (fourGModuleDialStatusTablerow == null) {
        break missingId;
      }

      id = R.id.four_g_module_dial_status_textview;
      TextView fourGModuleDialStatusTextview = rootView.findViewById(id);
      if (fourGModuleDialStatusTextview == null) {
        break missingId;
      }

      id = R.id.four_g_module_imei_tablerow;
      TableRow fourGModuleImeiTablerow = rootView.findViewById(id);
      if (fourGModuleImeiTablerow == null) {
        break missingId;
      }

      id = R.id.four_g_module_imei_textview;
      TextView fourGModuleImeiTextview = rootView.findViewById(id);
      if (fourGModuleImeiTextview == null) {
        break missingId;
      }

      id = R.id.four_g_module_imsi_tablerow;
      TableRow fourGModuleImsiTablerow = rootView.findViewById(id);
      if (fourGModuleImsiTablerow == null) {
        break missingId;
      }

      id = R.id.four_g_module_imsi_textview;
      TextView fourGModuleImsiTextview = rootView.findViewById(id);
      if (fourGModuleImsiTextview == null) {
        break missingId;
      }

      id = R.id.four_g_module_ip_address_tablerow;
      TableRow fourGModuleIpAddressTablerow = rootView.findViewById(id);
      if (fourGModuleIpAddressTablerow == null) {
        break missingId;
      }

      id = R.id.four_g_module_ip_address_textview;
      TextView fourGModuleIpAddressTextview = rootView.findViewById(id);
      if (fourGModuleIpAddressTextview == null) {
        break missingId;
      }

      id = R.id.four_g_module_signal_imageview;
      ImageView fourGModuleSignalImageview = rootView.findViewById(id);
      if (fourGModuleSignalImageview == null) {
        break missingId;
      }

      id = R.id.four_g_module_signal_tablerow;
      TableRow fourGModuleSignalTablerow = rootView.findViewById(id);
      if (fourGModuleSignalTablerow == null) {
        break missingId;
      }

      id = R.id.four_g_module_status_tablerow;
      TableRow fourGModuleStatusTablerow = rootView.findViewById(id);
      if (fourGModuleStatusTablerow == null) {
        break missingId;
      }

      id = R.id.four_g_module_status_textview;
      TextView fourGModuleStatusTextview = rootView.findViewById(id);
      if (fourGModuleStatusTextview == null) {
        break missingId;
      }

      id = R.id.four_g_module_type_tablerow;
      TableRow fourGModuleTypeTablerow = rootView.findViewById(id);
      if (fourGModuleTypeTablerow == null) {
        break missingId;
      }

      id = R.id.four_g_module_type_textview;
      TextView fourGModuleTypeTextview = rootView.findViewById(id);
      if (fourGModuleTypeTextview == null) {
        break missingId;
      }

      id = R.id.four_g_module_version_info_tablerow;
      TableRow fourGModuleVersionInfoTablerow = rootView.findViewById(id);
      if (fourGModuleVersionInfoTablerow == null) {
        break missingId;
      }

      id = R.id.four_g_module_version_info_textview;
      TextView fourGModuleVersionInfoTextview = rootView.findViewById(id);
      if (fourGModuleVersionInfoTextview == null) {
        break missingId;
      }

      id = R.id.four_sim_card_status_tablerow;
      TableRow fourSimCardStatusTablerow = rootView.findViewById(id);
      if (fourSimCardStatusTablerow == null) {
        break missingId;
      }

      id = R.id.four_sim_card_status_textview;
      TextView fourSimCardStatusTextview = rootView.findViewById(id);
      if (fourSimCardStatusTextview == null) {
        break missingId;
      }

      // Like every other lookup, this searches under rootView itself, not inside the table, so
      // none of the row lookups depend on this one.
      id = R.id.tableLayout;
      TableLayout tableLayout = rootView.findViewById(id);
      if (tableLayout == null) {
        break missingId;
      }

      id = R.id.three_g_module_dial_status_tablerow;
      TableRow threeGModuleDialStatusTablerow = rootView.findViewById(id);
      if (threeGModuleDialStatusTablerow == null) {
        break missingId;
      }

      id = R.id.three_g_module_dial_status_textview;
      TextView threeGModuleDialStatusTextview = rootView.findViewById(id);
      if (threeGModuleDialStatusTextview == null) {
        break missingId;
      }

      id = R.id.three_g_module_imei_tablerow;
      TableRow threeGModuleImeiTablerow = rootView.findViewById(id);
      if (threeGModuleImeiTablerow == null) {
        break missingId;
      }

      id = R.id.three_g_module_imei_textview;
      TextView threeGModuleImeiTextview = rootView.findViewById(id);
      if (threeGModuleImeiTextview == null) {
        break missingId;
      }

      id = R.id.three_g_module_imsi_tablerow;
      TableRow threeGModuleImsiTablerow = rootView.findViewById(id);
      if (threeGModuleImsiTablerow == null) {
        break missingId;
      }

      id = R.id.three_g_module_imsi_textview;
      TextView threeGModuleImsiTextview = rootView.findViewById(id);
      if (threeGModuleImsiTextview == null) {
        break missingId;
      }

      id = R.id.three_g_module_ip_address_tablerow;
      TableRow threeGModuleIpAddressTablerow = rootView.findViewById(id);
      if (threeGModuleIpAddressTablerow == null) {
        break missingId;
      }

      id = R.id.three_g_module_ip_address_textview;
      TextView threeGModuleIpAddressTextview = rootView.findViewById(id);
      if (threeGModuleIpAddressTextview == null) {
        break missingId;
      }

      id = R.id.three_g_module_signal_imageview;
      ImageView threeGModuleSignalImageview = rootView.findViewById(id);
      if (threeGModuleSignalImageview == null) {
        break missingId;
      }

      id = R.id.three_g_module_signal_tablerow;
      TableRow threeGModuleSignalTablerow = rootView.findViewById(id);
      if (threeGModuleSignalTablerow == null) {
        break missingId;
      }

      id = R.id.three_g_module_status_tablerow;
      TableRow threeGModuleStatusTablerow = rootView.findViewById(id);
      if (threeGModuleStatusTablerow == null) {
        break missingId;
      }

      id = R.id.three_g_module_status_textview;
      TextView threeGModuleStatusTextview = rootView.findViewById(id);
      if (threeGModuleStatusTextview == null) {
        break missingId;
      }

      id = R.id.three_g_module_type_tablerow;
      TableRow threeGModuleTypeTablerow = rootView.findViewById(id);
      if (threeGModuleTypeTablerow == null) {
        break missingId;
      }

      id = R.id.three_g_module_type_textview;
      TextView threeGModuleTypeTextview = rootView.findViewById(id);
      if (threeGModuleTypeTextview == null) {
        break missingId;
      }

      id = R.id.three_g_module_version_info_tablerow;
      TableRow threeGModuleVersionInfoTablerow = rootView.findViewById(id);
      if (threeGModuleVersionInfoTablerow == null) {
        break missingId;
      }

      id = R.id.three_g_module_version_info_textview;
      TextView threeGModuleVersionInfoTextview = rootView.findViewById(id);
      if (threeGModuleVersionInfoTextview == null) {
        break missingId;
      }

      id = R.id.three_sim_card_status_tablerow;
      TableRow threeSimCardStatusTablerow = rootView.findViewById(id);
      if (threeSimCardStatusTablerow == null) {
        break missingId;
      }

      id = R.id.three_sim_card_status_textview;
      TextView threeSimCardStatusTextview = rootView.findViewById(id);
      if (threeSimCardStatusTextview == null) {
        break missingId;
      }

      // This is reached only when all 37 lookups have returned a view. The arguments follow the
      // constructor's parameter order one for one.
      return new QuicksettingSelfcheckCommunicationBinding((ConstraintLayout) rootView,
          fourGModuleDialStatusTablerow, fourGModuleDialStatusTextview, fourGModuleImeiTablerow,
          fourGModuleImeiTextview, fourGModuleImsiTablerow, fourGModuleImsiTextview,
          fourGModuleIpAddressTablerow, fourGModuleIpAddressTextview, fourGModuleSignalImageview,
          fourGModuleSignalTablerow, fourGModuleStatusTablerow, fourGModuleStatusTextview,
          fourGModuleTypeTablerow, fourGModuleTypeTextview, fourGModuleVersionInfoTablerow,
          fourGModuleVersionInfoTextview, fourSimCardStatusTablerow, fourSimCardStatusTextview,
          tableLayout, threeGModuleDialStatusTablerow, threeGModuleDialStatusTextview,
          threeGModuleImeiTablerow, threeGModuleImeiTextview, threeGModuleImsiTablerow,
          threeGModuleImsiTextview, threeGModuleIpAddressTablerow, threeGModuleIpAddressTextview,
          threeGModuleSignalImageview, threeGModuleSignalTablerow, threeGModuleStatusTablerow,
          threeGModuleStatusTextview, threeGModuleTypeTablerow, threeGModuleTypeTextview,
          threeGModuleVersionInfoTablerow, threeGModuleVersionInfoTextview,
          threeSimCardStatusTablerow, threeSimCardStatusTextview);
    }
    // getResourceName gives the package-qualified name in package:type/entry form, which names the
    // failing id more readably than its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, with the fixed prefix followed by the
    // name above, for example one ending in id/tableLayout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
