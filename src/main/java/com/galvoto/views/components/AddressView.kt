/*
 * Shows an address title in an inflated layout, replacing an empty name with the no-address
 * string, and forwards taps on the edit button or the container to a stored callback. Only the
 * two-argument updateView sets that callback; the one-argument overload changes the text alone.
 * Taps do nothing until an action has been set.
 */
package com.galvoto.views.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.views.R
import com.galvoto.views.databinding.ViewItemAddressBinding

class AddressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), View.OnClickListener {

    /**
     * Invoked by onClick; null until the two-argument updateView runs, then replaced on each such
     * call.
     */
    private var action: (() -> Unit)? = null

    private val binding: ViewItemAddressBinding =
        ViewItemAddressBinding.inflate(context.layoutInflater, this, true)

    /**
     * Both click targets route to onClick, which matches them by id.
     */
    init {
        binding.viewAddressEditButton.setOnClickListener(this)
        binding.viewAddressContainer.setOnClickListener(this)
    }

    fun updateView(name: String, action: () -> Unit) {
        this.action = action
        // For example, "" shows the txt_no_address string and "Home" is shown as given.
        val text = if (name.isEmpty())
            R.string.txt_no_address.idToString(context)
        else {
            name
        } as CharSequence

        binding.viewAddressTitleTextView.text = text
    }

    /**
     * Leaves any previously stored action in place.
     */
    fun updateView(name: String) {
        val text = if (name.isEmpty())
            R.string.txt_no_address.idToString(context)
        else {
            name
        } as CharSequence

        binding.viewAddressTitleTextView.text = text
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch.
        when (v?.id) {
            R.id.viewAddressEditButton, R.id.viewAddressContainer -> {
                action?.invoke()
            }
        }
    }
}
