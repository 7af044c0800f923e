/*
 * Helper that builds a touchable PopupWindow from a layout resource at a given size, which closes
 * when touched outside. It keeps the popup and its inflated view in public fields so callers can
 * find child views and show the popup themselves.
 */
package com.prirotor.mdvr.direct.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

public class CustomPopuWindow {

    public  PopupWindow mPopupWindow;
    public  View mCustomView;

    /**
     * Each call replaces both public fields with a new view and a new popup; earlier popups are
     * not kept here.
     */
    public PopupWindow customPopuWindow(Context mContext,int width,int height,int layId){
        //自定义显示视图
        mCustomView = LayoutInflater.from(mContext).inflate(layId,null);
        //创建PopuWindow对象
        mPopupWindow = new PopupWindow(mContext);
        //给popuwindow设置视图
        mPopupWindow.setContentView(mCustomView);
        //设置宽度和高度
        mPopupWindow.setWidth(width);
        // width and height go straight to the popup, so pixel sizes or LayoutParams constants such
        // as WRAP_CONTENT can be passed.
        mPopupWindow.setHeight(height);
        //设置popuWindow触摸可点
        mPopupWindow.setTouchable(true);
        //设置popuWindow点击外部消失
        mPopupWindow.setOutsideTouchable(true);
        //设置背景透明
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(),(Bitmap) null));
        // Returns the same object stored in mPopupWindow; it is not shown yet.
        return mPopupWindow;
    }

}
