/*
 * Builds the rows of a bottom options sheet for one media item: an image header, a cart or license
 * row, a go-to-artist row, and share, like and repost rows. Subclasses supply `data`. `addHeader`
 * puts the header into the adapter before the base class sets up the view. The `compute*` methods
 * return ready holders for subclasses to place. Each row's icon, color and label are fixed from
 * cart or social state when the row is built. Clicks go through `mainActivityCallbacks`, the
 * social store or the analytics store.
 */
package com.galvoto.mobile.common.sheets

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.api.app.enums.ActionType
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.shareURL
import com.galvoto.global.interfaces.NavigationCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.extensions.openSelectLicenseFragment
import com.galvoto.mobile.feed.models.Media
import com.galvoto.mobile.global.checkMediaIsInCart
import com.galvoto.mobile.profile.ProfileDetailsFragment
import com.galvoto.models.interfaces.EventCustomization
import com.galvoto.models.interfaces.MediaInterface
import com.galvoto.models.interfaces.MediumPresentation
import com.galvoto.models.interfaces.SocialInteractionInterface
import com.galvoto.models.menus.Option
import com.galvoto.sheets.fragments.SimpleOptionsSheetFragment
import com.galvoto.sheets.holders.ImageHeaderSheetHolder
import com.galvoto.sheets.holders.OptionSheetHolder
import com.galvoto.sheets.holders.SectionSheetHolder
import com.galvoto.views.store.AlgoliaEventStore
import com.galvoto.views.store.SocialInteractionStore
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

/**
 * The type parameter bounds `data`, but the cart and social rows need a `MediaInterface` or a
 * `Media`, so those rows are checked or cast at run time.
 */
abstract class MoreOptionsSheetFragment<A: MediumPresentation>: SimpleOptionsSheetFragment() {

    /**
     * When this is null, no header is added and `cartAction` returns without doing anything.
     */
    abstract var data: A?
    private val socialStore: SocialInteractionStore = SocialInteractionStore()

    companion object {

        // Each `getBundle` overload writes only one of these two keys, either the parcelable media
        // or its id string.
        const val KEY_MEDIA = "MEDIA_KEY"
        const val KEY_MEDIA_ID = "MEDIA_KEY_ID"
        fun getBundle(media: Media): Bundle {
            val bundle = Bundle()
            bundle.putParcelable(KEY_MEDIA, media)
            return bundle
        }

        fun getBundle(mediaId: String): Bundle {
            val bundle = Bundle()
            bundle.putString(KEY_MEDIA_ID, mediaId)
            return bundle
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The header is added before the base `onViewCreated` runs, so it sits ahead of any item
        // that call adds to the adapter.
        addHeader()
        super.onViewCreated(view, savedInstanceState)
    }

    fun addHeader() {
        data?.let {
            adapter.addItem(ImageHeaderSheetHolder(it))
        }
    }

    /**
     * Returns null unless the media is offer-only or has a usable price. For example, a `minPrice`
     * of null, NaN or 0.0 gives null for a non-offer item, while 4.99 gives a row.
     */
    open fun computeCartAction(media: MediaInterface): OptionSheetHolder? {
        val price: Double? = media.minPrice
        // Offer-only media always gets a cart action; otherwise a usable, non-zero price is required
        return if (media.verifyIfIsOfferOnly() || (price != null && price.isNaN().not() && price != 0.0)) {
            // Cart membership is read once, here, so the row's icon, color and label do not change
            // if the cart changes while the sheet is open.
            val isAddedToCart: Boolean = checkMediaIsInCart(media.objectId)
            val icon: Int = if (isAddedToCart) R.drawable.ic_bag_added_solid_24 else R.drawable.ic_shopping_bag_01_line_24
            val itemColor: Int = if (isAddedToCart) R.color.appPositiveColor else R.color.appPrimaryColor
            // The added-to-cart label is resolved with the nullable `context`, while the default
            // label uses `requireContext()`.
            val label: String = if (isAddedToCart) R.string.lb_added_to_cart.idToString(context) else media.getCartLabel(requireContext())

            OptionSheetHolder(
                Option(
                    icon, itemColor, null, label,  action = ::cartAction
                ),
                mainActivityCallbacks = mainActivityCallbacks
            )
        } else {
            null
        }
    }

    /**
     * Opens license selection for the media's `reportId` and then sends a `BUY_CLICKED`
     * personalization event. When `data` is not an `EventCustomization`, `queryId`, `position` and
     * the event data are passed as null.
     */
    open fun cartAction() {
        val mediaInterface = data as? MediaInterface ?: return
        val eventData = mediaInterface as? EventCustomization
        val reportId = mediaInterface.reportId

        mainActivityCallbacks?.openSelectLicenseFragment(
            reportId,
            eventData?.queryId,
            eventData?.position)

        AlgoliaEventStore.generatePersonalizationEvent(eventData?.getEventData(ActionType.BUY_CLICKED))
    }

    /**
     * The profile is opened by a prefixed id, e.g. `musicianId` 42 becomes "MR42", along with the
     * sponsored flag.
     */
    fun computeProfileAction(musicianId: Int, isSponsored: Boolean = false): OptionSheetHolder {
        return OptionSheetHolder(
            Option(
                titleRes = R.string.lb_go_to_artist,
                tintColorRes = R.color.appPrimaryColor,
                startIconRes = R.drawable.ic_user_01_line_24,
                action = {
                    mainActivityCallbacks?.let {
                        (it as NavigationCallbacks).pushFragment(ProfileDetailsFragment.newInstance("MR$musicianId", isSponsored))
                    }
                }

            ),
            mainActivityCallbacks
        )
    }

    /**
     * Only a `Media` gets social rows; any other `MediaInterface` yields an empty list. The order
     * is share, a section divider, like, then repost.
     */
    fun computeSocialActions(mediaInterface: MediaInterface): List<AbstractFlexibleItem<out RecyclerView.ViewHolder>> {
        val media:Media = mediaInterface as? Media ?: return emptyList()
        // Liked and reposted states are read from the observable's current value when the list is
        // built, so the rows show that moment's state.
        val iconLike: Int = if (media.socialInteractionObs.value.isLiked) R.drawable.ic_heart_solid_24 else R.drawable.ic_heart_line_24
        val iconLikeColor: Int = if(media.socialInteractionObs.value.isLiked) R.color.appNegativeColor else R.color.appPrimaryColor

        val iconRepostColor: Int = if(media.socialInteractionObs.value.isReposted) R.color.appInteractiveColor else R.color.appPrimaryColor
        val labelLike: Int = if(media.socialInteractionObs.value.isLiked) R.string.lb_undo_like else R.string.lb_like
        val labelRepost: Int = if(media.socialInteractionObs.value.isReposted) R.string.lb_undo_repost else R.string.lb_repost

        val list = ArrayList<AbstractFlexibleItem<out RecyclerView.ViewHolder>>()

        list.add(
            OptionSheetHolder(
                Option(
                    startIconRes = (R.drawable.ic_share_android_line_24),
                    titleRes = R.string.lb_share,
                    tintColorRes = R.color.appPrimaryColor,
                    action = {
                        activity?.shareURL(media.shareURL(), media.socialAnalyticsContentType?.value, media.id().toString())
                    }
                ),
                mainActivityCallbacks
            )
        )
        // Section Divider to separate Social Interactions from Rest of options
        list.add(
            SectionSheetHolder(R.dimen.sheetDefaultSectionStartMargin)
        )

        // The toggle goes through the shared store, which receives the callbacks and the media as
        // a `SocialInteractionInterface`.
        list.add(
            OptionSheetHolder(
                Option(
                    startIconRes = iconLike,
                    tintColorRes = iconLikeColor,
                    titleRes = labelLike,
                    action = {
                        socialStore.switchLike(mainActivityCallbacks,
                            media as SocialInteractionInterface)
                    }

                ),
                mainActivityCallbacks
            )
        )

        // Unlike the like row, the repost icon is the same in both states; only its tint and label
        // show whether it is reposted.
        list.add(
            OptionSheetHolder(
                Option(
                    startIconRes = R.drawable.ic_repost_line_24,
                    titleRes = labelRepost,
                    tintColorRes = iconRepostColor,
                    action = {
                        socialStore.switchRepost(mainActivityCallbacks,
                            media as SocialInteractionInterface) }
                ),
                mainActivityCallbacks
            )
        )

        return list
    }

}
