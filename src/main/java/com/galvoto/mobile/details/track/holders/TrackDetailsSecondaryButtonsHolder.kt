/*
 * Renders the secondary action buttons of a track details list: a free-download button and a
 * Voloco button, both shown or hidden and wired up from the single track this item carries. The
 * list adapter calls createViewHolder to wrap the inflated layout, then bindViewHolder sets each
 * button's visibility, margin and tap action. Only the Voloco tap depends on the shared login
 * state in MainUser. It either opens a generated web link or shows a get-started fragment.
 * Equality and hashing use the track alone, so two items built from equal tracks count as the same
 * item.
 */
package com.galvoto.mobile.details.track.holders

import android.app.Activity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.api.app.enums.LoginStatus
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.getCoordinatorLayout
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.openWebPage
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mainuser.utils.PurchasedTracksManager
import com.galvoto.mobile.R
import com.galvoto.mobile.common.extensions.pausePlayer
import com.galvoto.mobile.databinding.RecyclerviewTrackDetailsButtonsBinding
import com.galvoto.mobile.downloads.FreeDownloadFragment
import com.galvoto.mobile.feed.models.Track
import com.galvoto.mobile.global.stores.MainUser
import com.galvoto.mobile.player.utils.VolocoUtils
import com.galvoto.mobile.voloco.VolocoGetStartedNavFragment
import com.galvoto.mobile.voloco.models.SimpleVolocoItemData
import com.galvoto.models.auth.VolocoFromType
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * The activity is mutable and nullable. When it is null, Voloco taps still run, but the page open
 * and player pause are skipped and the toast gets no coordinator layout.
 */
class TrackDetailsSecondaryButtonsHolder(
    private val track: Track,
    internal var activity: Activity?,
    private val callbacks: MainActivityCallbacks?
) : AbstractFlexibleItem<TrackDetailsSecondaryButtonsHolder.ViewHolder>(),
    IHolder<Track> {

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // Nothing is bound when the adapter passes a null holder.
        val binding = holder?.binding ?: return
        binding.trackDetailsDownloadButton.changeVisibility(track.isFreeDownload)
        // Pushes the free download screen for this track's id through the activity callbacks.
        // Nothing happens when callbacks is null.
        binding.trackDetailsDownloadButton.setAction {
            callbacks?.pushFragment(
                FreeDownloadFragment.newInstance(track.id)
            )
        }

        binding.trackDetailsVolocoButton.apply {
            // The button is shown if the track allows Voloco or has been purchased, so a purchase
            // unlocks it even when the track's own flag is off.
            changeVisibility(track.allowsVolocoFeature() || PurchasedTracksManager.isItemPurchased(track.id))
            // The left margin applies only while the download button is visible, keeping a gap
            // between the two buttons. For example, a track that is not a free download gets a
            // left margin of 0.
            layoutParams = (layoutParams as? ConstraintLayout.LayoutParams).apply {
                this?.setMargins(
                    if (track.isFreeDownload) R.dimen.appDefaultMargins.idToDimen(context) else 0,
                    0, 0, 0
                )
            }

            setAction {
                val volocoData = SimpleVolocoItemData(track.objectId, track.isAD)
                // Only a connected user goes straight to the external link; any other login status
                // is routed through the get-started flow.
                if (MainUser.instance.loginStatus.value == LoginStatus.Connected) {
                    // The getOTT result is ignored; the link is built from volocoData only once
                    // this callback runs.
                    VolocoUtils.getOTT { _ ->
                        val link = VolocoUtils.generateVolocoLink(volocoData)
                        if (link != null) {
                            activity?.apply {
                                // The player is paused before the web page opens, so playback
                                // doesn't continue behind it.
                                pausePlayer()
                                openWebPage(link)
                            }
                        } else {
                            // A null link produces a "something went wrong" message instead of a
                            // navigation.
                            ToastMessageManager.instance.showMessage(
                                context,
                                activity?.getCoordinatorLayout(),
                                ToastMessageBuilderHelper.informationMessageBuilder
                                    .setTitle(R.string.lb_something_went_wrong)
                            )
                        }
                    }
                } else {
                    // The item data is stored in VolocoUtils before the get-started fragment is
                    // shown, so that flow can reuse it.
                    VolocoUtils.setVolocoItemData(volocoData)
                    callbacks?.showFragment(
                        VolocoGetStartedNavFragment.newInstance(
                            VolocoFromType.TRACK_DETAILS,
                            volocoData
                        )
                    )
                }
            }
        }
    }

    /**
     * Equality uses only the track, which matches hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TrackDetailsSecondaryButtonsHolder

        if (track != other.track) return false

        return true
    }

    override fun hashCode(): Int {
        return track.hashCode()
    }

    override fun getModel(): Track {
        return this.track
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter) {
        /**
         * The binding is created once per view holder and reused on every bind.
         */
        val binding: RecyclerviewTrackDetailsButtonsBinding =
            RecyclerviewTrackDetailsButtonsBinding.bind(view)
    }

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_track_details_buttons
        private const val TAG = "TRACK_DETAILS_BUTTONS_HOLDER"
    }

}
