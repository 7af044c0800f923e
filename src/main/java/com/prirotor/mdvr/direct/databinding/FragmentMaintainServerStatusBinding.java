/*
 * Binds the fragment_maintain_server_status layout, a LinearLayout root holding a MyListView, a
 * PullDownScrollView and a ScrollView. inflate builds the view tree and hands its root to bind,
 * which finds each child by ID and only then calls the private constructor, so an instance exists
 * only when all three were found.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.view.MyListView;
import com.prirotor.mdvr.direct.view.PullDownScrollView;

/**
 * Class responsible to provide references to the Views defined in the corresponding XML
 * layout file and its ID.
 */
public final class FragmentMaintainServerStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyListView lvServerStatus;

  @NonNull
  public final PullDownScrollView refreshRoot;

  @NonNull
  public final ScrollView scrollview;

  private FragmentMaintainServerStatusBinding(@NonNull LinearLayout rootView,
      @NonNull MyListView lvServerStatus, @NonNull PullDownScrollView refreshRoot,
      @NonNull ScrollView scrollview) {
    this.rootView = rootView;
    this.lvServerStatus = lvServerStatus;
    this.refreshRoot = refreshRoot;
    this.scrollview = scrollview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaintainServerStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaintainServerStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root for bind, while a non-null
    // parent still supplies layout params; because the view is added by hand afterwards, parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_maintain_server_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaintainServerStatusBinding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup so that a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the return; id then holds the first of the three views
    // that was not found, and the lines after the block turn it into a name for the exception.
    missingId: {
      id = R.id.lv_server_status;
      MyListView lvServerStatus = rootView.findViewById(R.id.lv_server_status);
      if (lvServerStatus == null) {
        break missingId;
      }

      id = R.id.refresh_root;
      PullDownScrollView refreshRoot = rootView.findViewById(R.id.refresh_root);
      if (refreshRoot == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = rootView.findViewById(R.id.scrollview);
      if (scrollview == null) {
        break missingId;
      }

      // The cast assumes rootView is a LinearLayout; a root of any other class throws
      // ClassCastException here.
      return new FragmentMaintainServerStatusBinding((LinearLayout) rootView, lvServerStatus,
          refreshRoot, scrollview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
