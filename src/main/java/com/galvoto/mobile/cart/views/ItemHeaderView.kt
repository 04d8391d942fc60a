/*
 * Builds a cart item header from an avatar preview, an embedded description view with title,
 * details and a more-options button, and a delete button shown only in remove mode. update pushes
 * content to the child views and stores the delete callback, which onClick runs when the delete
 * button is tapped. The more-options callback goes to the description view and is not kept here.
 */
package com.galvoto.mobile.cart.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.ViewCartHeaderBinding
import com.galvoto.models.images.Avatar
import com.galvoto.models.images.ImageFormat

class ItemHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs), View.OnClickListener {

    companion object {
        const val TAG = "CART_ITEM_VIEW"
    }

    private val binding = ViewCartHeaderBinding.inflate(context.layoutInflater, this, true)

    /**
     * Null until update runs, so a delete tap before then is ignored.
     */
    private var deleteCallback: (() -> Unit)? = null

    init {
        binding.deleteButton.setOnClickListener(this)
    }

    fun update(
        title: String,
        details: String,
        placeholder: Int,
        avatar: Avatar?,
        isModeRemove: Boolean,
        deleteCallback: (() -> Unit)?,
        moreOptionCallback: (() -> Unit)?
    ) {
        this.deleteCallback = deleteCallback
        // The call is made even when avatar is null. It always passes the placeholder, sizes by
        // cartItemHeight and rounds corners by appDefaultRadius.
        binding.imagePreview.updateAvatar(
            avatar = avatar,
            placeHolder = placeholder,
            avatarDimenRes = R.dimen.cartItemHeight,
            format = ImageFormat.SQUARE,
            radiusDimenRes = R.dimen.appDefaultRadius
        )
        binding.headerDescriptionView.update(
            title = title,
            details = details,
            moreOptionCallback = moreOptionCallback
        )
        // When isModeRemove is false, the delete button is GONE and takes no layout space.
        binding.deleteButton.visibility = if (isModeRemove) View.VISIBLE else View.GONE
    }

    /**
     * Forwards unchanged: true makes the more-options button visible, false removes it.
     */
    fun hideMoreOption(check: Boolean) {
        binding.headerDescriptionView.hideMoreOption(check)
    }

    /**
     * Only the delete button is registered with this listener.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.deleteButton -> {
                deleteCallback?.invoke()
            }
        }
    }


}
