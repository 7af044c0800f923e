/*
 * Binds the fragment_maintain_look_task layout, a LinearLayout with a button, three EditTexts, two
 * inner LinearLayouts and a LoadListView. Both inflate overloads end in bind, which resolves the
 * seven views by id in a fixed order and builds the binding only when every one is present. A
 * missing view produces a NullPointerException naming its resource, so callers get either a
 * complete binding or an exception. Some ids, such as btn_device_fault_search and et_search_key,
 * are also used by FragmentMaintainDeviceFaultBinding, and each binding resolves them under its
 * own root.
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

public final class FragmentMaintainLookTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDeviceFaultSearch;

  @NonNull
  public final EditText etFaultTaskFaulttype;

  @NonNull
  public final EditText etFaultTaskUsername;

  @NonNull
  public final EditText etSearchKey;

  @NonNull
  public final LinearLayout laySearchUsername;

  @NonNull
  public final LinearLayout layTaskSearchFaulttype;

  @NonNull
  public final LoadListView listviewTaskFault;

  private FragmentMaintainLookTaskBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDeviceFaultSearch, @NonNull EditText etFaultTaskFaulttype,
      @NonNull EditText etFaultTaskUsername, @NonNull EditText etSearchKey,
      @NonNull LinearLayout laySearchUsername, @NonNull LinearLayout layTaskSearchFaulttype,
      @NonNull LoadListView listviewTaskFault) {
    this.rootView = rootView;
    this.btnDeviceFaultSearch = btnDeviceFaultSearch;
    this.etFaultTaskFaulttype = etFaultTaskFaulttype;
    this.etFaultTaskUsername = etFaultTaskUsername;
    this.etSearchKey = etSearchKey;
    this.laySearchUsername = laySearchUsername;
    this.layTaskSearchFaulttype = layTaskSearchFaulttype;
    this.listviewTaskFault = listviewTaskFault;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaintainLookTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaintainLookTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching, so the returned view is the layout root that bind
    // casts to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_maintain_look_task, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaintainLookTaskBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // findViewById also matches rootView itself and searches its descendants, so an id reused
      // deeper in the tree returns the first match found.
      id = R.id.btn_device_fault_search;
      Button btnDeviceFaultSearch = rootView.findViewById(id);
      if (btnDeviceFaultSearch == null) {
        break missingId;
      }

      id = R.id.et_fault_task_faulttype;
      EditText etFaultTaskFaulttype = rootView.findViewById(id);
      if (etFaultTaskFaulttype == null) {
        break missingId;
      }

      id = R.id.et_fault_task_username;
      EditText etFaultTaskUsername = rootView.findViewById(id);
      if (etFaultTaskUsername == null) {
        break missingId;
      }

      id = R.id.et_search_key;
      EditText etSearchKey = rootView.findViewById(id);
      if (etSearchKey == null) {
        break missingId;
      }

      id = R.id.lay_search_username;
      LinearLayout laySearchUsername = rootView.findViewById(id);
      if (laySearchUsername == null) {
        break missingId;
      }

      id = R.id.lay_task_search_faulttype;
      LinearLayout layTaskSearchFaulttype = rootView.findViewById(id);
      if (layTaskSearchFaulttype == null) {
        break missingId;
      }

      id = R.id.listview_task_fault;
      LoadListView listviewTaskFault = rootView.findViewById(id);
      if (listviewTaskFault == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the fields are then fixed for the binding's
      // lifetime.
      return new FragmentMaintainLookTaskBinding((LinearLayout) rootView, btnDeviceFaultSearch,
          etFaultTaskFaulttype, etFaultTaskUsername, etSearchKey, laySearchUsername,
          layTaskSearchFaulttype, listviewTaskFault);
    }
    // Example: with every view present except lay_search_username, id holds that id and the
    // message ends with id/lay_search_username.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
