// Stand-in for com.google.zxing.client.android.ViewfinderView (the barcode-scanner app's view, not
// served by a registry): a plain view, so the capture layout can inflate it.
package com.google.zxing.client.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderView extends View {

    public ViewfinderView(Context context) {
        super(context);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
