/*
 * Header row with a title, an optional subtitle and a more-options button whose click runs a
 * callback supplied by update. An empty details string hides the subtitle. isPossibleToEdit sets
 * the button's visibility, and hideMoreOption can change it later.
 */
package com.galvoto.cart.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.galvoto.cart.R
import com.galvoto.cart.databinding.ViewHeaderDescriptionBinding
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.layoutInflater

class ItemHeaderDescriptionView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : LinearLayout(context, attributeSet), View.OnClickListener {
    companion object {
        const val TAG = "ITEM_HEADER_DESCRIPTION_VIEW"
    }

    private val binding =
        ViewHeaderDescriptionBinding.inflate(context.layoutInflater, this, true)

    /**
     * Null until update runs and replaced by each later update, so a click before the first update
     * does nothing.
     */
    private var moreOptionCallback: (() -> Unit)? = null

    init {
        binding.viewHeaderDescriptionMoreOptionButton.setOnClickListener(this)
    }

    fun update(
        title: String,
        details: String,
        isPossibleToEdit: Boolean = true,
        moreOptionCallback: (() -> Unit)?
    ) {
        this.moreOptionCallback = moreOptionCallback
        binding.viewHeaderDescriptionTitleTextView.text = title
        binding.viewHeaderDescriptionSubtitleTextView.run {
            text = details
            // Hiding the subtitle when details is empty keeps a blank line from being shown.
            changeVisibility(details.isNotEmpty())
        }
        binding.viewHeaderDescriptionMoreOptionButton.changeVisibility(isPossibleToEdit)
    }

    /**
     * The argument is passed straight through as visibility: true shows the button and false hides
     * it.
     */
    fun hideMoreOption(check: Boolean) {
        binding.viewHeaderDescriptionMoreOptionButton.changeVisibility(check)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Runs only the callback from the most recent update, if one was given.
            R.id.viewHeaderDescriptionMoreOptionButton -> moreOptionCallback?.invoke()
        }
    }
}
