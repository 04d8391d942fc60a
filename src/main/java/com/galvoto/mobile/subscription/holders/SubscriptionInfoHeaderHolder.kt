/*
 * Renders the subscription info header as one FlexibleAdapter item. Binding shows or hides the
 * don't-show-again checkbox from the first-time flag, wires the close button to dismiss the bottom
 * sheet, and loads an animated raw resource with Glide. The holder keeps the callback passed at
 * bind time and calls it with the checkbox state on each click.
 */
package com.galvoto.mobile.subscription.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.RecyclerviewSubscriptionInfoHeaderBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.DrawableImageViewTarget

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class SubscriptionInfoHeaderHolder(private val mainActivityCallbacks: MainActivityCallbacks?, private val isFirstTime: Boolean, private val onCheckAction: (show: Boolean) -> Unit) :
        AbstractFlexibleItem<SubscriptionInfoHeaderHolder.ViewHolder>() {
    companion object {
        private const val TAG = "SUBSCRIPTION_INFO_HEADER_HOLDER"
        /**
         * Serves as both layout resource and hash source, so every instance of this item hashes
         * alike.
         */
        val LAYOUT_ID = R.layout.recyclerview_subscription_info_header
    }

    override fun bindViewHolder(
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
            holder: ViewHolder?,
            position: Int,
            payloads: MutableList<Any>?
    ) {
        if (holder != null) {
            // Set first so a recycled holder reports clicks to this item's callback, not a
            // previous one.
            holder.update(onCheckAction)
            holder.binding.run {
                // Visibility follows the negated flag, so the first showing passes false.
                subscriptionInfoHeaderDontShowAgainCheckBox.changeVisibility(!isFirstTime)
                subscriptionInfoHeaderCloseButton.setAction {
                    // The safe call makes the close button do nothing when no callbacks were
                    // supplied.
                    mainActivityCallbacks?.dismissBottomSheet()
                }

                subscriptionInfoHeaderGifImageView.run {
                    val imageViewTarget = DrawableImageViewTarget(this)
                    // Disk caching is off in both option sets; the image is center-cropped, then
                    // rounded with the subscriptionDimenGifRadio dimension as radius.
                    Glide.with(root.context)
                            .load(R.raw.video_subscribe)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                            .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(R.dimen.subscriptionDimenGifRadio.idToDimen(root.context))).diskCacheStrategy(DiskCacheStrategy.NONE))
                            .into(imageViewTarget)
                }
            }
        }
    }

    override fun createViewHolder(
            view: View?,
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?
    ): ViewHolder {
        return ViewHolder(view!!, adapter!!)
    }

    override fun hashCode(): Int {
        return LAYOUT_ID.hashCode()
    }

    // Only the same instance counts as equal; the class comparison result is not used.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        javaClass == other?.javaClass
        return false
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewSubscriptionInfoHeaderBinding.bind(view)
        /**
         * Stays null until update runs, so a click before the first bind invokes nothing.
         */
        private var onCheckAction: ((show: Boolean) -> Unit)? = null

        init {
            // The holder itself is the listener, so checkbox clicks arrive in onClick below.
            binding.subscriptionInfoHeaderDontShowAgainCheckBox.setOnClickListener(this)
        }

        fun update(onCheckAction: (show: Boolean) -> Unit) {
            this.onCheckAction = onCheckAction
        }

        override fun onClick(view: View?) {
            // Base click handling runs first; by then the CheckBox has already toggled, so
            // isChecked gives the new state.
            super.onClick(view)

            when (view?.id) {
                R.id.subscriptionInfoHeaderDontShowAgainCheckBox -> {
                    this.onCheckAction?.invoke(binding.subscriptionInfoHeaderDontShowAgainCheckBox.isChecked)
                }
            }
        }
    }

}
