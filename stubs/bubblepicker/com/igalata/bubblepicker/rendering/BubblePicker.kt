// Stand-in for the com.github.igalata:Bubble-Picker library, which no registry here serves (the
// original draws floating bubbles with OpenGL): a wrapping row of round bubbles, one per adapter
// item, that the user selects and deselects by tapping. Written from the app's caller
// (mobile/auth/onboarding/TagsFragment).
package com.igalata.bubblepicker.rendering

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import com.igalata.bubblepicker.BubblePickerListener
import com.igalata.bubblepicker.adapter.BubblePickerAdapter
import com.igalata.bubblepicker.model.PickerItem

class BubblePicker(context: Context?) : FlexboxLayout(context!!) {

    private var listener: BubblePickerListener? = null

    var adapter: BubblePickerAdapter? = null
        set(value) {
            field = value
            showItems()
        }

    /** Bubble diameter in dp. */
    var bubbleSize: Int = 50
        set(value) {
            field = value
            showItems()
        }

    // Kept for the caller; the bubbles here do not float, so they neither centre nor drift.
    var centerImmediately: Boolean = false
    var swipeMoveSpeed: Float = 1.5f

    val selectedItems: List<PickerItem?>
        get() = items.filter { it.isSelected }

    private val items = mutableListOf<PickerItem>()

    init {
        flexWrap = FlexWrap.WRAP
        justifyContent = JustifyContent.CENTER
    }

    fun setListener(listener: BubblePickerListener?) {
        this.listener = listener
    }

    fun setBackground(color: Int) {
        setBackgroundColor(color)
    }

    fun onResume() {}

    fun onPause() {}

    private fun showItems() {
        removeAllViews()
        items.clear()
        val adapter = adapter ?: return
        val side = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bubbleSize.toFloat(), resources.displayMetrics).toInt()
        for (position in 0 until adapter.totalCount) {
            val item = adapter.getItem(position)
            items.add(item)
            addView(TextView(context).apply {
                text = item.title
                gravity = Gravity.CENTER
                typeface = item.typeface
                item.textColor?.let { setTextColor(it) }
                if (item.textSize > 0) setTextSize(TypedValue.COMPLEX_UNIT_PX, item.textSize.toFloat())
                minimumWidth = side
                minimumHeight = side
                setPadding(side / 6, 0, side / 6, 0)
                background = bubble(item)
                setOnClickListener {
                    item.isSelected = !item.isSelected
                    background = bubble(item)
                    if (item.isSelected) listener?.onBubbleSelected(item) else listener?.onBubbleDeselected(item)
                }
            }, LayoutParams(LayoutParams.WRAP_CONTENT, side).apply { setMargins(side / 10, side / 10, side / 10, side / 10) })
        }
    }

    /** The bubble in its colour; once selected, the item's background image, or an outline. */
    private fun bubble(item: PickerItem) = item.backgroundImage?.takeIf { item.isSelected } ?: GradientDrawable().apply {
        cornerRadius = bubbleSize * resources.displayMetrics.density
        setColor(item.color ?: Color.GRAY)
        if (item.isSelected) setStroke((2 * resources.displayMetrics.density).toInt(), Color.WHITE)
    }
}
