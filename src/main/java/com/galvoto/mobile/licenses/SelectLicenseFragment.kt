/*
 * Shows the licenses of one track or album as expandable rows and lets the user add the chosen
 * license to the cart, open the cart or start a price offer. onCreate reads ids from the
 * arguments, subscribes to row-expansion events from LicenseContainerHolder.updateLayout and
 * starts loading the media; when the media arrives, setScreen fills the list, expands a first row
 * and sets the button labels. The selected license is not stored: each button handler finds it
 * again as the license whose idV2 matches the first container row that holds an expanded item.
 * currentConfirmAction and lastItemClickedPosition are the shared state that decides what the
 * primary button does and which row is collapsed on the next click.
 */
package com.galvoto.mobile.licenses

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.api.albums.AlbumsRequestsV2
import com.galvoto.api.app.enums.ActionType
import com.galvoto.api.app.enums.AlgoliaPersonalizationEventData
import com.galvoto.api.app.enums.LicenseType
import com.galvoto.api.app.enums.TrackFields
import com.galvoto.api.app.enums.TrackType
import com.galvoto.floatingmessages.CommonMessagesManager
import com.galvoto.fragments.StaticListFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.licenses.holders.LicenseContainerHolder
import com.galvoto.licenses.models.SimpleLicense
import com.galvoto.mobile.R
import com.galvoto.mobile.cart.CartFragment
import com.galvoto.mobile.cart.models.CartItem
import com.galvoto.mobile.feed.TrackStore
import com.galvoto.mobile.feed.models.Album
import com.galvoto.mobile.feed.models.Media
import com.galvoto.mobile.feed.models.Track
import com.galvoto.mobile.global.constants.Config
import com.galvoto.mobile.global.stores.CartStore
import com.galvoto.mobile.global.stores.MainUser
import com.galvoto.models.Placeholder
import com.galvoto.negotiations.MakeOfferFragment
import com.galvoto.views.holders.MessagePlaceHolder
import com.galvoto.views.store.AlgoliaEventStore
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class SelectLicenseFragment : StaticListFragment() {
    var recyclerView: RecyclerView? = null

    private var media: Media? = null
    override val tagName: String
        get() = TAG
    override val propertyName: String?
        get() = NAME
    override val isPrivate: Boolean
        get() = false

    override val mainLayout: Layouts
        get() = Layouts.BUTTONS

    /**
     * -1 means no row yet; setScreen first stores a license index here and then replaces it with
     * the row's adapter position, which is the form addSelectionObservable compares against and
     * uses to find the row to collapse.
     */
    private var lastItemClickedPosition = -1
    /**
     * Null until setScreen runs; while null the primary button's when block does nothing.
     */
    private var currentConfirmAction: ConfirmButtonAction? = null

    /**
     * Each action carries the string shown on the primary button while that action is current.
     */
    enum class ConfirmButtonAction(@StringRes val label: Int) {
        VIEW_IN_CART(R.string.lb_view_in_cart),
        MAKE_OFFER(R.string.lb_offer),
        ADD_TO_CART(R.string.lb_add_to_cart),
        UPDATE_LICENSE(R.string.lb_update_license)
    }


    private var mediaId: String? = null
    private var queryId: String? = null

    private var positionId: Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // The string id wins; otherwise the objectId of a Media parcelled by getBundle(media)
            // is used. The parcelled Media is not kept, so the media field is always filled by a
            // fresh load in getData.
            mediaId = it.getString(KEY_MEDIA_ID) ?: (it.getParcelable<Parcelable>(KEY_MEDIA) as? Media)?.objectId
            queryId = it.getString(KEY_QUERY_ID)
            // Bundle.getLong returns 0 when the key is absent, so the key is checked first, and
            // positionId stays null when it is absent.
            positionId = if (it.containsKey(KEY_POSITION_ID)) it.getLong(KEY_POSITION_ID) else null
        }

        // Rows do not collapse each other on expand; the previously opened row is collapsed by
        // hand in addSelectionObservable.
        adapter.setAutoCollapseOnExpand(false)
        adapter.setAutoScrollOnExpand(true)
        adapter.setStickyHeaders(false)
        adapter.setAnimateToLimit(Int.MAX_VALUE)

        // Both this subscription and the load in getData are added to onCreateCompositeDisposable.
        addSelectionObservable()

        getData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        recyclerView = view.findViewById(R.id.fragmentRecyclerView)

        super.onViewCreated(view, savedInstanceState)

        navigationCallbacks?.apply {
            setToolbarTitle(getString(R.string.lb_choose_license))
            toolbar?.menu?.clear()
        }

        recyclerView?.apply {
            adapter = this@SelectLicenseFragment.adapter
            layoutManager = LinearLayoutManager(context)
            setPadding(0, 0, 0, R.dimen.licenseDetailsPaddingBot.idToDimen(context))
            clearAnimation()
            // With no item animator, the notifyItemChanged calls that follow expand or collapse
            // redraw rows without a change animation.
            itemAnimator = null
        }

        fragmentButtonsView?.apply {
            setPrimaryButton(
                "",
                true,
                R.drawable.ic_cart_buy_16) {

                // Primary button: acts on the expanded license according to currentConfirmAction,
                // or opens the cart when nothing is expanded.
                val media = media ?: return@setPrimaryButton

                val activeHolder = adapter.currentItems.filterIsInstance<LicenseContainerHolder>()
                    .firstOrNull { it.adapter.currentItems.any { inner -> inner.isExpanded }  }

                // Null when no row has an expanded item, because activeHolder is then null and no
                // license matches.
                val currentSelectedLicense = media.licenses()
                    ?.firstOrNull { activeHolder != null && it.idV2 == activeHolder.model }

                // Nothing selected: open the cart if one of the licenses is already in it
                if (currentSelectedLicense == null) {
                    // If no license of this media is in the cart, a "select a license" message is
                    // shown and nothing else happens.
                    media.licenses()
                        ?.firstOrNull { CartStore.checkCartItemInCart(it, media.id()) }
                        ?: run {
                            CommonMessagesManager.show(
                                activity,
                                this@SelectLicenseFragment,
                                R.string.lb_select_license,
                                CommonMessagesManager.Type.INFORMATION
                            )
                            return@setPrimaryButton
                        }

                    mainCallbacks?.pushFragment(CartFragment.newInstance())
                    return@setPrimaryButton
                }

                when (currentConfirmAction) {
                    ConfirmButtonAction.MAKE_OFFER -> {
                        showMakeOfferFragment(currentSelectedLicense)
                    }

                    // Both actions build a new CartItem for the expanded license, pass it to
                    // CartStore.addToCart and close this screen.
                    ConfirmButtonAction.ADD_TO_CART,
                    ConfirmButtonAction.UPDATE_LICENSE -> {
                        // Sends an event only when query id, media id and position all came in the
                        // arguments.
                        generateAlgoliaEvent()

                        val cartItem = CartItem(
                            mediaId = media.id(),
                            media = media,
                            selectedLicense = currentSelectedLicense
                        )

                        CartStore.addToCart(activity, cartItem)
                        navigationCallbacks?.dismissNavFragment()
                    }

                    ConfirmButtonAction.VIEW_IN_CART -> {
                        mainCallbacks?.pushFragment(CartFragment.newInstance())

                    }

                    // Reached before the media has loaded, when no action is set yet.
                    null -> {}
                }
            }

            // Secondary button: opens the offer screen for the expanded license; unlike the
            // primary button it checks for an expanded row before checking that media is loaded.
            setSecondaryButton(
                R.string.lb_negotiate_price.idToString(context),
                true,
                null
            ) {
                val activeHolder = adapter.currentItems.filterIsInstance<LicenseContainerHolder>()
                    .firstOrNull { it.adapter.currentItems.any { inner -> inner.isExpanded } }

                if(activeHolder == null){
                    CommonMessagesManager.show(
                        activity,
                        this@SelectLicenseFragment,
                        R.string.lb_select_license,
                        CommonMessagesManager.Type.INFORMATION
                    )
                    return@setSecondaryButton
                }

                val media = media ?: return@setSecondaryButton

                // When the expanded row matches no license, the click is silently ignored.
                val updateLicense =
                    media.licenses()?.firstOrNull { it.idV2 == activeHolder.model }
                        ?: return@setSecondaryButton

                showMakeOfferFragment(updateLicense)
            }

            // While media is still null this returns at once; setScreen calls it again after
            // loading.
            updateButtonStates()
        }
    }

    /**
     * Makes the buttons visible, then, for the expanded license, shows the secondary button only
     * for a non-song Track whose license allows an offer, labels the primary button from
     * currentConfirmAction and disables it for offer-only licenses. With no expanded row it stops
     * after making the buttons visible.
     */
    private fun updateButtonStates(){
        val media = media ?: return

        fragmentButtonsView?.apply {
            visibility = View.VISIBLE

            val activeHolder = adapter.currentItems.filterIsInstance<LicenseContainerHolder>()
                .firstOrNull { it.adapter.currentItems.any { inner -> inner.isExpanded }}

            val selected = media.licenses()
                ?.firstOrNull { activeHolder != null && it.idV2 == activeHolder.model }
                ?: return@apply

            binding.fragmentSecondaryButton.visibility =
                if (media is Track && media.details.type != TrackType.SONG && selected.makeAnOffer)
                    View.VISIBLE else View.GONE

            with(binding.fragmentPrimaryButton) {
                text = currentConfirmAction?.let { it.label.idToString(context) }

                if (selected.makeAnOffer) setActionEnable(false) else setActionEnable(
                    true
                )
            }

        }
    }

    /**
     * Ids carry a two-letter type prefix followed by a number: "TK123" loads track 123 and "AM45"
     * loads album 45. Any other prefix loads nothing, and a non-numeric remainder gives a null id,
     * which the loaders ignore.
     */
    private fun getData() {
        val idFromMedia = mediaId ?: media?.objectId ?: return
        val id = idFromMedia.substring(2, idFromMedia.length).toIntOrNull()
        val prefix = idFromMedia.take(2)

        when (prefix) {
            "AM" -> getAlbum(id)
            "TK" -> getTrack(id)
        }
    }

    /**
     * Loads the track by its number and builds the screen on the main thread; on failure an error
     * message is shown and the list stays empty.
     */
    private fun getTrack(id: Int?) {
        val trackId = id ?: return

        val disposable = TrackStore().getTrack(trackId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                media = it
                setScreen()
            }, {
                CommonMessagesManager.show(activity, this, it.getLocalizedMessage(context), CommonMessagesManager.Type.ERROR)
                return@subscribe
            })

        onCreateCompositeDisposable?.add(disposable)
    }

    /**
     * Same as getTrack except the request uses the prefixed string id, e.g. 123 becomes "TK123".
     */
    private fun getTrackGraphql(id: Int?) {
        val trackId = id ?: return

        val disposable = TrackStore().getTrack("TK$trackId")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                media = it
                setScreen()
            }, {
                CommonMessagesManager.show(activity, this, it.getLocalizedMessage(context), CommonMessagesManager.Type.ERROR)
                return@subscribe
            })

        onCreateCompositeDisposable?.add(disposable)
    }

    private fun getAlbum(id: Int?) {
        val albumId = id ?: return

        // Asks for album details and licenses, plus details for the album's tracks.
        val params = AlbumsRequestsV2.SingleParams.build {
            this.id = albumId
            this.fields = listOf(AlbumsRequestsV2.AlbumFields.DETAILS, AlbumsRequestsV2.AlbumFields.LICENSES)
            this.trackFields = listOf(TrackFields.DETAILS)
        }

        val disposable = AlbumsRequestsV2.getAlbumSingle(params)
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                Album.initWith(it)
            }
            .subscribe({
                media = it
                setScreen()
            }, {
                CommonMessagesManager.show(activity, this, it.getLocalizedMessage(context), CommonMessagesManager.Type.ERROR)
                return@subscribe
            })

        onCreateCompositeDisposable?.add(disposable)
    }

    /**
     * Builds the list from the loaded media, picks the initial action and the row to expand, or
     * shows an error placeholder when there is no license row to open.
     */
    private fun setScreen(){
        val media = media ?: return

        // One container row per license, each told whether its license is already in the cart; an
        // empty or null license list adds nothing.
        media.licenses()
            ?.map { LicenseContainerHolder(it, CartStore.checkCartItemInCart(it, media.id())) }
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                adapter.addItems(1, it)
            }

        // Index of the first license already in the cart, or -1 when none is or the list is null.
        lastItemClickedPosition =
            media.licenses()?.indexOfFirst { CartStore.checkCartItemInCart(it, media.id()) }
                ?: -1

        // For licenses [A, B, C] with B in the cart the index is 1 and the action is VIEW_IN_CART;
        // with none in the cart it is ADD_TO_CART.
        val initialAction = if (lastItemClickedPosition == -1) {
            ConfirmButtonAction.ADD_TO_CART
        } else {
            ConfirmButtonAction.VIEW_IN_CART
        }

        currentConfirmAction = initialAction

        fragmentButtonsView?.apply {
            visibility = View.VISIBLE

            with(binding) {
                // A first pass on visibility; updateButtonStates below narrows it to licenses that
                // allow an offer.
                fragmentSecondaryButton.visibility =
                    if (media is Track && media.details.type != TrackType.SONG)
                        View.VISIBLE else View.GONE

                fragmentPrimaryButton.text = initialAction.label.idToString(context)
            }

        }

        // When no license is in the cart, the first license row is the one expanded.
        lastItemClickedPosition = if(lastItemClickedPosition == -1) 0 else lastItemClickedPosition

         // If a license exists at that index but no container row matches it, the inner return
         // leaves setScreen entirely with nothing expanded. holder is null only when the license
         // list is null or empty.
         val holder = media.licenses()
            ?.getOrNull(lastItemClickedPosition)
            ?.let { selectedLicense ->
                adapter.currentItems.filterIsInstance<LicenseContainerHolder>()
                    .firstOrNull { selectedLicense.idV2 == it.model }
                    ?: return
            }

        if (holder != null) {

            holder.adapter.expandAll()
            adapter.notifyItemChanged(adapter.getGlobalPositionOf(holder), null)
            // From here on the value is the row's adapter position rather than a license index.
            lastItemClickedPosition = adapter.getGlobalPositionOf(holder)

            updateButtonStates()

        } else {
            // No license to show: both buttons are hidden and an error placeholder row is added.
            fragmentButtonsView?.binding?.apply {
                fragmentSecondaryButton.visibility = View.GONE
                fragmentPrimaryButton.visibility = View.GONE
            }

            adapter.addItem(
                MessagePlaceHolder(
                    Placeholder(
                        drawableRes = R.drawable.ic_placeholder_error_64,
                        title = R.string.lb_something_went_wrong.idToString(context),
                    ), R.dimen.placeholderFullscreenHeight
                )
            )
        }
    }

    /**
     * Returns false only when the media is not a Track; every other path returns true, including
     * the error messages. An offer needs a signed-in user who is not the track's musician.
     */
    private fun showMakeOfferFragment(license: SimpleLicense? = null): Boolean {
        val user = MainUser.getUser()
        val track = this.media as? Track ?: return false

        user ?: run {
            CommonMessagesManager.show(activity, this, R.string.txt_negotiation_auth_error, CommonMessagesManager.Type.ERROR)
            return true
        }

        // The user's id is compared with the musician's idV2.
        if(user.id == track.musician()?.idV2){
            CommonMessagesManager.show(activity, this, R.string.txt_negotiation_forbidden, CommonMessagesManager.Type.ERROR)
            return true
        }

        generateAlgoliaEvent()
        navigationCallbacks?.pushFragment(
            MakeOfferFragment.newInstance(license, track.idV2)
        )

        return true
    }

    /**
     * Sends a VIEW personalization event keyed by the mediaId from the arguments, not by the
     * loaded media; it stops quietly if any of the three ids is missing.
     */
    private fun generateAlgoliaEvent(){
        val queryId = queryId ?: return
        val trackId = this.mediaId ?: return
        val positionId = this.positionId ?: return

        AlgoliaEventStore.generatePersonalizationEvent(
            AlgoliaPersonalizationEventData(
                type = ActionType.VIEW,
                userToken = Config.uuid(),
                queryId = queryId,
                positionId = positionId,
                mediaId = trackId
            )
        )
    }

    /**
     * Each emission carries the id of a clicked license; the matching row updates the button, the
     * previously clicked row is collapsed if it is a different one, and the clicked row's position
     * is recorded and redrawn.
     */
    private fun addSelectionObservable() {
        val disposable = LicenseContainerHolder.updateLayout
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { licenseId ->
                val clickedHolder = adapter.currentItems.filterIsInstance<LicenseContainerHolder>()
                    .firstOrNull { licenseId == it.model } ?: return@subscribe

                updateButtonLabel(clickedHolder)

                if(lastItemClickedPosition != adapter.getGlobalPositionOf(clickedHolder)) {
                    // Looks up the old position in currentItems; at -1 or on a non-container row
                    // this gives null and nothing is collapsed.
                    val previousHolder =
                        adapter.currentItems.getOrNull(lastItemClickedPosition) as? LicenseContainerHolder
                    previousHolder?.adapter?.collapseAll()
                    adapter.notifyItemChanged(adapter.getGlobalPositionOf(previousHolder), null)
                }

                lastItemClickedPosition = adapter.getGlobalPositionOf(clickedHolder)

                adapter.notifyItemChanged(adapter.getGlobalPositionOf(clickedHolder), null)
            }

        onCreateCompositeDisposable?.add(disposable)
    }

    /**
     * Chooses the primary action from whether the clicked row is expanded and what is in the cart,
     * then updates both buttons for that license.
     */
    private fun updateButtonLabel(clickedHolder: LicenseContainerHolder) {
        val media = media ?: return

        val isActive = clickedHolder.adapter.currentItems.any { it.isExpanded == true }

        val license = media.licenses()
            ?.firstOrNull { it.idV2 == clickedHolder.model }
            ?: return

        val isInCart = media.licenses()?.any {
            CartStore.checkCartItemInCart(it, media.mediaId)
        } ?: false

        val isLicenseInCart = CartStore.checkCartItemInCart(license, media.mediaId)

        // With A in the cart: clicking A gives VIEW_IN_CART; expanding B gives UPDATE_LICENSE;
        // collapsing B gives VIEW_IN_CART. With nothing in the cart the result is ADD_TO_CART.
        val action = when {
            isLicenseInCart -> ConfirmButtonAction.VIEW_IN_CART
            !isActive && isInCart -> ConfirmButtonAction.VIEW_IN_CART
            isActive && isInCart -> ConfirmButtonAction.UPDATE_LICENSE
            else -> ConfirmButtonAction.ADD_TO_CART
        }
        currentConfirmAction = action

        fragmentButtonsView?.binding?.apply {
            // Offer-only licenses show the offer button and disable the primary button; other
            // licenses show the offer button only when exclusive.
            if (license.makeAnOffer) {
                fragmentSecondaryButton.visibility = View.VISIBLE
                fragmentPrimaryButton.setActionEnable(false)
            } else {
                fragmentSecondaryButton.visibility =
                    if (license.type == LicenseType.EXCLUSIVE) View.VISIBLE else View.GONE

                fragmentPrimaryButton.setActionEnable(true)
            }
            fragmentPrimaryButton.setText(action.label)
        }
    }

    companion object {
        private val NAME = "SelectLicensePopup"

        private val TAG = "LICENSE_SELECT_FRAG"

        private val KEY_MEDIA = "MEDIA_KEY"

        private val KEY_MEDIA_ID = "KEY_MEDIA_ID"

        const val KEY_QUERY_ID = "QUERY_ID_KEY"

        const val KEY_POSITION_ID = "POSITION_ID_KEY"

        /**
         * Takes a bundle built by one of the getBundle overloads; a null bundle leaves no media to
         * load.
         */
        fun newInstance(bundle: Bundle?) =
            SelectLicenseFragment().apply {
                arguments = bundle
            }

        fun newInstance(media: Media) =
            newInstance(getBundle(media))

        fun getBundle(media: Media) =
            Bundle().apply {
                putParcelable(KEY_MEDIA, media)
            }

        fun getBundle(mediaId: String, queryId: String? = null, position: Long? = null) =
            Bundle().apply {
                putString(KEY_MEDIA_ID, mediaId)
                putString(KEY_QUERY_ID, queryId)

                // The position is stored only when given, which is why onCreate checks containsKey
                // before reading it.
                position?.let {
                    putLong(KEY_POSITION_ID, it)
                }
            }
    }
}
