/*
 * Shows one dashboard banner row in a FlexibleAdapter list with the main user's avatar, and
 * reports taps on its container or button through the companion's onOpenImpact subject. equals and
 * hashCode depend only on the class, so every instance counts as the same item. Subscribers must
 * attach to onOpenImpact before a tap, because a PublishSubject replays nothing to late
 * subscribers.
 */
package com.galvoto.impact.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.impact.ImpactWrapper
import com.galvoto.impact.R
import com.galvoto.impact.databinding.RecyclerviewImpactDashboardBinding
import com.galvoto.models.images.ImageFormat

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

import io.reactivex.rxjava3.subjects.PublishSubject

class ImpactDashboardHolder : AbstractFlexibleItem<ImpactDashboardHolder.ViewHolder>() {

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {

        val binding = RecyclerviewImpactDashboardBinding.bind(view)

        override fun onClick(view: View?) {
            super.onClick(view)

            when (view?.id) {
                R.id.impactDashboardContainer, R.id.impactDashboardButton -> {
                    onOpenImpact.onNext(true)
                }
            }
        }

        init {
            binding.impactDashboardContainer.setOnClickListener(this)
            binding.impactDashboardButton.setOnClickListener(this)
        }
    }

    override fun equals(other: Any?): Boolean {

       if (this === other) return true
       if (javaClass != other?.javaClass) return false
       return other is ImpactDashboardHolder
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: ViewHolder?, position: Int, payloads: MutableList<Any>?) {

        val binding = holder?.binding ?: return

        // The avatar is read from ImpactWrapper on every bind, so a missing user or profile passes
        // a null avatar along with the placeholder drawable.
        val mainUser = ImpactWrapper.mainUser.user
        val avatar = mainUser?.profile?.avatar

        binding.impactDashboardAvatarImageView.updateAvatar(avatar, R.drawable.ic_placeholder_user_88, R.dimen.impactDashboardBannerAvatarSize, ImageFormat.CIRCLE)
    }

    override fun hashCode(): Int {
       return javaClass.hashCode()
    }
    companion object {
        /**
         * It is held in the companion, so every row of this type emits into the same stream.
         */
        val onOpenImpact = PublishSubject.create<Boolean>()
        val LAYOUT_ID = R.layout.recyclerview_impact_dashboard
    }
}
