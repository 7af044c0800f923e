/*
 * Popup that inflates the add_popup_dialog layout with wrap-content width, a height tied to the
 * screen height, a transparent background and the AnimationPreview animation. showPopupWindow
 * toggles it: it shows the popup at the bottom of the anchor's window if hidden, and dismisses it
 * if already showing.
 */
package com.prirotor.mdvr.direct.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.prirotor.mdvr.direct.R;

public class AddPopWindow extends PopupWindow {

    private View conentView;

    public AddPopWindow(final Activity context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.add_popup_dialog, null);
        // Screen height sets the popup height to h/1.5 below, truncated to int: a 1920 px display
        // gives a 1280 px popup.
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();

        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高
        this.setHeight((int)(h/1.5));
        // 刷新状态
        this.update();

        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // resId定义的style 用来控制动画
        this.setAnimationStyle(R.style.AnimationPreview);


    }

    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View parent) {

        // Gravity.BOTTOM makes the y offset count upward from the window's bottom edge, so the
        // popup sits above it by the anchor's height plus 20 px.
        if (!this.isShowing()) {
            // 在底部显示popupwindow
            this.showAtLocation(parent, Gravity.BOTTOM, 0,parent.getHeight() + 20);
        } else {
            // A second call while showing closes the popup, so one button can both open and close
            // it.
            this.dismiss();
        }
    }
}
