/*
 * Header row showing a circular avatar, a title and a details line, with an optional trailing
 * arrow. update pushes all three values into the inflated binding. hideArrow switches between the
 * arrow shown with the bt_default background and the arrow gone with no background.
 */
package com.galvoto.transactions.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.models.images.Avatar
import com.galvoto.models.images.ImageFormat
import com.galvoto.transactions.R
import com.galvoto.transactions.databinding.ViewItemAvatarHeaderBinding

class ItemAvatarHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    companion object{
        const val TAG = "CART_ITEM_VIEW"
    }

    val binding: ViewItemAvatarHeaderBinding = ViewItemAvatarHeaderBinding.inflate(context.layoutInflater, this, true)

    /**
     * The avatar, null included, is passed as is to updateAvatar along with the user placeholder,
     * the side-size dimension and the circle format; a null title or details leaves that text view
     * empty.
     */
    fun update(avatar: Avatar?, title: String?, details: String?) {

        binding.itemAvatarImageView.updateAvatar(avatar,
            R.drawable.ic_placeholder_user_88,
            R.dimen.itemAvatarSideSize,
            ImageFormat.CIRCLE)

        binding.itemTitleTextView.text = title
        binding.itemDetailsTextView.text = details
    }

    /**
     * Arrow visibility and container background are set from the same flag, so the two always
     * change together.
     */
    fun hideArrow(hide: Boolean) {
        binding.itemNextImageView.visibility = if (hide) View.GONE else View.VISIBLE
        if (hide) {
            binding.itemHeaderAvatarContainerView.background = null
        } else {
            binding.itemHeaderAvatarContainerView.setBackgroundResource(R.drawable.bt_default)
        }
    }
}
