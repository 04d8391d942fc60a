/*
 * Draws a horizontal bar from image segments placed in proportion to a total set through setSize,
 * picking rounded end shapes by where each segment touches that range. setSegments clears the old
 * images and registers a global layout listener. onGlobalLayout waits for a measured root width
 * and then runs drawSegments once. lastStart and lastEnd carry the previously drawn range between
 * iterations.
 */
package com.galvoto.views.components.figma

import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.models.interfaces.SegmentedBarData
import com.galvoto.views.R
import com.galvoto.views.databinding.ViewSegmentedBarBinding

class SegmentedBarView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : RelativeLayout(context, attributeSet),
    ViewTreeObserver.OnGlobalLayoutListener {

    private val binding = ViewSegmentedBarBinding.inflate(context.layoutInflater, this, true)
    /**
     * This is the total that segment starts and ends are measured against, and it stays -1 until
     * setSize is called.
     */
    private var size = -1
    private var segments: List<SegmentedBarData> = emptyList()
    private var lastStart = 0
    private var lastEnd = 0
    private var isDrawn = false

    fun setSize(newSize: Int) {
        size = newSize
    }

    fun setSegments(newSegments: List<SegmentedBarData>) {
        segments = newSegments
        isDrawn = false
        lastStart = 0
        lastEnd = 0
        binding.segmentedBarContainer.removeAllViews()
        // Segments are drawn once the layout has a measured width
        rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        rootView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    private fun drawSegments() {
        isDrawn = true
        if (size == 0) return
        segments.forEach { segment ->
            if (segment.start >= lastStart && segment.end <= lastEnd) return@forEach
            lastStart = segment.start
            lastEnd = segment.end
            val segmentImageView = ImageView(context)
            segmentImageView.setImageDrawable(getDrawable(segment))
            val params = LayoutParams(getWidth(segment), LayoutParams.MATCH_PARENT)
            params.addRule(ALIGN_PARENT_LEFT)
            params.leftMargin = getLeftMargin(segment)
            segmentImageView.layoutParams = params
            binding.segmentedBarContainer.addView(segmentImageView)
        }
        binding.segmentedBarContainer.refreshDrawableState()
    }

    /**
     * With size 10 and a 300px container, a segment 2..5 gets a left margin of 2*300/10 = 60px
     * and, from getWidth, a width of 3*300/10 = 90px.
     */
    private fun getLeftMargin(data: SegmentedBarData) = data.start.times(binding.segmentedBarContainer.measuredWidth).toDouble().div(size).toInt()

    private fun getWidth(data: SegmentedBarData) = (data.end - data.start).times(binding.segmentedBarContainer.measuredWidth).toDouble().div(size).toInt()

    private fun getDrawable(data: SegmentedBarData) =
        when {
            // With size 10, 0..10 uses the full shape, 0..4 the start shape, 7..10 the end shape
            // and 3..6 the middle shape.
            data.start == 0 && data.end == size -> R.drawable.bg_segment_full.idToDrawable(context)
            data.start == 0 -> R.drawable.bg_segment_start.idToDrawable(context)
            data.end >= size -> R.drawable.bg_segment_end.idToDrawable(context)
            else -> R.drawable.bg_segment_middle.idToDrawable(context)
        }

    override fun onGlobalLayout() {
        // Margins and widths need a measured width, so drawing waits for a non-zero one; isDrawn
        // keeps it to one pass, after which the listener is removed.
        if (rootView.measuredWidth > 0) {
            if (isDrawn) return
            drawSegments()
            rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}
