/*
 * Shows a bitmap in a dialog, where P2EditImageView draws a box and a line from the coordinates
 * given to newInstance. Holding the up or down button keeps moving the line, and a rotating button
 * switches an inside/outside direction flag. Values travel through the arguments Bundle into
 * fields in onCreate. onCreateDialog builds the view and hands it those values, and onResume hands
 * them over again after queued main-thread work. On dismissal any repeating timer is stopped, and
 * the view's current paddings, line offset, box flag, size and the direction go to the
 * OnDismissListener.
 */
package com.prirotor.mdvr.direct.p2common;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.listener.OnEditListener;
import com.prirotor.mdvr.direct.util.SharedPreferencesUtil;
import com.prirotor.mdvr.direct.util.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 系统编辑图片 对话框
 **/

public class FragmentP2EditImageDialog extends DialogFragment implements View.OnClickListener,View.OnTouchListener{

    private static final String TAG = "FragmentP2EditImageDialog";

    private OnEditListener onEditListener;
    private OnDismissListener onDismissListener;
    /**
     * Static, so every instance of this dialog shares one bitmap slot; onCreate overwrites it from
     * the arguments and onCreateDialog hands it to the edit view.
     */
    private static Bitmap mBmtmap;

    private float x1,y1,x2,y2;//点x,y坐标
    private boolean isShowSqure;//是否显示框
    private boolean isCenter;
    private int width;//视频宽
    private int height;//视频高

    private P2EditImageView mP2EditImageView;
    /**
     * Vertical position for the line, passed to setDrawData together with the box corners and the
     * video size.
     */
    private float lineY;

    /**
     * Created on each ACTION_DOWN on a line button, and canceled on release or when the dialog is
     * dismissed.
     */
    private Timer timer;
    /**
     * Rotation played on the direction button each time it is tapped; loaded in onCreateDialog.
     */
    private Animation circle_anim;
    ImageView mDirImageBtn;
    TextView mDirup, mDirDown;
    int mDir = 1;//1:车内      0:车外

    /**
     * 创建一个新实例返回。
     * @return FragmentP2EditImageDialog
     */
    public static FragmentP2EditImageDialog newInstance(Bitmap bitmap, float x1, float y1, float x2, float y2, float lineY, boolean isShowSqure, int width, int height,int mDir, boolean isSave, boolean isCenter){
        // Every value goes into the arguments Bundle rather than straight into fields, so the
        // framework can hand it back through getArguments when it recreates the fragment.
        FragmentP2EditImageDialog p2EditImageDialog = new FragmentP2EditImageDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bitmap", bitmap);
        bundle.putFloat("x1", x1);
        bundle.putFloat("x2", x2);
        bundle.putFloat("y1", y1);
        bundle.putFloat("y2", y2);
        bundle.putFloat("lineY", lineY);
        bundle.putBoolean("isShowSqure", isShowSqure);
        bundle.putInt("width", width);
        bundle.putInt("height", height);
        bundle.putInt("dir", mDir);
        bundle.putBoolean("isSave", isSave);
        bundle.putBoolean("isCenter", isCenter);
        p2EditImageDialog.setArguments(bundle);
        return p2EditImageDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its Java default, except mDir, which stays at its
        // initial 1.
        if(getArguments()!=null){
            mBmtmap = getArguments().getParcelable("bitmap");
            x1 = getArguments().getFloat("x1");
            y1 = getArguments().getFloat("y1");
            x2 = getArguments().getFloat("x2");
            y2 = getArguments().getFloat("y2");
            lineY = getArguments().getFloat("lineY");
            isShowSqure = getArguments().getBoolean("isShowSqure");
            width = getArguments().getInt("width");
            height = getArguments().getInt("height");
            mDir = getArguments().getInt("dir");
            isCenter = getArguments().getBoolean("isCenter");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns the superclass result; all of the dialog's content is built in onCreateDialog
        // instead.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState){
        // One-time notice: when the long-click flag is set, a toast is shown and the flag is
        // cleared, so later dialogs skip it.
        if(SharedPreferencesUtil.getInstance(getActivity()).getLongClickStatus()){
            ToastUtils.getInstance().showToast(getActivity(),getActivity().getResources().getString(R.string.p2_long_click_notice));
            SharedPreferencesUtil.getInstance(getActivity()).setLongClickStatus(false);
        }
        final Dialog dialog = new Dialog(getActivity(),R.style.DateTimeDialogStyle);
        View view = getActivity().getLayoutInflater().inflate(R.layout.p2_fragment_edit_image,null);
        mP2EditImageView = (P2EditImageView) view.findViewById(R.id.p2_dialog_image_content);
        ImageView mLineUp = (ImageView) view.findViewById(R.id.lineup);
        ImageView mLineDown = (ImageView) view.findViewById(R.id.linedown);

        // FIT_XY stretches the bitmap to the view's bounds without keeping its aspect ratio.
        mP2EditImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        mP2EditImageView.setImageBitmap(mBmtmap);
        // The listener is copied into the view at this point, so setOnEditListener has to be
        // called before the dialog is created for it to take effect.
        mP2EditImageView.setOnEditListener(onEditListener);
        mP2EditImageView.setSave(false);
        mP2EditImageView.isShowLine = true;
        mP2EditImageView.setCenter(isCenter);
        mP2EditImageView.isHasSqure = true;

        mDirImageBtn = (ImageView) view.findViewById(R.id.inoroutside);
        mDirup = (TextView) view.findViewById(R.id.diaoloag_dirup);
        mDirDown = (TextView) view.findViewById(R.id.diaoloag_dirdown);
        // Labels and arrow start from the direction read in onCreate.
        setDirImage(mDir);
        circle_anim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_round_rotate);
        circle_anim.setInterpolator(new LinearInterpolator());

        mDirImageBtn.setOnClickListener(arg0 -> {
            // Flips 1 to 0 or 0 to 1 at once; the labels and arrow only follow when the rotation
            // ends.
            mDir = mDir == 1? 0 : 1;
            if(null!=circle_anim){
                mDirImageBtn.startAnimation(circle_anim);
            }
            circle_anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Blocking clicks while the arrow spins allows only one toggle per animation.
                    mDirImageBtn.setClickable(false);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Same mapping as setDirImage: 1 puts the outside label on top and uses the
                    // first yellow arrow, and 0 swaps them.
                    if(mDir == 1){
                        //车内
                        mDirup.setText(R.string.outside_the_car);
                        mDirDown.setText(R.string.inside_the_car);
                        mDirImageBtn.setImageResource(R.drawable.p2arrow_yellow);
                    }else {
                        //车外
                        mDirup.setText(R.string.inside_the_car);
                        mDirDown.setText(R.string.outside_the_car);
                        mDirImageBtn.setImageResource(R.drawable.p2arrow_yellow2);
                    }
                    mDirImageBtn.setClickable(true);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        });

        Log.e("dev","x1="+x1+",y1="+y1+",x2="+x2+",y2="+y2+",liny="+lineY+",isShowSqure="+isShowSqure);
        // First push of the stored geometry into the view; onResume repeats it.
        mP2EditImageView.setDrawData(x1,y1,x2,y2, lineY, isShowSqure, width,height);
        mP2EditImageView.postInvalidate();

        // Only touch listeners are attached here, so holding a button moves the line through
        // onTouch.
        mLineUp.setOnTouchListener(this);
        mLineDown.setOnTouchListener(this);

        dialog.setContentView(view);
        return dialog;
    }

    @Override
    public void onResume(){
        super.onResume();
        // The two nested posts queue setDrawData behind work that is already waiting on the main
        // thread when the dialog is shown, such as its layout, so the view gets the geometry again
        // after that work.
        final View decorView = getDialog().getWindow().getDecorView();
        decorView.post(() -> new Handler().post(() -> {
            mP2EditImageView.setDrawData(x1,y1,x2,y2, lineY, isShowSqure, width,height);
            mP2EditImageView.postInvalidate();
        }));
    }

    public void setOnEditListener(OnEditListener onEditListener){
        this.onEditListener = onEditListener;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException{
        return super.clone();
    }

    /**
     * Sets the two labels and the arrow for a direction: 1 puts the outside-the-car text on top,
     * the inside text below and the first yellow arrow; any other value swaps the labels and uses
     * the second arrow. It needs the views found in onCreateDialog.
     */
    public void setDirImage(int mDir){
         if(mDir == 1){
            mDirup.setText(R.string.outside_the_car);
            mDirDown.setText(R.string.inside_the_car);
            mDirImageBtn.setImageResource(R.drawable.p2arrow_yellow);
        }else {
            mDirup.setText(R.string.inside_the_car);
            mDirDown.setText(R.string.outside_the_car);
            mDirImageBtn.setImageResource(R.drawable.p2arrow_yellow2);
        }
    }

    public interface OnDismissListener {
        /**
         * Called when a dialog is dismissed
         *
         * @param xPaddingLeft padding left
         * @param yPaddingTop padding top
         * @param xPaddingRight padding right
         * @param yPaddingBottom padding bottom
         * @param linePaddingTop padding line top
         * @param isHasSqure  has Squre
         * @param viewWidth view width
         * @param viewHeight view height
         * @param dir direction
         */
        void onDismiss(float xPaddingLeft, float yPaddingTop, float xPaddingRight, float yPaddingBottom,
                       float linePaddingTop, boolean isHasSqure, int viewWidth, int viewHeight,int dir);
    }

    public void setOnDismissListener(OnDismissListener onDismissListener){
        this.onDismissListener = onDismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog){
        // Stops a repeating line move that is still running, for example when the dialog closes
        // while a button is held.
        if (timer != null) {
            timer.cancel();
        }
        if (onDismissListener != null) {
            // Values are read back from the edit view rather than from this class's fields, so
            // they reflect the user's edits; mDir carries the last toggled direction.
            onDismissListener.onDismiss(mP2EditImageView.getXpaddingLeft(), mP2EditImageView.getYpaddingTop(),
                    mP2EditImageView.getXpaddingRight(),mP2EditImageView.getYpaddingBottom(),mP2EditImageView.getLinePaddingTop(),
                    mP2EditImageView.isHasSqure(),mP2EditImageView.getViewWidth(),mP2EditImageView.getViewHeight(),mDir);
        }
        super.onDismiss(dialog);
    }

    public void setImageviewData(float x1,float y1,float x2,float y2,float lineY,
                                            boolean isShowSqure,int width,int height){
        // Only the view is updated; the fields that onResume passes to setDrawData keep their
        // earlier values.
        mP2EditImageView.setDrawData(x1,y1,x2,y2,lineY,isShowSqure,width,height);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Single-tap counterpart to onTouch: the down button sends 1 to moveLine and the up button
        // sends 0.
        switch (v.getId()) {
            case R.id.linedown:
                mP2EditImageView.moveLine(1);
                break;
            case R.id.lineup:
                mP2EditImageView.moveLine(0);
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.linedown:
                // A press starts a Timer that calls moveLine(1) at once and then every 100 ms on
                // the Timer's own thread, until release, cancel or dismissal.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    timer = new Timer();
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            mP2EditImageView.moveLine(1);
                        }
                    };
                    timer.schedule(task, 0, 100);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Release or cancel ends the repeat started by the matching ACTION_DOWN.
                    timer.cancel();
                }
                break;
            case R.id.lineup:
                // Mirrors the down button with moveLine(0).
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    timer = new Timer();
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            mP2EditImageView.moveLine(0);
                        }
                    };
                    timer.schedule(task,0,100);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    timer.cancel();
                }
                break;
        }
        // Returning true consumes the event, which lets this listener receive the later ACTION_UP
        // or ACTION_CANCEL of the same gesture.
        return true;
    }
}
