/*
 * Wraps a single labelled button whose clicks are forwarded to this view. The view then runs the
 * callback set with setAction, and clicks before setAction do nothing. The label is set from a
 * string resource, and the start-side icon from either a resource id or a drawable.
 */
package com.galvoto.views.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.views.R
import com.galvoto.views.databinding.ViewLabelButtonBinding

class LabelButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): RelativeLayout(context, attrs),
    View.OnClickListener {
    companion object {
        private const val TAG = "LABEL_BUTTON_VIEW"
    }

    // region Private
    private val binding = ViewLabelButtonBinding.inflate(context.layoutInflater, this, true).also {
        it.viewMenuLabelButton.setOnClickListener(this)
    }
    /**
     * Null until setAction is called, and each later call replaces the previous action.
     */
    private var action: (() -> Unit)? = null
    // endregion

    // region Lifecycle
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.viewMenuLabelButton -> action?.invoke()
        }
    }
    // endregion

    // region Publics
    fun setAction(action: () -> Unit) {
        this.action = action
    }

    fun setText(label: Int) {
        binding.viewMenuLabelButton.setText(label)
    }

    fun setIcon(icon: Int) {
        // An icon of 0 removes the start drawable, and the other sides are always cleared.
        binding.viewMenuLabelButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
            icon,
            0,
            0,
            0
        )
    }

    /**
     * Passing null clears the start icon, and the other sides are always cleared.
     */
    fun setIcon(icon: Drawable?) {
        binding.viewMenuLabelButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
            icon,
            null,
            null,
            null
        )
    }
    // endregion
}
