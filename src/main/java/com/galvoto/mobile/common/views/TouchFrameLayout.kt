package com.galvoto.mobile.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * A frame that reports one-finger drags over it (the distance moved since the last event) and the
 * lift of the finger, while its children still get every touch (zoom, tap).
 */
class TouchFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface FrameOnTouchCallbacks {
        /** The finger moved by (x, y) px since the last event, given as last position less new position. */
        fun onScrollMovie(x: Float, y: Float)

        fun onFrameTouchUp()
    }

    private var callbacks: FrameOnTouchCallbacks? = null
    private var lastX = 0f
    private var lastY = 0f

    fun setFrameOnTouch(callbacks: FrameOnTouchCallbacks?) {
        this.callbacks = callbacks
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.rawX
                lastY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> if (event.pointerCount == 1) {
                callbacks?.onScrollMovie(lastX - event.rawX, lastY - event.rawY)
                lastX = event.rawX
                lastY = event.rawY
            }
            MotionEvent.ACTION_POINTER_UP -> if (event.pointerCount == 2) {
                val remaining = 1 - event.actionIndex
                lastX = event.getX(remaining) + event.rawX - event.x
                lastY = event.getY(remaining) + event.rawY - event.y
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> callbacks?.onFrameTouchUp()
        }
        super.dispatchTouchEvent(event)
        return true
    }
}
