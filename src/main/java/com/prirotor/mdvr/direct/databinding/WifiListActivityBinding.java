/*
 * Binds the wifi_list_activity screen: a RelativeLayout root with fifteen public view fields.
 * Fourteen of those fields are found by id, and layoutRoot is simply the root itself. bind checks
 * the ids one by one in field order and throws with the resource name of the first one missing.
 * Only a fully resolved set reaches the private constructor.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class WifiListActivityBinding implements ViewBinding {
  /**
   * Exposed through getRoot with the narrowed RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLocalPlayback;

  @NonNull
  public final Button btnMaintainTakepic;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ConstraintLayout layLogo;

  @NonNull
  public final LinearLayout layTaskList;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Same object as rootView; bind casts the root instead of looking it up by id.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final ListView taskListview;

  @NonNull
  public final TextView textHint;

  /**
   * The only EditText among the text fields. Its lookup fails with ClassCastException rather than
   * null if that id names a plain TextView.
   */
  @NonNull
  public final EditText textHintIp;

  @NonNull
  public final TextView textHintLog;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView tvLoginCachPath;

  /**
   * Only bind calls this, after every lookup has succeeded, so no stored field is ever null.
   */
  private WifiListActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnLocalPlayback, @NonNull Button btnMaintainTakepic,
      @NonNull LinearLayout container, @NonNull ImageView imageView1, @NonNull ImageView imageView2,
      @NonNull ConstraintLayout layLogo, @NonNull LinearLayout layTaskList,
      @NonNull LinearLayout layoutContent, @NonNull RelativeLayout layoutRoot,
      @NonNull ListView taskListview, @NonNull TextView textHint, @NonNull EditText textHintIp,
      @NonNull TextView textHintLog, @NonNull TextView textName,
      @NonNull TextView tvLoginCachPath) {
    this.rootView = rootView;
    this.btnLocalPlayback = btnLocalPlayback;
    this.btnMaintainTakepic = btnMaintainTakepic;
    this.container = container;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.layLogo = layLogo;
    this.layTaskList = layTaskList;
    this.layoutContent = layoutContent;
    this.layoutRoot = layoutRoot;
    this.taskListview = taskListview;
    this.textHint = textHint;
    this.textHintIp = textHintIp;
    this.textHintLog = textHintLog;
    this.textName = textName;
    this.tvLoginCachPath = tvLoginCachPath;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is returned rather than the parent. That root is what
    // bind casts. With attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.wifi_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiListActivityBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id before searching, so a break leaves id pointing at the first
    // missing view. Views after it are never searched.
    missingId: {
      id = R.id.btn_local_playback;
      Button btnLocalPlayback = rootView.findViewById(id);
      if (btnLocalPlayback == null) {
        break missingId;
      }

      id = R.id.btn_maintain_takepic;
      Button btnMaintainTakepic = rootView.findViewById(id);
      if (btnMaintainTakepic == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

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

      id = R.id.lay_logo;
      ConstraintLayout layLogo = rootView.findViewById(id);
      if (layLogo == null) {
        break missingId;
      }

      id = R.id.lay_task_list;
      LinearLayout layTaskList = rootView.findViewById(id);
      if (layTaskList == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      // Taken from the root with no lookup, so it can never trigger the missing-id error. A root
      // that is not a RelativeLayout fails here with ClassCastException, before the remaining ids
      // are checked.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      id = R.id.task_listview;
      ListView taskListview = rootView.findViewById(id);
      if (taskListview == null) {
        break missingId;
      }

      id = R.id.text_hint;
      TextView textHint = rootView.findViewById(id);
      if (textHint == null) {
        break missingId;
      }

      id = R.id.text_hint_ip;
      // findViewById is generic, so a view of the wrong type under text_hint_ip fails with
      // ClassCastException at this assignment, not as null.
      EditText textHintIp = rootView.findViewById(id);
      if (textHintIp == null) {
        break missingId;
      }

      id = R.id.text_hint_log;
      TextView textHintLog = rootView.findViewById(id);
      if (textHintLog == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.tv_login_cach_path;
      TextView tvLoginCachPath = rootView.findViewById(id);
      if (tvLoginCachPath == null) {
        break missingId;
      }

      // Arguments are positional. Several share a type, such as the five TextViews, so a
      // reordering would compile but bind the wrong views.
      return new WifiListActivityBinding((RelativeLayout) rootView, btnLocalPlayback,
          btnMaintainTakepic, container, imageView1, imageView2, layLogo, layTaskList, layoutContent,
          layoutRoot, taskListview, textHint, textHintIp, textHintLog, textName, tvLoginCachPath);
    }
    // Example: if lay_task_list is absent, the eight lookups before it succeed and id holds
    // R.id.lay_task_list. Only that view is reported, even when later ones are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
