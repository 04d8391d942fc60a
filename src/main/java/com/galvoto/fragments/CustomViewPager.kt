package com.galvoto.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * The tabs screen's pager; its swiping can be turned off while the tab bar is hidden.
 */
class CustomViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    private var isScrollDisabled = false

    fun disableVerticalScroll(disable: Boolean) {
        isScrollDisabled = disable
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = !isScrollDisabled && super.onInterceptTouchEvent(ev)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean = !isScrollDisabled && super.onTouchEvent(ev)
}
