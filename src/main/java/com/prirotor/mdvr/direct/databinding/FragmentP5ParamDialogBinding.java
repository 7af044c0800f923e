/*
 * Binds the views of the fragment_p5_param_dialog layout to typed fields so callers can use them
 * without their own lookups. The layout is rooted at a ConstraintLayout and holds TextViews, five
 * EditTexts, a Spinner with an ImageButton, a ProgressBar, a Group, a Guideline, a LinearLayout, a
 * nested ConstraintLayout and two Buttons. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up each required child by ID in a fixed order and builds the binding
 * only if all are found. Otherwise it throws, naming the first missing ID. Callers may also call
 * bind on a tree they inflated themselves, as long as its root is a ConstraintLayout.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

/**
 * Instances exist only through bind, because the constructor is private, so every public field of
 * an instance refers to a view found in the layout and none is null. The fields are final and set
 * once. The binding holds references only, so reading a field shows whatever state that view has
 * at that moment.
 */
public final class FragmentP5ParamDialogBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; it is kept private and exposed through
     * getRoot, so callers reach the root through the ViewBinding interface.
     */
    private final ConstraintLayout rootView;

    public final ImageButton btnSpinner;

    public final LinearLayout commonBtnLayout;

    public final Button commonCancelBtn;

    public final Button commonOkBtn;

    public final TextView commonTitle;

    public final ConstraintLayout commonTitleLayout;

    public final EditText editTextDistance2DoorEdge;

    public final EditText editTextDistance2ImageCenter;

    public final EditText editTextDistance2LeftDoor;

    public final EditText editTextDistance2RightDoor;

    public final EditText editTextHeight2Ground;

    /**
     * A ConstraintLayout Group: changing its visibility also changes the visibility of each view
     * it lists in the layout XML, so one call can show or hide several views together.
     */
    public final Group group;

    /**
     * A Guideline is never drawn; it only gives other views in the ConstraintLayout a line to
     * constrain against, so moving it shifts the views attached to it.
     */
    public final Guideline guideline;

    public final ProgressBar progress;

    public final Spinner spinner;

    public final TextView text1;

    public final TextView textView18;

    public final TextView textView19;

    public final TextView textView33;

    public final TextView textView34;

    public final TextView textView36;

    public final TextView textView37;

    public final TextView textView38;

    public final TextView textView39;

    public final TextView textView40;

    public final TextView textView41;

    /**
     * Private, so only bind can create a binding, after it has checked that every argument is
     * non-null. The parameter order must match the argument order in bind's constructor call. Many
     * parameters share the type TextView or EditText, so a swap would still compile but point
     * fields at the wrong views.
     */
    private FragmentP5ParamDialogBinding(ConstraintLayout rootView, ImageButton btnSpinner,
            LinearLayout commonBtnLayout, Button commonCancelBtn, Button commonOkBtn,
            TextView commonTitle, ConstraintLayout commonTitleLayout,
            EditText editTextDistance2DoorEdge, EditText editTextDistance2ImageCenter,
            EditText editTextDistance2LeftDoor, EditText editTextDistance2RightDoor,
            EditText editTextHeight2Ground, Group group, Guideline guideline,
            ProgressBar progress, Spinner spinner, TextView text1,
            TextView textView18, TextView textView19, TextView textView33,
            TextView textView34, TextView textView36, TextView textView37,
            TextView textView38, TextView textView39, TextView textView40,
            TextView textView41) {
        this.rootView = rootView;
        this.btnSpinner = btnSpinner;
        this.commonBtnLayout = commonBtnLayout;
        this.commonCancelBtn = commonCancelBtn;
        this.commonOkBtn = commonOkBtn;
        this.commonTitle = commonTitle;
        this.commonTitleLayout = commonTitleLayout;
        this.editTextDistance2DoorEdge = editTextDistance2DoorEdge;
        this.editTextDistance2ImageCenter = editTextDistance2ImageCenter;
        this.editTextDistance2LeftDoor = editTextDistance2LeftDoor;
        this.editTextDistance2RightDoor = editTextDistance2RightDoor;
        this.editTextHeight2Ground = editTextHeight2Ground;
        this.group = group;
        this.guideline = guideline;
        this.progress = progress;
        this.spinner = spinner;
        this.text1 = text1;
        this.textView18 = textView18;
        this.textView19 = textView19;
        this.textView33 = textView33;
        this.textView34 = textView34;
        this.textView36 = textView36;
        this.textView37 = textView37;
        this.textView38 = textView38;
        this.textView39 = textView39;
        this.textView40 = textView40;
        this.textView41 = textView41;
    }

    /**
     * Returns the same root that bind received, already typed as ConstraintLayout, so callers need
     * no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the layout_width and layout_height of the layout's root
     * element are not turned into LayoutParams. Nothing is attached either, so the caller must add
     * getRoot() to a hierarchy itself.
     */
    public static FragmentP5ParamDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because it is dereferenced for addView.
     * When attachToParent is false, parent may be null and is used only by the inflater.
     */
    public static FragmentP5ParamDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false makes the inflater build LayoutParams for the root from parent
        // without adding it. Attaching is done explicitly below, so bind receives the layout's own
        // root rather than the parent that inflate returns when it attaches by itself.
        View root = inflater.inflate(R.layout.fragment_p5_param_dialog, parent, false);
        // addView appends root as the last child of parent, keeping the LayoutParams the inflater
        // created from parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up all 26 child views by ID, each lookup nested inside the success of the one before,
     * so the constructor is reached only when every lookup returned a view. The variable id holds
     * the ID of the lookup in progress. When a lookup returns null, control falls out of the
     * nested blocks with id still set, and the code after the block uses it to build the error.
     * rootView must be a ConstraintLayout, or the cast in the constructor call throws
     * ClassCastException after all lookups pass.
     */
    public static FragmentP5ParamDialogBinding bind(View rootView) {
        int id;
        // The label only names the block; nothing breaks to it. Control leaves by falling through
        // the closing braces when a check fails.
        missingId: {
            // findViewById searches rootView and its descendants, so an ID carried by rootView
            // itself would also match.
            id = R.id.btn_spinner;
            ImageButton btnSpinner = rootView.findViewById(id);
            if (btnSpinner != null) {
                id = R.id.common_btn_layout;
                LinearLayout commonBtnLayout = rootView.findViewById(id);
                if (commonBtnLayout != null) {
                    // This ID and the OK button ID below are read from the R class of the
                    // com.dx.mdvr.direct package, not from this package's R like the others. The
                    // lookup succeeds only if that constant equals the ID the inflated layout
                    // gives the view.
                    id = com.dx.mdvr.direct.R.id.common_cancel_btn;
                    Button commonCancelBtn = rootView.findViewById(id);
                    if (commonCancelBtn != null) {
                        id = com.dx.mdvr.direct.R.id.common_ok_btn;
                        Button commonOkBtn = rootView.findViewById(id);
                        if (commonOkBtn != null) {
                            id = R.id.common_title;
                            TextView commonTitle = rootView.findViewById(id);
                            if (commonTitle != null) {
                                id = R.id.common_title_layout;
                                ConstraintLayout commonTitleLayout = rootView.findViewById(id);
                                if (commonTitleLayout != null) {
                                    id = R.id.editText_distance_2_door_edge;
                                    EditText editTextDistance2DoorEdge = rootView.findViewById(id);
                                    if (editTextDistance2DoorEdge != null) {
                                        id = R.id.editText_distance_2_image_center;
                                        EditText editTextDistance2ImageCenter = rootView.findViewById(id);
                                        if (editTextDistance2ImageCenter != null) {
                                            id = R.id.editText_distance_2_left_door;
                                            EditText editTextDistance2LeftDoor = rootView.findViewById(id);
                                            if (editTextDistance2LeftDoor != null) {
                                                id = R.id.editText_distance_2_right_door;
                                                EditText editTextDistance2RightDoor = rootView.findViewById(id);
                                                if (editTextDistance2RightDoor != null) {
                                                    // Example: if the layout lacks
                                                    // editText_height_2_ground, the first ten lookups
                                                    // succeed, id is set to
                                                    // R.id.editText_height_2_ground and findViewById
                                                    // returns null. Every enclosing block then closes
                                                    // without reaching the constructor, and the
                                                    // exception names this ID.
                                                    id = R.id.editText_height_2_ground;
                                                    EditText editTextHeight2Ground = rootView.findViewById(id);
                                                    if (editTextHeight2Ground != null) {
                                                        // group and guideline are required like the other
                                                        // views, so a layout without either one fails bind
                                                        // even if no caller uses them.
                                                        id = R.id.group;
                                                        Group group = rootView.findViewById(id);
                                                        if (group != null) {
                                                            id = R.id.guideline;
                                                            Guideline guideline = rootView.findViewById(id);
                                                            if (guideline != null) {
                                                                id = R.id.progress;
                                                                ProgressBar progress = rootView.findViewById(id);
                                                                if (progress != null) {
                                                                    id = R.id.spinner;
                                                                    Spinner spinner = rootView.findViewById(id);
                                                                    if (spinner != null) {
                                                                        id = R.id.text_1;
                                                                        TextView text1 = rootView.findViewById(id);
                                                                        if (text1 != null) {
                                                                            // The lookup order decides which ID is reported when
                                                                            // several views are missing: only the first missing
                                                                            // one in this sequence appears in the message, and
                                                                            // later views are never looked up.
                                                                            id = R.id.textView18;
                                                                            TextView textView18 = rootView.findViewById(id);
                                                                            if (textView18 != null) {
                                                                                id = R.id.textView19;
                                                                                TextView textView19 = rootView.findViewById(id);
                                                                                if (textView19 != null) {
                                                                                    id = R.id.textView33;
                                                                                    TextView textView33 = rootView.findViewById(id);
                                                                                    if (textView33 != null) {
                                                                                        id = R.id.textView34;
                                                                                        TextView textView34 = rootView.findViewById(id);
                                                                                        if (textView34 != null) {
                                                                                            id = R.id.textView36;
                                                                                            TextView textView36 = rootView.findViewById(id);
                                                                                            if (textView36 != null) {
                                                                                                id = R.id.textView37;
                                                                                                TextView textView37 = rootView.findViewById(id);
                                                                                                if (textView37 != null) {
                                                                                                id = R.id.textView38;
                                                                                                TextView textView38 = rootView.findViewById(id);
                                                                                                if (textView38 != null) {
                                                                                                id = R.id.textView39;
                                                                                                TextView textView39 = rootView.findViewById(id);
                                                                                                if (textView39 != null) {
                                                                                                id = R.id.textView40;
                                                                                                TextView textView40 = rootView.findViewById(id);
                                                                                                if (textView40 != null) {
                                                                                                id = R.id.textView41;
                                                                                                TextView textView41 = rootView.findViewById(id);
                                                                                                if (textView41 != null) {
                                                                                                    // Reached only when all 26 lookups succeeded; the
                                                                                                    // arguments follow the constructor's parameter
                                                                                                    // order.
                                                                                                    return new FragmentP5ParamDialogBinding((ConstraintLayout) rootView,
                                                                                                            btnSpinner, commonBtnLayout, commonCancelBtn, commonOkBtn,
                                                                                                            commonTitle, commonTitleLayout, editTextDistance2DoorEdge,
                                                                                                            editTextDistance2ImageCenter, editTextDistance2LeftDoor,
                                                                                                            editTextDistance2RightDoor, editTextHeight2Ground, group,
                                                                                                            guideline, progress, spinner, text1, textView18, textView19,
                                                                                                            textView33, textView34, textView36, textView37,
                                                                                                            textView38, textView39, textView40, textView41);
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
        // Runs only when some lookup returned null, with id holding that lookup's ID.
        // getResourceName turns it into package:type/entry text, or throws
        // Resources.NotFoundException if the ID is not in the app's resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the mismatch between code and layout at bind time, as a NullPointerException
        // whose message carries the missing view's resource name, rather than later when a field
        // is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
