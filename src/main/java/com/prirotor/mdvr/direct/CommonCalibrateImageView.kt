/*
 * Image view that hands calibration drawing and touch handling to a pluggable
 * BaseCalibrationManager. It stretches the manager's bitmap over the whole view, lets the manager
 * draw on top, and forwards every touch event to it.
 */
package com.prirotor.mdvr.direct

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet
import android.view.MotionEvent

class CommonCalibrateImageView : AppCompatImageView {
    constructor(context: Context, attributeSet: AttributeSet?, defstyleAttr: Int) : super(
        context,
        attributeSet,
        defstyleAttr
    )

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    /**
     * Assigning a non-null manager also calls its initPaint, so the manager is prepared as soon as
     * it is attached.
     */
    var manager: BaseCalibrationManager? = null
        set(value) {
            field = value
            value?.initPaint()
        }
    private var bitmapPaint = Paint()
    private var rectF: RectF? = null

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (manager?.drawBitmap != null) {
            // The target rectangle is built once, from the measured size at the first draw that
            // has a bitmap, and reused on every later draw.
            if (null == rectF) {
                rectF = RectF(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
            }
            canvas!!.drawBitmap(manager?.drawBitmap!!, null, rectF!!, bitmapPaint)
        }

        manager?.onDraw(canvas)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        manager?.onTouch(event)
        // Returning true for every event keeps the view receiving the rest of each gesture, even
        // when no manager is set.
        return true
    }

}
