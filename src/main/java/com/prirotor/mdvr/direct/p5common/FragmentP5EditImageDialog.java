/*
 * Shows a bitmap in a full-dialog P5EditImageView so the user can draw a count rectangle and a
 * detect rectangle, and hands the result back through OnDismissListener when the dialog closes.
 * newInstance packs every input into the arguments Bundle, and onCreate copies them into fields.
 * onCreateDialog builds the view, and onResume pushes the saved rectangles into it once the window
 * is up. onDismiss reads the rectangles and view size back out of the same view. The edit listener
 * is read in onCreateDialog, so setOnEditListener only takes effect if called before the dialog is
 * created.
 */
package com.prirotor.mdvr.direct.p5common;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;

import com.symetia.ibase.LogManager;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.listener.OnEditListener;

import java.util.Objects;

/**
 * Describe: 编辑图片的Dialog
 */
public class FragmentP5EditImageDialog extends DialogFragment {
    private static final String TAG = "FragmentP5EditImageDialog";
    private Bitmap mBmtmap;
    private P5EditImageView mP5EditImageView;

    public static FragmentP5EditImageDialog newInstance(Bitmap bm, P5RectangleEntity mCountEntity,
                                                        P5RectangleEntity mDetectEntity, boolean isShowSqure,
                                                        int width, int height, boolean isCenter) {
        // Everything goes through the arguments Bundle, so the values are reread in onCreate;
        // width and height are later passed unchanged to setDrawData.
        FragmentP5EditImageDialog mFragment = new FragmentP5EditImageDialog();
        Bundle args = new Bundle();
        args.putParcelable("bitmap", bm);
        args.putSerializable("countEntity", mCountEntity);
        args.putSerializable("detectEntity", mDetectEntity);
        args.putBoolean("isShowSqure", isShowSqure);
        args.putInt("width", width);
        args.putInt("height", height);
        args.putBoolean("isCenter", isCenter);
        mFragment.setArguments(args);
        return mFragment;
    }

    private P5RectangleEntity mCountEntity;
    private P5RectangleEntity mDetectEntity;
    private boolean isShowSqure;
    private int height;
    private int width;
    private boolean isCenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default: a null bitmap and entities, false flags
        // and 0 for width and height.
        if (getArguments() == null) return;
        mBmtmap = getArguments().getParcelable("bitmap");
        mCountEntity = (P5RectangleEntity) getArguments().getSerializable("countEntity");
        mDetectEntity = (P5RectangleEntity) getArguments().getSerializable("detectEntity");
        isShowSqure = getArguments().getBoolean("isShowSqure");
        width = getArguments().getInt("width");
        height = getArguments().getInt("height");
        isCenter = getArguments().getBoolean("isCenter");
        LogManager.d(TAG, " mBmtmap = " + mBmtmap + " , mCountEntity = " + mCountEntity + " , mDetectEntity = " + mDetectEntity + " , width = " + width + " , height = " + height);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(Objects.requireNonNull(getActivity()), R.style.DateTimeDialogStyle);
        View view = getActivity().getLayoutInflater().inflate(R.layout.p5_fragment_edit_image, null);
        mP5EditImageView = view.findViewById(R.id.p5_dialog_image_content);
        mP5EditImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        mP5EditImageView.setImageBitmap(mBmtmap);
        // The listener is captured here, so a later setOnEditListener call does not reach the view
        // of an already-built dialog.
        mP5EditImageView.setOnEditListener(onEditListener);
        mP5EditImageView.setSave(false);
        mP5EditImageView.setCenter(isCenter);
        Animation roundRotate = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_round_rotate);
        roundRotate.setInterpolator(new LinearInterpolator());
        Button btn_draw_save = view.findViewById(R.id.btn_draw_save);
        // Save sets the paint status to true and closes only if the view then reports a completed
        // drawing; otherwise the dialog stays open for more drawing.
        btn_draw_save.setOnClickListener(v -> {
            mP5EditImageView.setCountPaintMapStatus(true);
            if (mP5EditImageView.isDrawCompleted()) dismiss();
        });
        Button btn_draw_redraw = view.findViewById(R.id.btn_draw_redraw);
        // Redraw passes false to the same call that Save uses with true.
        btn_draw_redraw.setOnClickListener(v -> mP5EditImageView.setCountPaintMapStatus(false));
        dialog.setContentView(view);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Two nested posts defer setDrawData until after the dialog's decor view has handled its
        // own queued work, plus one more turn of the main message queue. Without them the view
        // could get its draw data before it has been laid out. The Handler is created on the main
        // thread, because onResume runs there.
        Objects.requireNonNull(getDialog().getWindow()).getDecorView().post(() -> {
            new Handler().post(() -> {
                mP5EditImageView.setDrawData(mCountEntity, mDetectEntity, isShowSqure, width, height);
                // The prompt text is shown only while no drawing is complete, so a dialog reopened
                // with finished rectangles shows no hint.
                if (!mP5EditImageView.isDrawCompleted()) mP5EditImageView.setShowText(true, getString(R.string.p3_draw_count_area));
                mP5EditImageView.postInvalidate();
            });
        });
    }

    private OnEditListener onEditListener;

    public void setOnEditListener(OnEditListener listener) {
        onEditListener = listener;
    }

    private OnDismissListener onDismissListener;

    public void setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // With no dismiss listener nothing is reported, and the drawn rectangles are lost.
        if (onDismissListener == null) return;
        // An unfinished drawing is reported as two new, empty entities with the flag false, so
        // partial rectangles never reach the listener. The view's current width and height are
        // still passed.
        if (!mP5EditImageView.isDrawCompleted()) {
            onDismissListener.onDismiss(new P5RectangleEntity(), new P5RectangleEntity(), mP5EditImageView.isDrawCompleted(), mP5EditImageView.getViewWidth(), mP5EditImageView.getViewHeight());
            return;
        }
        onDismissListener.onDismiss(mP5EditImageView.getCountRectangle(), mP5EditImageView.getDetectRectangle(), mP5EditImageView.isDrawCompleted(), mP5EditImageView.getViewWidth(), mP5EditImageView.getViewHeight());
    }

    /**
     * Receives both rectangles, whether drawing finished, and the edit view's width and height at
     * dismiss time.
     */
    public interface OnDismissListener {
        void onDismiss(P5RectangleEntity mCountEntity, P5RectangleEntity mDetectEntity, boolean isDrawCompleted, int width, int height);
    }
}
