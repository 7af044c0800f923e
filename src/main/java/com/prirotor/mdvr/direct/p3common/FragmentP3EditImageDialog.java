/*
 * Shows a bitmap in a P3EditImageView inside a dialog so the user can draw count and detect
 * regions, and reports the result to a listener when the dialog closes. newInstance packs the
 * bitmap, two rectangles, a line position, a size, a direction and flags into arguments, and
 * onCreate unpacks them into fields. onCreateDialog builds the view and wires the save and redraw
 * buttons, and onResume hands the rectangles to the view once it is laid out. setOnEditListener
 * has to be called before onCreateDialog, because the listener is copied into the view only there.
 */
package com.prirotor.mdvr.direct.p3common;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.listener.OnEditListener;
import com.prirotor.mdvr.direct.util.SharedPreferencesUtil;

import java.util.Timer;

public class FragmentP3EditImageDialog extends DialogFragment {
    /**
     * Static, so one bitmap is shared by all instances; each onCreate with arguments overwrites
     * it.
     */
    private static Bitmap mBmtmap;
    private static final String TAG ="FragmentP3EditImageDialog";
    private P3EditImageView mP3EditImageView;
    private OnEditListener onEditListener;
    private boolean isShowSqure;
    private RectangleEntity mDetectEntity;
    private RectangleEntity mCountEntity;
    private float lineY;
    private int width;
    private int height;
    /**
     * Starts at 1 and is overwritten in onCreate; getInt gives 0 if the key is absent.
     */
    private int mDir = 1;
    private boolean isCenter;
    private Timer timer;

    public static FragmentP3EditImageDialog newInstance(Bitmap bm,
                                                        RectangleEntity countEntity,
                                                        RectangleEntity detectEntity,
                                                        float y, boolean isShowSqure,
                                                        int width, int height,
                                                        int dir, boolean isSave, boolean isCenter) {
        FragmentP3EditImageDialog fragmentP3EditImageDialog = new FragmentP3EditImageDialog();
        Bundle bundle = new Bundle();
        // Keys must match those read in onCreate; 'isSave' is read only in onCreateDialog and
        // never stored in a field.
        bundle.putParcelable("bitmap", bm);
        bundle.putSerializable("countEntity", countEntity);
        bundle.putSerializable("detectEntity", detectEntity);
        bundle.putFloat("lineY", y);
        bundle.putBoolean("isShowSqure", isShowSqure);
        bundle.putInt("width", width);
        bundle.putInt("height", height);
        bundle.putInt("dir", dir);
        bundle.putBoolean("isSave", isSave);
        bundle.putBoolean("isCenter", isCenter);
        fragmentP3EditImageDialog.setArguments(bundle);
        return fragmentP3EditImageDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the fields keep their defaults, so mDir stays 1 and the flags stay
        // false.
        if (getArguments() == null) {
            return;
        }
        mBmtmap = getArguments().getParcelable("bitmap");
        mCountEntity = (RectangleEntity) getArguments().getSerializable("countEntity");
        mDetectEntity = (RectangleEntity) getArguments().getSerializable("detectEntity");
        lineY = getArguments().getFloat("lineY");
        isShowSqure = getArguments().getBoolean("isShowSqure");
        width = getArguments().getInt("width");
        height = getArguments().getInt("height");
        mDir = getArguments().getInt("dir");
        isCenter = getArguments().getBoolean("isCenter");
    }

    private float x1;
    private float x2;
    private float y1;
    private float y2;
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Clears a stored long-click flag whenever the dialog is built; it is written only when it
        // is currently set.
        if (SharedPreferencesUtil.getInstance(getActivity()).getLongClickStatus()) {
            SharedPreferencesUtil.getInstance(getActivity()).setLongClickStatus(false);
        }
        final Dialog dialog = new Dialog(getActivity(), R.style.DateTimeDialogStyle);
        View view = getActivity().getLayoutInflater().inflate(R.layout.p3_fragment_edit_image, null);
        mP3EditImageView = (P3EditImageView) view.findViewById(R.id.p2_dialog_image_content);
        // FIT_XY stretches the bitmap to the view's bounds, and setImageSize passes the bitmap's
        // own pixel size separately from the view size.
        mP3EditImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        mP3EditImageView.setImageBitmap(mBmtmap);
        mP3EditImageView.setOnEditListener(onEditListener);
        mP3EditImageView.setSave(getArguments() != null && getArguments().getBoolean("isSave"));
        mP3EditImageView.setCenter(isCenter);
        mP3EditImageView.setImageSize(mBmtmap.getWidth(), mBmtmap.getHeight());
        Animation operatingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_round_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        Button saveBtn = (Button) view.findViewById(R.id.btn_draw_save);
        // Save passes true to setCountPaintMapStatus and closes the dialog only if the view then
        // reports the drawing complete; otherwise the dialog stays open.
        saveBtn.setOnClickListener(v -> {
            mP3EditImageView.setCountPaintMapStatus(true);
            if (mP3EditImageView.isDrawCompleted()) {
                dismiss();
            }

        });
        Button rdrawBtn = (Button) view.findViewById(R.id.btn_draw_redraw);
        // Redraw passes false to the same setter and leaves the dialog open.
        rdrawBtn.setOnClickListener(v -> {
          mP3EditImageView.setCountPaintMapStatus(false);
        });

        Log.e("editImage", "x1=" + x1 + ",y1=" + y1 + ",x2=" + x2 + ",y2="
            + y2 + ",liny=" + lineY + ",isShowSqure=" + isShowSqure);

        dialog.setContentView(view);
        return dialog;
    }

  @Override
  public void onResume() {
    super.onResume();
    Window dialogWindow = getDialog().getWindow();
    // Wait until the dialog is laid out before handing over the drawing data
    dialogWindow.getDecorView().post(() -> new Handler().post(() -> {
      // The width and height passed here are the ones from the arguments; the view's own size is
      // read back through getViewWidth and getViewHeight on dismissal.
      mP3EditImageView.setDrawData(mCountEntity, mDetectEntity, isShowSqure, width, height);
      // While the drawing is incomplete the view shows a prompt asking for the count area.
      if (!mP3EditImageView.isDrawCompleted()) {
        mP3EditImageView.setShowText(true, getString(R.string.p3_draw_count_area));
      }
      // Schedules a redraw of the view; the Handler created in onResume runs this on the main
      // thread.
      mP3EditImageView.postInvalidate();
    }));
  }


    public void setOnEditListener(OnEditListener onEditListener) {
        this.onEditListener = onEditListener;
    }

    private OnDismissListener onDismissListener;

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Without a listener, dismissal does only the superclass work and reports nothing.
        if (onDismissListener == null) {
            return;
        }
        // An incomplete drawing is reported with two new RectangleEntity objects instead of the
        // view's rectangles; the line position, view size and direction are still passed, and the
        // completion flag is false.
        if (!mP3EditImageView.isDrawCompleted()) {
            onDismissListener.onDismiss(new RectangleEntity(),
                    new RectangleEntity(),
                    mP3EditImageView.getLinePaddingTop(),
                    mP3EditImageView.isDrawCompleted(),
                    mP3EditImageView.getViewWidth(),
                    mP3EditImageView.getViewHeight(), mDir);
            return;
        }

        onDismissListener.onDismiss(mP3EditImageView.getCountRectangle()
                , mP3EditImageView.getDetectRectangle(),
                mP3EditImageView.getLinePaddingTop(),
                mP3EditImageView.isDrawCompleted(),
                mP3EditImageView.getViewWidth(),
                mP3EditImageView.getViewHeight(), mDir);

    }

    @Override
    public void dismiss() {
        super.dismiss();

    }

    /**
     * Receives the result on dismissal; dir is the value given to newInstance, returned unchanged.
     */
    public interface OnDismissListener {
        void onDismiss(RectangleEntity countRectangle,
                       RectangleEntity detectRectangle,
                       float linePaddingTop,
                       boolean isDrawCompleted, int viewWidth, int viewHeight, int dir);
    }
}
