/*
 * Renders one fan entry in a FlexibleAdapter list: the musician's avatar, a styled name, and a
 * sentence saying whether and when the fan liked or reposted a track or album. On bind, the item
 * hands its Fan and callbacks to the reused ViewHolder, builds a bold white span for the name, and
 * composes the sentence in getInfoText from two optional local timestamps and the type string.
 * Tapping the row pushes a ProfileDetailsFragment for the fan's musician through the callbacks.
 */
package com.galvoto.mobile.details.holders

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToFont
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.timeWithoutAgo
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.RecyclerviewFanBinding
import com.galvoto.mobile.details.models.Fan
import com.galvoto.mobile.profile.ProfileDetailsFragment

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

import me.gujun.android.span.style

/**
 * type chooses the wording: only the exact value "Track" selects the track strings, and any other
 * value, including an empty one, selects the album strings.
 */
class FanHolder(
    private var mainActivityCallbacks: MainActivityCallbacks?,
    private val fan: Fan,
    private val type: String
) : AbstractFlexibleItem<FanHolder.ViewHolder>(), IHolder<Fan> {

    companion object {
        const val LAYOUT_ID = R.layout.recyclerview_fan
        private const val TAG = "FAN_HOLDER"
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): FanHolder.ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: FanHolder.ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {

        // itemContext is null when holder is null, and it is passed as it is to the font, color
        // and dimension lookups for the span below.
        val itemContext = holder?.itemView?.context

        // The span is rebuilt on every bind and is handed to setMusician as its highlighted style,
        // in place of a shared style.
        val span = style {
            typeface = R.font.poppins_bold.idToFont(itemContext)
            textColor = R.color.white.idToColor(itemContext)
            textSize = R.dimen.fan_author_text_size.idToDimen(itemContext)
        }

        // This refreshes the recycled holder's fan and callbacks before the views are bound, so a
        // later click opens this row's musician.
        holder?.update(mainActivityCallbacks, fan)

        holder?.binding?.apply {
            val context = root.context

            musicianImageView.updateMusician(
                mainActivityCallbacks,
                fan.musician.idV2,
                fan.musician.profile.avatar,
                R.dimen.fanAuthorSizeSide.idToDimen(context)
            )

            musicianTextView.setMusician(
                mainActivityCallbacks,
                fan.musician.displayName,
                fan.musician.idV2,
                isVerified = fan.musician.isVerified,
                highlighted = span
            )

            // The sentence is recomputed on each bind, so relative times such as "2h" reflect the
            // moment of binding.
            infoTextView.text = getInfoText(context)
        }
    }

    override fun equals(other: Any?): Boolean {
        // Identity delegates to Fan's own equals and hashCode, so items with equal fans but
        // different type strings or callbacks count as the same item.
        return if (this === other) true else javaClass == other?.javaClass && other is FanHolder && model == other.model
    }

    override fun hashCode(): Int {
        return model.hashCode()
    }

    override fun getModel(): Fan {
        return fan
    }

    /**
     * getInfoText picks one of four sentence shapes from which timestamps are present, in order:
     * both with matching text, both with different text, liked only, reposted only. When neither
     * is present, it returns an empty string.
     */
    private fun getInfoText(context: Context): String {
        val likedTimestamp = fan.localLikedTimestamp
        val repostedTimestamp = fan.localRepostedTimestamp

        // Both timestamps are compared by their rendered text and not by raw value. If both render
        // as "2h", they collapse into one combined sentence with a single time argument.
        return if (likedTimestamp != null && repostedTimestamp != null && likedTimestamp.timeWithoutAgo(
                context
            ) == repostedTimestamp.timeWithoutAgo(context)
        ) {
            val text = when (type) {
                "Track" -> R.string.txt_liked_and_reposted_this_track
                else -> R.string.txt_liked_and_reposted_this_album
            }
            String.format(text.idToString(context), likedTimestamp.timeWithoutAgo(context))
        } else if (likedTimestamp != null && repostedTimestamp != null) {
            val text = when (type) {
                "Track" -> R.string.txt_liked_this_track_and_reposted
                else -> R.string.txt_liked_this_album_and_reposted
            }
            String.format(
                text.idToString(context),
                likedTimestamp.timeWithoutAgo(context),
                repostedTimestamp.timeWithoutAgo(context)
            )
        } else if (likedTimestamp != null) {
            val text = when (type) {
                "Track" -> R.string.txt_liked_this_track
                else -> R.string.txt_liked_this_album
            }
            String.format(text.idToString(context), likedTimestamp.timeWithoutAgo(context))
        } else if (repostedTimestamp != null) {
            val text = when (type) {
                "Track" -> R.string.txt_reposted_this_track
                else -> R.string.txt_reposted_this_album
            }
            String.format(text.idToString(context), repostedTimestamp.timeWithoutAgo(context))
        } else {
            ""
        }
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding: RecyclerviewFanBinding = RecyclerviewFanBinding.bind(view)

        private var mainActivityCallbacks: MainActivityCallbacks? = null
        private var fan: Fan? = null

        fun update(mainActivityCallbacks: MainActivityCallbacks?, fan: Fan) {
            this.mainActivityCallbacks = mainActivityCallbacks
            this.fan = fan
        }

        /**
         * Unlike CollaboratorHolder, super.onClick runs only for views other than the container.
         * FlexibleViewHolder's click handling therefore does not run on container taps.
         */
        override fun onClick(view: View?) {
            when (view?.id) {
                R.id.container -> {
                    // Navigation uses the musician's reportID. Nothing happens before the first
                    // bind or when the callbacks are null.
                    val fan = fan ?: return
                    mainActivityCallbacks?.let {
                        it.pushFragment(
                            ProfileDetailsFragment.newInstance(fan.musician.reportID)
                        )
                    }
                }
                else -> super.onClick(view)
            }
        }

        /**
         * The container is the only view registered here, so it is the only source of the
         * navigation branch in onClick.
         */
        init {
            binding.container.setOnClickListener(this)
        }
    }
}
