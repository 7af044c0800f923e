/*
 * Connects the fragment's layout to its code: the grid and no-pictures text are looked up by id
 * and stored in the fragment's fields, and the return button's debounced click calls onPre. unbind
 * undoes this once, clearing the fields and the listener.
 */
package com.prirotor.mdvr.direct.maintenance;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class FragmentChannelCaptureThumbnails_ViewBinding implements Unbinder {
    private FragmentChannelCaptureThumbnails target;

    /**
     * Kept so that unbind can remove the click listener from the return button.
     */
    private View view2131230950;

    public FragmentChannelCaptureThumbnails_ViewBinding(final FragmentChannelCaptureThumbnails target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type.
        target.mGridView = Utils.findRequiredViewAsType(source, R.id.gv_thumbnails, "field 'mGridView'", GridView.class);
        target.mNoPictureTextView = Utils.findRequiredViewAsType(source, R.id.tv_operations_no_pictures, "field 'mNoPictureTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_thumbnail_return, "method 'onPre'");
        view2131230950 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPre(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FragmentChannelCaptureThumbnails target = this.target;
        // Calling unbind a second time throws, because the target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGridView = null;
        target.mNoPictureTextView = null;

        view2131230950.setOnClickListener(null);
        view2131230950 = null;
    }
}
