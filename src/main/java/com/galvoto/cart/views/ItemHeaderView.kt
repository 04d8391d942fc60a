/*
 * Header row for a cart item, showing an avatar, a title and details, a more-options control and a
 * delete button. updateView stores the delete callback and fills every part. updateActionView and
 * updateActionHideMoreOption only recompute the action controls, so they rely on content set by an
 * earlier updateView. A tap on the delete button goes through onClick to the last stored callback.
 */
package com.galvoto.cart.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.galvoto.cart.R
import com.galvoto.cart.databinding.ViewCartHeaderBinding
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.models.images.Avatar
import com.galvoto.models.images.ImageFormat

class ItemHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs), View.OnClickListener {

    private val binding : ViewCartHeaderBinding = ViewCartHeaderBinding.inflate(context.layoutInflater, this, true)

    /**
     * Replaced on each updateView call and null until the first one, so a tap before then does
     * nothing.
     */
    private var deleteCallback : (() -> Unit)? = null

    init {
        binding.viewCartHeaderDeleteButton.setOnClickListener(this)
    }

    companion object {
        const val TAG = "ITEM_HEADER_VIEW"
    }

    /**
     * Only the delete button registers this listener, and any other id falls through the when.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.viewCartHeaderDeleteButton -> { deleteCallback?.invoke() }
        }
    }

    fun updateView(title : String, details : String, placeholder : Int, avatar : Avatar?, isModeRemove : Boolean, isPossibleToEdit : Boolean = true, deleteCallback : (() -> Unit)? = null, moreOptionCallback : () -> Unit) {

        // Passing null clears an earlier callback, so the button stops reacting to taps.
        this@ItemHeaderView.deleteCallback = deleteCallback

        binding.viewCartAvatarImageView.updateAvatar(avatar, placeholder, R.dimen.viewCartAvatarImageSize, ImageFormat.SQUARE, R.dimen.appDefaultRadius)
        binding.viewCartDescriptionView.update(title, details, isPossibleToEdit, moreOptionCallback)
        // The flag is true only outside remove mode with editing allowed. For example,
        // isModeRemove=false and isPossibleToEdit=true give true, and any call with
        // isModeRemove=true gives false.
        binding.viewCartDescriptionView.hideMoreOption(!isModeRemove && isPossibleToEdit)
        // The delete button's visibility flag is exactly isModeRemove.
        binding.viewCartHeaderDeleteButton.changeVisibility(isModeRemove)
    }

    fun updateActionView(isModeRemove : Boolean, isPossibleToEdit: Boolean) {
        binding.viewCartDescriptionView.hideMoreOption(!isModeRemove && isPossibleToEdit)
        binding.viewCartHeaderDeleteButton.changeVisibility(isModeRemove)
    }

    fun updateActionHideMoreOption(isModeRemove : Boolean, isPossibleToEdit: Boolean) {
        binding.viewCartDescriptionView.hideMoreOption(!isModeRemove && isPossibleToEdit)
        // The description gets the same flag as in updateActionView, but the delete button always
        // gets false, whatever the mode.
        binding.viewCartHeaderDeleteButton.changeVisibility(false)
    }
}
