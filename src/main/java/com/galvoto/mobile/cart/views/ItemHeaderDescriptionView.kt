/*
 * Shows a title, a detail line and a more-options button whose tap runs a callback passed to
 * update. update stores the callback and onClick reads it. A tap before update, or with a null
 * callback, does nothing.
 */
package com.galvoto.mobile.cart.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.ViewHeaderDescriptionBinding

class ItemHeaderDescriptionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs), View.OnClickListener {

    companion object {
        const val TAG = "CART_ITEM_VIEW"
    }

    private val binding = ViewHeaderDescriptionBinding.inflate(context.layoutInflater, this, true)

    /**
     * Replaced on every update call, and null means the tap is ignored.
     */
    private var moreOptionCallback: (() -> Unit)? = null

    init {
        binding.moreOptionsButton.setOnClickListener(this)
    }

    fun update(
        title: String,
        details: String,
        moreOptionCallback: (() -> Unit)?
    ) {
        this.moreOptionCallback = moreOptionCallback
        binding.titleTextView?.text = title
        binding.detailsTextView?.text = details
    }

    // true shows the more options button, false hides it
    fun hideMoreOption(check: Boolean) {
        // For example, hideMoreOption(false) sets GONE, so the button takes no layout space.
        binding.moreOptionsButton?.visibility = if (check) View.VISIBLE else View.GONE
    }

    /**
     * Only the more-options button is registered with this listener.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.moreOptionsButton -> {
                moreOptionCallback?.invoke()
            }
        }
    }


}
