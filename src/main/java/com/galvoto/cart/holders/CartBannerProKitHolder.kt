/*
 * Dismissible banner item offering a kit upgrade, whose title has an uppercased, coloured "free"
 * word inserted. On every bind the item copies its activity and callbacks into the view holder.
 * The view holder registers itself once in init as the click listener for three views and
 * dispatches on the clicked view's id. Upgrade runs action, learn-more opens a web page through
 * the activity, and close runs closeAction. Any other id falls through to the FlexibleViewHolder
 * click handling.
 */
package com.galvoto.cart.holders

import android.app.Activity
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.cart.R
import com.galvoto.cart.databinding.RecyclerviewCartBannerProKitBinding
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.openWebPage
import com.galvoto.global.extensions.setColorCombiningStrings

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class CartBannerProKitHolder(
    private val activity: Activity?,
    private val action: (() -> Unit)? = null,
    private val closeAction: (() -> Unit)? = null
) : AbstractFlexibleItem<CartBannerProKitHolder.ViewHolder>() {

    companion object {
        private const val TAG = "CART_BANNER_PRO_KIT_HOLDER"

        val LAYOUT_ID = R.layout.recyclerview_cart_banner_pro_kit
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) = ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder?.run {
            // Repeated on every bind so that a reused view holder fires this item's callbacks
            // rather than those of an item it showed earlier.
            update(activity, action, closeAction)

            binding.root.context.run {
                binding.cartBannerProKitTitleTextView.text =
                    R.string.txt_upgrade_pro_kit_description_x.setColorCombiningStrings(
                        this,
                        R.string.lb_free.idToString(this).uppercase(),
                        R.color.appInvertedInteractiveColor
                    )
            }
        }
    }

    override fun getLayoutRes() = LAYOUT_ID

    /**
     * Every instance shares the layout id's hash, while equals only matches the same instance.
     */
    override fun hashCode() = R.layout.recyclerview_cart_banner_pro_kit.hashCode()

    override fun equals(other: Any?) = this === other

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter), View.OnClickListener {
        val binding = RecyclerviewCartBannerProKitBinding.bind(view)

        /**
         * Kept in fields because the listeners are attached once in init and read only at click
         * time.
         */
        private var activity: Activity? = null
        private var action: (() -> Unit)? = null
        private var closeAction: (() -> Unit)? = null

        init {
            binding.cartBannerProKitLearnMoreActionTextView.setOnClickListener(this)
            binding.cartBannerProKitUpgradeActionTextView.setOnClickListener(this)
            binding.cartBannerCloseImageButton.setOnClickListener(this)
        }

        fun update(
            activity: Activity?,
            action: (() -> Unit)?,
            closeAction: (() -> Unit)? = null
        ) {
            this.activity = activity
            this.action = action
            this.closeAction = closeAction
        }

        override fun onClick(view: View?) {
            when (view?.id) {
                R.id.cartBannerProKitUpgradeActionTextView -> {
                    action?.invoke()
                }
                R.id.cartBannerProKitLearnMoreActionTextView -> {
                    // Nothing opens when no activity was supplied.
                    activity?.run {
                        openWebPage("https://www.music-store.example/studio/prokits")
                    }
                }
                // A null closeAction makes the close button do nothing.
                R.id.cartBannerCloseImageButton -> {
                    closeAction?.invoke()
                }
                else -> super.onClick(view)
            }
        }
    }
}
