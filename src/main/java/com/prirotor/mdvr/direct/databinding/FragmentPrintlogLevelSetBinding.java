/*
 * Binds the views of the fragment_printlog_level_set layout, whose root is a CustomScrollView, to
 * typed fields: three Buttons, an EditText, two ListViews, a LinearLayout and six TextViews.
 * inflate builds the view tree and passes its root to bind. bind looks up each of the 13 views by
 * ID in a fixed order and constructs the binding only if every lookup finds one. Otherwise it
 * throws a NullPointerException naming the first missing ID. The binding holds only these
 * references, each set once.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.view.CustomScrollView;

/**
 * Only bind creates instances, through the private constructor, so each public field is non-null
 * in any instance.
 */
public final class FragmentPrintlogLevelSetBinding implements ViewBinding {
    /**
     * The view given to bind, cast to CustomScrollView from this app's view package; getRoot
     * returns it with that type.
     */
    private final CustomScrollView rootView;

    public final Button btnSetPrintlogLevelLevelSpinner;

    public final Button btnSetPrintlogLevelModuleSpinner;

    public final Button btnSetPrintlogLevelOk;

    public final EditText etSetPrintlogLevelTime;

    public final ListView lvLevelPrintLevel;

    public final ListView lvPrintLevelModule;

    public final LinearLayout printDialogView;

    public final TextView textView1;

    public final TextView textView35;

    public final TextView textView42;

    public final TextView textView44;

    public final TextView textView45;

    public final TextView tvP5DoorTitle;

    /**
     * The parameter order must match the call in bind. Several parameters share the Button,
     * ListView or TextView type, so a swapped argument would still compile but bind a field to the
     * wrong view.
     */
    private FragmentPrintlogLevelSetBinding(CustomScrollView rootView,
            Button btnSetPrintlogLevelLevelSpinner, Button btnSetPrintlogLevelModuleSpinner,
            Button btnSetPrintlogLevelOk, EditText etSetPrintlogLevelTime,
            ListView lvLevelPrintLevel, ListView lvPrintLevelModule,
            LinearLayout printDialogView, TextView textView1, TextView textView35,
            TextView textView42, TextView textView44, TextView textView45,
            TextView tvP5DoorTitle) {
        this.rootView = rootView;
        this.btnSetPrintlogLevelLevelSpinner = btnSetPrintlogLevelLevelSpinner;
        this.btnSetPrintlogLevelModuleSpinner = btnSetPrintlogLevelModuleSpinner;
        this.btnSetPrintlogLevelOk = btnSetPrintlogLevelOk;
        this.etSetPrintlogLevelTime = etSetPrintlogLevelTime;
        this.lvLevelPrintLevel = lvLevelPrintLevel;
        this.lvPrintLevelModule = lvPrintLevelModule;
        this.printDialogView = printDialogView;
        this.textView1 = textView1;
        this.textView35 = textView35;
        this.textView42 = textView42;
        this.textView44 = textView44;
        this.textView45 = textView45;
        this.tvP5DoorTitle = tvP5DoorTitle;
    }

    @Override
    public CustomScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and attaches nothing, so the root's layout_width and layout_height
     * are not applied and the caller must place getRoot() in a hierarchy itself.
     */
    public static FragmentPrintlogLevelSetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is dereferenced by addView.
     */
    public static FragmentPrintlogLevelSetBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflater from attaching, while parent still supplies
        // LayoutParams for the root. Attaching is done below, so bind gets the layout root rather
        // than parent.
        View root = inflater.inflate(R.layout.fragment_printlog_level_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup runs only if the previous one found a view, and id is set before each lookup, so
     * when one returns null the nested blocks close with id holding the failed ID. Example: if
     * lv_print_level_module is missing, five lookups succeed and the sixth returns null. The
     * message then names lv_print_level_module, and the views later in the order are never looked
     * up.
     */
    public static FragmentPrintlogLevelSetBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btn_set_printlog_level_level_spinner;
            Button btnSetPrintlogLevelLevelSpinner = rootView.findViewById(id);
            if (btnSetPrintlogLevelLevelSpinner != null) {
                id = R.id.btn_set_printlog_level_module_spinner;
                Button btnSetPrintlogLevelModuleSpinner = rootView.findViewById(id);
                if (btnSetPrintlogLevelModuleSpinner != null) {
                    id = R.id.btn_set_printlog_level_ok;
                    Button btnSetPrintlogLevelOk = rootView.findViewById(id);
                    if (btnSetPrintlogLevelOk != null) {
                        id = R.id.et_set_printlog_level_time;
                        EditText etSetPrintlogLevelTime = rootView.findViewById(id);
                        if (etSetPrintlogLevelTime != null) {
                            id = R.id.lv_level_print_level;
                            ListView lvLevelPrintLevel = rootView.findViewById(id);
                            if (lvLevelPrintLevel != null) {
                                id = R.id.lv_print_level_module;
                                ListView lvPrintLevelModule = rootView.findViewById(id);
                                if (lvPrintLevelModule != null) {
                                    id = R.id.print_dialog_view;
                                    LinearLayout printDialogView = rootView.findViewById(id);
                                    if (printDialogView != null) {
                                        id = R.id.textView1;
                                        TextView textView1 = rootView.findViewById(id);
                                        if (textView1 != null) {
                                            id = R.id.textView35;
                                            TextView textView35 = rootView.findViewById(id);
                                            if (textView35 != null) {
                                                id = R.id.textView42;
                                                TextView textView42 = rootView.findViewById(id);
                                                if (textView42 != null) {
                                                    id = R.id.textView44;
                                                    TextView textView44 = rootView.findViewById(id);
                                                    if (textView44 != null) {
                                                        id = R.id.textView45;
                                                        TextView textView45 = rootView.findViewById(id);
                                                        if (textView45 != null) {
                                                            id = R.id.tv_p5_door_title;
                                                            TextView tvP5DoorTitle = rootView.findViewById(id);
                                                            if (tvP5DoorTitle != null) {
                                                                // The cast throws ClassCastException if the view
                                                                // passed in is not a CustomScrollView, even when all
                                                                // 13 children were found.
                                                                return new FragmentPrintlogLevelSetBinding(
                                                                        (CustomScrollView) rootView, btnSetPrintlogLevelLevelSpinner,
                                                                        btnSetPrintlogLevelModuleSpinner, btnSetPrintlogLevelOk,
                                                                        etSetPrintlogLevelTime, lvLevelPrintLevel,
                                                                        lvPrintLevelModule, printDialogView, textView1,
                                                                        textView35, textView42, textView44, textView45,
                                                                        tvP5DoorTitle);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName produces package:type/entry text for the failed ID, and throws
        // Resources.NotFoundException for an ID absent from the resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
