/*
 * A list item for a FlexibleAdapter that shows one fan of a track, album or sound kit: avatar,
 * styled name and a line saying when they liked or reposted it. The item owns the Fan, the
 * TypeMedia and the callbacks. On bind it passes the fan and callbacks into the reused ViewHolder
 * so a tap on the row can open that fan's profile, then fills the views from the fan's profile and
 * actions. Equality and hash come from the Fan model alone.
 */
package com.galvoto.mobile.details.fans.holders

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToFont
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.timeWithAgoShort
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.RecyclerviewFanBinding
import com.galvoto.mobile.details.fans.models.Fan
import com.galvoto.mobile.details.fans.models.FanActionType
import com.galvoto.mobile.details.models.TypeMedia
import com.galvoto.mobile.profile.ProfileDetailsFragment
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder
import me.gujun.android.span.style

/**
 * The type only picks which set of string resources getInfoText uses; it plays no part in equals
 * or hashCode.
 */
class FanHolder(private var mainActivityCallbacks: MainActivityCallbacks?, private val fan: Fan, private val type: TypeMedia) : AbstractFlexibleItem<FanHolder.ViewHolder>(), IHolder<Fan> {

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) = ViewHolder(view, adapter)

    /**
     * update runs before the views are filled because ViewHolders are recycled: without it, a tap
     * would open the profile of whatever fan was bound there before.
     */
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: ViewHolder?, position: Int, payloads: MutableList<Any>?) {
        holder?.run {
            update(mainActivityCallbacks, fan)

            with(binding) {
                with(root.context) {
                    // The span sets the font, colour and size that setMusician gets for the fan's
                    // name.
                    val span = style {
                        setTypeface(R.font.poppins_medium.idToFont(this@with))
                        setTextColor(R.color.appPrimaryColor.idToColor(this@with))
                        setTextSize(R.dimen.fan_author_text_size.idToDimen(this@with))
                    }

                    fanImageView.updateMusician(mainActivityCallbacks, fan.profile.idV2, fan.profile.avatar, R.dimen.fanAuthorSizeSide.idToDimen(this@with), true)

                    // A null displayName becomes an empty string and a null isVerified becomes
                    // false, so partial profiles still bind.
                    fanNameTextView.setMusician(mainActivityCallbacks, fan.profile.displayName ?: "", fan.profile.idV2, fan.profile.isVerified
                            ?: false, span, true)

                    fanInfoTextView.text = getInfoText(this, fan.actions)
                }
            }
        }
    }

    /**
     * Two items count as equal when their Fan models are equal, even if their type or callbacks
     * differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as FanHolder

        return model == other.model
    }

    /**
     * Hashes the same model that equals compares, so equal items share a hash code.
     */
    override fun hashCode(): Int {
        return model.hashCode()
    }

    override fun getModel() = fan

    /**
     * Keeps the last bound fan and callbacks so the click listener set in init can act on them
     * later.
     */
    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {

        /**
         * Both stay null until the first update call, so a click before binding does nothing.
         */
        private var fan: Fan? = null
        private var mainActivityCallbacks: MainActivityCallbacks? = null

        val binding: RecyclerviewFanBinding = RecyclerviewFanBinding.bind(view)

        init {
            binding.fanContainer.setOnClickListener(this)
        }

        fun update(mainActivityCallbacks: MainActivityCallbacks?, fan: Fan) {
            this.mainActivityCallbacks = mainActivityCallbacks
            this.fan = fan
        }

        override fun onClick(view: View?) {
            // Only taps on the row container open a profile; any other view goes to
            // FlexibleViewHolder's own click handling.
            if (view != null && view.id == binding.fanContainer.id) {
                this.fan?.run {
                    // The profile is opened by profile.id, while the image and name bind with
                    // profile.idV2.
                    mainActivityCallbacks?.pushFragment(ProfileDetailsFragment.newInstance(profile.id))
                }
            } else {
                super.onClick(view)
            }
        }
    }

    // Builds the "liked / reposted ... ago" line from the first like and the first repost action
    private fun getInfoText(context: Context, actions: List<Fan.Action>): String {
        // Only the first LIKE action and the first REPOST action count; later ones of the same
        // kind are ignored.
        val likedTimeStamp = actions.firstOrNull { it.fanActionType == FanActionType.LIKE }?.timeStamp
        val repostedTimeStamp = actions.firstOrNull { it.fanActionType == FanActionType.REPOST }?.timeStamp

        return if (likedTimeStamp != null && repostedTimeStamp != null) {
            // The two times are compared after formatting, not as raw values. If both format to
            // "3d", the combined text shows one time; "3d" against "5d" takes the else branch and
            // shows both.
            if (likedTimeStamp.timeWithAgoShort(context) == repostedTimeStamp.timeWithAgoShort(context)) {
                // A timestamp of 0 in either action switches to the dateless text, so no relative
                // time is worked out from 0.
                if (likedTimeStamp != 0L && repostedTimeStamp != 0L) {
                    // The string resource is the format pattern, and the formatted time fills its
                    // placeholder.
                    String.format(
                        when (type) {
                            TypeMedia.TRACK -> R.string.txt_liked_and_reposted_this_track
                            TypeMedia.ALBUM -> R.string.txt_liked_and_reposted_this_album
                            TypeMedia.SOUND_KIT -> R.string.txt_liked_and_reposted_this_sound_kit
                        }.idToString(context), likedTimeStamp.timeWithAgoShort(context)
                    )
                } else {
                    when (type) {
                        TypeMedia.TRACK -> R.string.txt_liked_and_reposted_this_track_dateless
                        TypeMedia.ALBUM -> R.string.txt_liked_and_reposted_this_album_dateless
                        TypeMedia.SOUND_KIT -> R.string.txt_liked_and_reposted_this_sound_kit_dateless
                    }.idToString(context)
                }
            } else {
                // With both dates known, the liked-and-reposted pattern takes two time values,
                // liked first, then reposted.
                if (likedTimeStamp != 0L && repostedTimeStamp != 0L) {
                    String.format(
                        when (type) {
                            TypeMedia.TRACK -> R.string.txt_liked_this_track_and_reposted
                            TypeMedia.ALBUM -> R.string.txt_liked_this_album_and_reposted
                            TypeMedia.SOUND_KIT -> R.string.txt_liked_this_sound_kit_and_reposted
                        }.idToString(context), likedTimeStamp.timeWithAgoShort(context), repostedTimeStamp.timeWithAgoShort(context)
                    )
                } else {
                    // This dateless case reuses the same combined strings as the matching-time
                    // branch, so the two times being different makes no visible difference here.
                    when (type) {
                        TypeMedia.TRACK -> R.string.txt_liked_and_reposted_this_track_dateless
                        TypeMedia.ALBUM -> R.string.txt_liked_and_reposted_this_album_dateless
                        TypeMedia.SOUND_KIT -> R.string.txt_liked_and_reposted_this_sound_kit_dateless
                    }.idToString(context)
                }
            }
        } else if (likedTimeStamp != null) {
            if (likedTimeStamp != 0L) {
                String.format(
                    when (type) {
                        TypeMedia.TRACK -> R.string.txt_liked_this_track
                        TypeMedia.ALBUM -> R.string.txt_liked_this_album
                        TypeMedia.SOUND_KIT -> R.string.txt_liked_this_sound_kit
                    }.idToString(context), likedTimeStamp.timeWithAgoShort(context)
                )
            } else
                when (type) {
                    TypeMedia.TRACK -> R.string.txt_liked_this_track_dateless
                    TypeMedia.ALBUM -> R.string.txt_liked_this_album_dateless
                    TypeMedia.SOUND_KIT -> R.string.txt_liked_this_sound_kit_dateless
                }.idToString(context)
        } else if (repostedTimeStamp != null) {
            if (repostedTimeStamp != 0L) {
                String.format(
                    when (type) {
                        TypeMedia.TRACK -> R.string.txt_reposted_this_track
                        TypeMedia.ALBUM -> R.string.txt_reposted_this_album
                        TypeMedia.SOUND_KIT -> R.string.txt_reposted_this_sound_kit
                    }.idToString(context), repostedTimeStamp.timeWithAgoShort(context)
                )
            } else
                when (type) {
                    TypeMedia.TRACK -> R.string.txt_reposted_this_track_dateless
                    TypeMedia.ALBUM -> R.string.txt_reposted_this_album_dateless
                    TypeMedia.SOUND_KIT -> R.string.txt_reposted_this_sound_kit_dateless
                }.idToString(context)
        } else ""
    }

    override fun getLayoutRes() = LAYOUT_ID

    companion object {
        private const val TAG = "FAN_HOLDER"

        /**
         * Public so code outside the item can refer to the same layout that getLayoutRes returns.
         */
        const val LAYOUT_ID = R.layout.recyclerview_fan
    }
}
