/*
 * Binds the fragment_maintain_device_fault layout, a LinearLayout containing a button, two
 * EditTexts, an inner LinearLayout and a LoadListView from the app's view package. inflate builds
 * the tree and calls bind, which looks up these five views in order. The binding is constructed
 * once all five are found. The first absent view stops binding with a NullPointerException naming
 * its resource.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.view.LoadListView;

public final class FragmentMaintainDeviceFaultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDeviceFaultSearch;

  @NonNull
  public final EditText etFaultSearchFaulttype;

  @NonNull
  public final EditText etSearchKey;

  @NonNull
  public final LinearLayout layFaultSearchFaulttype;

  /**
   * Same list field type as in FragmentMaintainLookTaskBinding, but bound here from
   * listview_device_fault.
   */
  @NonNull
  public final LoadListView listviewDeviceFault;

  private FragmentMaintainDeviceFaultBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDeviceFaultSearch, @NonNull EditText etFaultSearchFaulttype,
      @NonNull EditText etSearchKey, @NonNull LinearLayout layFaultSearchFaulttype,
      @NonNull LoadListView listviewDeviceFault) {
    this.rootView = rootView;
    this.btnDeviceFaultSearch = btnDeviceFaultSearch;
    this.etFaultSearchFaulttype = etFaultSearchFaulttype;
    this.etSearchKey = etSearchKey;
    this.layFaultSearchFaulttype = layFaultSearchFaulttype;
    this.listviewDeviceFault = listviewDeviceFault;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaintainDeviceFaultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaintainDeviceFaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; the root is attached by the addView call below when
    // requested, not by the inflater.
    View root = inflater.inflate(R.layout.fragment_maintain_device_fault, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaintainDeviceFaultBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The search button is checked first, so a layout missing both it and the list reports
      // btn_device_fault_search.
      id = R.id.btn_device_fault_search;
      Button btnDeviceFaultSearch = rootView.findViewById(id);
      if (btnDeviceFaultSearch == null) {
        break missingId;
      }

      id = R.id.et_fault_search_faulttype;
      EditText etFaultSearchFaulttype = rootView.findViewById(id);
      if (etFaultSearchFaulttype == null) {
        break missingId;
      }

      id = R.id.et_search_key;
      EditText etSearchKey = rootView.findViewById(id);
      if (etSearchKey == null) {
        break missingId;
      }

      id = R.id.lay_fault_search_faulttype;
      LinearLayout layFaultSearchFaulttype = rootView.findViewById(id);
      if (layFaultSearchFaulttype == null) {
        break missingId;
      }

      id = R.id.listview_device_fault;
      // If the view with this id is not a LoadListView, the implicit cast throws
      // ClassCastException rather than the missing-view NullPointerException.
      LoadListView listviewDeviceFault = rootView.findViewById(id);
      if (listviewDeviceFault == null) {
        break missingId;
      }

      return new FragmentMaintainDeviceFaultBinding((LinearLayout) rootView, btnDeviceFaultSearch,
          etFaultSearchFaulttype, etSearchKey, layFaultSearchFaulttype, listviewDeviceFault);
    }
    // id still holds the value of the failed lookup, because each step assigns id before calling
    // findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
