/*
 * Shows one labelled detail value with a tinted icon as a list item and keeps it current from live
 * social stats. Binding first stores the stats type and click action on the view holder, then
 * fills the view and subscribes it to stats updates for the detail's id. The optional stats
 * Variable is shared with that subscription, which writes new stats into it, so a later rebind
 * reads the latest value. Tapping the view passes the stored stats type to the action.
 */
package com.galvoto.mobile.common.views.details

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.tintColor
import com.galvoto.global.helpers.Variable
import com.galvoto.mobile.R
import com.galvoto.mobile.common.models.MediaDetailsInformation
import com.galvoto.mobile.databinding.RecyclerviewSocialMediaDetailsInformationBinding
import com.galvoto.models.Stats
import com.galvoto.views.components.RxDisposer
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class SocialMediaInformationHolder(
    val rxDisposer: RxDisposer,
    private val detailsInformation: MediaDetailsInformation,
    private val stats: Variable<Stats>? = null,
    private val typeStatsView: Stats.Type? = null,
    private val action: ((Stats.Type?) -> Unit)? = null
) : AbstractFlexibleItem<SocialMediaInformationHolder.ViewHolder>(), IHolder<MediaDetailsInformation> {
    companion object {
        private const val TAG = "SOCIAL_MEDIA_INFORMATION"
        const val LAYOUT_ID = R.layout.recyclerview_social_media_details_information
    }

    override fun getLayoutRes() = LAYOUT_ID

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
        holder?.let { nonNullHolder ->

            nonNullHolder.update(typeStatsView, action)
            nonNullHolder.binding.let { nonNullBinding ->
                nonNullBinding.socialMediaInformationView.update(
                    title = detailsInformation.title,
                    value = stats?.value?.getStatsValue(typeStatsView)
                        ?: detailsInformation.value,
                    icon = detailsInformation.icon.idToDrawable(
                        context = nonNullBinding.root.context
                    )?.tintColor(
                        color = R.color.appTertiaryColor.idToColor(
                            context = nonNullBinding.root.context
                        )
                    )
                )

                // Runs on every bind, so the view drops any earlier subscription before it
                // subscribes for this item's id.
                nonNullBinding.socialMediaInformationView.bindStats(
                    rxDisposer = rxDisposer,
                    stats = stats,
                    type = typeStatsView,
                    id = detailsInformation.id
                )
            }
        }
    }

    class ViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>
    ) : FlexibleViewHolder(view, adapter) {
        private var action: ((Stats.Type?) -> Unit)? = null
        private var statsType: Stats.Type? = null
        val binding = RecyclerviewSocialMediaDetailsInformationBinding.bind(view)

        init {
            // The holder itself is the listener. super.onClick keeps FlexibleViewHolder's own
            // click handling before the action runs.
            binding.socialMediaInformationView.setOnClickListener(this)
        }

        fun update(typeStats: Stats.Type?, action: ((Stats.Type?) -> Unit)?) {
            statsType = typeStats
            this.action = action
        }

        override fun onClick(view: View?) {
            super.onClick(view)
            when (view?.id) {
                R.id.socialMediaInformationView -> {
                    action?.invoke(statsType)
                }
            }
        }
    }

    /**
     * Equality and hash both rest only on the wrapped MediaDetailsInformation.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            javaClass != other?.javaClass -> false
            else -> model == (other as? SocialMediaInformationHolder)?.model
        }
    }

    override fun hashCode(): Int {
        return model.hashCode()
    }

    override fun getModel(): MediaDetailsInformation {
        return detailsInformation
    }
}
