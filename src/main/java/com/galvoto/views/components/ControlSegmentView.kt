/*
 * Builds a segmented control on RadioGroup: buttons are inflated from string resource ids, and the
 * selection is reported as a zero-based position instead of a view id. At construction the view
 * registers itself as RadioGroup's own listener, so each check change reaches onCheckedChanged,
 * which maps the checked id to a child index for the position listener. setChecked indexes the
 * children that loadOptions added, so options must be loaded first.
 */
package com.galvoto.views.components

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.view.children
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToLayout
import com.galvoto.views.R

class ControlSegmentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RadioGroup(context, attrs), RadioGroup.OnCheckedChangeListener {

    private var onCheckedChangeListener: OnCheckedChangeListener? = null
    init {
        // This resolves to the platform listener overload; without it positions never reach the
        // position listener.
        setOnCheckedChangeListener(this)
    }

    fun setOnCheckedChangeListener(onCheckedChangeListener: OnCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener
    }

    fun loadOptions(options: List<Int>) {
        clearCheck()
        removeAllViews()
        options.forEachIndexed { index, intValue ->
            val button = R.layout.view_control_segment_item.idToLayout(
                context,
                null
            ) as? AppCompatRadioButton
            button?.apply {
                setText(intValue)
                // For example, the third option is tagged ControlSegmentItem-2.
                tag = "ControlSegmentItem-$index"
                addView(this)
                layoutParams = RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.MATCH_PARENT,
                    R.dimen.viewControlSegmentRadioButtonHeight.idToDimen(context),
                    1f // Split the space equally
                )
            }
        }
    }

    fun setChecked(position: Int?) {
        // A null position, or an index with no child, leaves the check unchanged.
        position?.let { pos ->
            val child = (getChildAt(pos) ?: return)
            check(child.id)
        }
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Index of the child whose id matches the checked id
        val selectedPosition = group?.children?.mapIndexedNotNull { index, view ->
            if (view.id == checkedId) index else null
        }?.firstOrNull()
        // A checked id that matches no child gives null, so nothing is reported.
        selectedPosition?.apply {
            onCheckedChangeListener?.onCheckedPosition(this)
        }
    }

    interface OnCheckedChangeListener {
        fun onCheckedPosition(position: Int)
    }
}
