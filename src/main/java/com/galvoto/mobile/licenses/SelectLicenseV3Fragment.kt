/*
 * Shows the licenses for one media item as a list of expandable containers and lets the user add
 * one to the cart, open the cart or start a price negotiation. onCreate reads the arguments, sets
 * up the adapter, subscribes to selection events and starts loading. The loaded member id and
 * licenses are kept in fields, and setScreen builds one row per license and preselects one. Each
 * selection event from LicenseContainerHolder.updateLayout runs updateButtonLabel, which
 * recomputes currentConfirmAction and the button states. The primary button then acts on that
 * value in handleSelectAction, so lastItemClickedPosition and currentConfirmAction are the state
 * these steps share.
 */
package com.galvoto.mobile.licenses

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.api.app.enums.ActionType
import com.galvoto.api.app.enums.AlgoliaPersonalizationEventData
import com.galvoto.api.app.enums.LicenseType
import com.galvoto.cart.stores.CartStore
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.fragments.StaticListFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.global.extensions.addObservable
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.getCoordinatorLayout
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.licenses.holders.LicenseContainerHolder
import com.galvoto.licenses.holders.LicenseItemHolder
import com.galvoto.licenses.models.SimpleLicense
import com.galvoto.mobile.R
import com.galvoto.mobile.extensions.openCartFragment
import com.galvoto.mobile.global.constants.Config
import com.galvoto.mobile.global.stores.MainUser
import com.galvoto.mobile.licenses.store.SelectLicenseStore
import com.galvoto.models.Placeholder
import com.galvoto.negotiations.MakeOfferFragment
import com.galvoto.player.interfaces.PlayerPanelCallbacks
import com.galvoto.views.components.LoadingButtonView
import com.galvoto.views.components.RxDisposer
import com.galvoto.views.decorations.BottomSpaceDecorator
import com.galvoto.views.holders.MessagePlaceHolder
import com.galvoto.views.store.AlgoliaEventStore
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class SelectLicenseV3Fragment : StaticListFragment() {

    /**
     * Local vars
     */
    private var isFromCart = false
    /**
     * When null, getData, setScreen, updateButtonLabel, handleSelectAction and
     * showMakeOfferFragment all return early.
     */
    private var mediaId: String? = null
    /**
     * Used only by generateAlgoliaEvent; if it or queryId is null, no event is sent.
     */
    private var positionId: Long? = null
    private var queryId: String? = null
    /**
     * Set from the first value of the loaded pair and compared with the signed-in user's memberId
     * to block negotiating on one's own media.
     */
    private var memberId: String = ""
    /**
     * Kept in the same order as the container rows that setScreen inserts at position 0.
     */
    private var licenses: List<SimpleLicense> = emptyList()
    /**
     * Stays NO_POSITION (-1) until setScreen runs; it is then used both as an index into licenses
     * and as an adapter position.
     */
    private var lastItemClickedPosition = NO_POSITION

    /**
     * Constants
     */
    override val tagName: String = "LICENSE_SELECT_FRAG"
    override val propertyName: String = "SelectLicensePopup"
    override val isPrivate: Boolean = false
    override val mainLayout: Layouts = Layouts.BUTTONS

    /**
     * Sets the primary button label and picks the branch in handleSelectAction; setScreen and
     * updateButtonLabel assign it.
     */
    private var currentConfirmAction: ConfirmButtonAction = ConfirmButtonAction.ADD_TO_CART
    /**
     * True only when mediaId contains the substring "TK"; false when mediaId is null.
     */
    private val isTrack: Boolean
        get() = mediaId?.contains("TK") ?: false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            mediaId = it.getString(KEY_MEDIA_ID)
            queryId = it.getString(KEY_QUERY_ID)
            // Bundle.getLong returns 0 when the key is absent, and getBundle writes the key only
            // for a non-null position. So the key is checked first, and positionId stays null
            // when it is absent.
            positionId = if (it.containsKey(KEY_POSITION_ID)) it.getLong(KEY_POSITION_ID) else null
            isFromCart = it.getBoolean(KEY_IS_FROM_CART)
        }

        // Auto-collapse is off, so expanding one container does not close the others;
        // addSelectionObservable collapses the previous one itself.
        adapter.setAutoCollapseOnExpand(false)
        adapter.setAutoScrollOnExpand(true)
        adapter.setStickyHeaders(false)
        adapter.setAnimateToLimit(Integer.MAX_VALUE)

        // Subscribed before getData so that selection events from the rows setScreen adds are
        // already observed.
        addSelectionObservable()
        // Loading starts before the view exists; setScreen reaches fragmentButtonsView
        // null-safely, and onViewCreated re-applies visibility from licenses.
        getData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navigationCallbacks?.let {
            it.setToolbarTitle(R.string.lb_choose_license.idToString(context))
            it.toolbar?.menu?.clear()
        }

        fragmentRecyclerView?.apply {
            addItemDecoration(BottomSpaceDecorator(R.dimen.fragmentButtonsBigPadding.idToDimen(context)))
            clearAnimation()
            // With no item animator, the notifyItemChanged calls made on expand and collapse
            // redraw rows without change animations.
            itemAnimator = null
        }

        fragmentButtonsView?.apply {
            // The buttons show only once at least one license is loaded.
            changeVisibility(licenses.isNotEmpty())

            setPrimaryButton(currentConfirmAction.label.idToString(context), true, R.drawable.ic_cart_01_solid_24) {
                handleSelectAction(it)
            }

            setSecondaryButton(R.string.lb_negotiate_price.idToString(context), true, null) {
                handleSecondaryAction(it)
            }
        }
    }

    /**
     * The selected container is the first whose inner adapter has an expanded item; with none, a
     * "select license" toast is shown, and if its id matches no loaded license nothing happens.
     */
    private fun handleSecondaryAction(button: LoadingButtonView) {
        // the container holding an expanded license item is the selected one
        val selectedHolder: LicenseContainerHolder? = adapter.currentItems
            .filterIsInstance<LicenseContainerHolder>()
            .firstOrNull { holder -> holder.getAdapter().currentItems.any { it.isExpanded } }
        if (selectedHolder == null) {
            ToastMessageManager.instance.showMessage(context, view, ToastMessageBuilderHelper.informationMessageBuilder.setTitle(R.string.lb_select_license))
            return
        }

        val license: SimpleLicense = licenses.find { it.id == selectedHolder.model.id } ?: return
        showMakeOfferFragment(license)
    }

    /**
     * Finds the selected license the same way as handleSecondaryAction, then acts on
     * currentConfirmAction.
     */
    private fun handleSelectAction(button: LoadingButtonView) {
        val id = mediaId ?: return
        // the container holding an expanded license item is the selected one
        val selectedHolder: LicenseContainerHolder? = adapter.currentItems
            .filterIsInstance<LicenseContainerHolder>()
            .firstOrNull { holder -> holder.getAdapter().currentItems.any { it.isExpanded } }
        val license: SimpleLicense? = licenses.find { it.id == selectedHolder?.model?.id }
        if (license == null) {
            ToastMessageManager.instance.showMessage(context, view, ToastMessageBuilderHelper.informationMessageBuilder.setTitle(R.string.lb_select_license))
            return
        }

        when (currentConfirmAction) {
            ConfirmButtonAction.VIEW_IN_CART -> {
                navigationCallbacks?.dismissNavFragment()
                val panelCallbacks: PlayerPanelCallbacks? = activity as? PlayerPanelCallbacks
                // The player panel is collapsed only when it is fully expanded, so the screen
                // below it can be seen after this fragment is dismissed.
                if (panelCallbacks?.slideStatePlayer == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    panelCallbacks?.slidePlayer(SlidingUpPanelLayout.PanelState.COLLAPSED)
                }

                // avoids open cart when actually in cart
                if (!isFromCart) {
                    mainCallbacks?.openCartFragment()
                }
            }
            ConfirmButtonAction.MAKE_OFFER -> {
                showMakeOfferFragment(license)
            }
            // Adding and updating both send the analytics event and call addItemToCart with the
            // license id and media id before closing this screen.
            ConfirmButtonAction.ADD_TO_CART, ConfirmButtonAction.UPDATE_LICENSE -> {
                generateAlgoliaEvent()
                CartStore.addItemToCart(license.id, id, activity)
                navigationCallbacks?.dismissNavFragment()
            }
        }
    }

    /**
     * Sets the initial button state for the preselected license; it returns after setting
     * visibility when there is no mediaId or no position.
     */
    private fun updateButtonStates() {
        fragmentButtonsView?.apply {
            changeVisibility(licenses.isNotEmpty())
            if (mediaId == null || lastItemClickedPosition == NO_POSITION) {
                return
            }

            with(binding) {
                val license: SimpleLicense? = licenses.getOrNull(lastItemClickedPosition)
                // Example: an EXCLUSIVE license shows the negotiate button whether or not isTrack
                // holds; any other type needs both isTrack and makeAnOffer.
                fragmentSecondaryButton.changeVisibility(
                    (isTrack && (license?.makeAnOffer ?: false)) ||
                        license?.type == LicenseType.EXCLUSIVE
                )

                fragmentPrimaryButton.apply {
                    setText(currentConfirmAction.label.idToString(context))
                    // Enabled only when makeAnOffer is exactly false, so a missing license leaves
                    // the primary button disabled.
                    setActionEnabled(license?.makeAnOffer == false)
                }
            }

        }
    }

    /**
     * The store emits a pair of member id and license list; on error the loader is removed, a
     * toast shows the localized message and the screen closes.
     */
    private fun getData() {
        val id = mediaId ?: return
        addLoader()

        SelectLicenseStore().getData(id)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({
                removeLoader()
                memberId = it.first
                licenses = it.second
                setScreen()
            }, {
                removeLoader()
                ToastMessageManager.instance
                    .showMessage(
                        context,
                        activity?.getCoordinatorLayout(),
                        ToastMessageBuilderHelper.errorMessageBuilder.setTitle(it.getLocalizedMessage(context))
                    )
                navigationCallbacks?.dismissNavFragment()
            })
            ?.let { onCreateViewCompositeDisposable?.add(it) }
    }

    /**
     * Inserts one container per license, each with an RxDisposer bound to this fragment's
     * lifecycle, then preselects a license and sets the buttons.
     */
    private fun setScreen() {
        if (mediaId == null) {
            return
        }

        adapter.addItems(0, licenses.map { license ->
            LicenseContainerHolder(
                license,
                license.isInCart,
                RxDisposer().apply { bind(this@SelectLicenseV3Fragment.lifecycle) }
            )
        })

        // Example: for licenses [A, B in cart, C] this gives 1 and VIEW_IN_CART; with nothing in
        // cart it gives -1, so ADD_TO_CART and then index 0.
        lastItemClickedPosition = licenses.indexOfFirst { it.isInCart }
        currentConfirmAction = if (lastItemClickedPosition == NO_POSITION) {
            ConfirmButtonAction.ADD_TO_CART
        } else {
            ConfirmButtonAction.VIEW_IN_CART
        }

        if (lastItemClickedPosition == NO_POSITION) lastItemClickedPosition = 0
        val selectedLicense = licenses.getOrNull(lastItemClickedPosition)
        // Only an empty license list reaches here, because index 0 exists whenever there is at
        // least one license.
        if (selectedLicense == null) {
            adapter.addItem(messagePlaceHolder)
        } else {
            val selectedItemId = selectedLicense.id
            (adapter as? FlexibleAdapter<IFlexible<*>>)?.let { flexibleAdapter ->
                val itemToUpdate = flexibleAdapter.currentItems
                    ?.filterIsInstance<LicenseContainerHolder>()
                    ?.firstOrNull { selectedItemId == it.model.id }
                itemToUpdate?.let { matchingLicensesContainer ->
                    with(matchingLicensesContainer) {
                        // expandAll runs inside with(matchingLicensesContainer), and the
                        // container's row is then redrawn at its global position.
                        adapter.expandAll()
                        flexibleAdapter.notifyItemChanged(flexibleAdapter.getGlobalPositionOf(this))
                    }
                }
            }
        }

        updateButtonStates()
    }

    /**
     * Returns false only when mediaId is null; otherwise it returns true whether it showed a
     * toast, pushed the offer screen or did nothing.
     */
    private fun showMakeOfferFragment(license: SimpleLicense? = null): Boolean {
        val user = MainUser.getUser()
        val mediaId = mediaId ?: return false
        // Drops the first two characters and parses the rest, so "XX1234" gives 1234, while ids of
        // two characters or fewer, or with a non-numeric rest, give null.
        val mediaIdNumber = if (mediaId.length > 2) mediaId.substring(2, mediaId.length).toIntOrNull() else null

        // Order matters: a missing user is checked first, then the user's own media; the offer
        // screen opens only after both pass and the id parses.
        when {
            user == null -> ToastMessageManager.instance
                .showMessage(
                    context,
                    view,
                    ToastMessageBuilderHelper.errorMessageBuilder.setTitle(R.string.txt_negotiation_auth_error)
                )
            user.memberId == memberId -> ToastMessageManager.instance
                .showMessage(
                    context,
                    view,
                    ToastMessageBuilderHelper.errorMessageBuilder.setTitle(R.string.txt_negotiation_forbidden)
                )
            mediaIdNumber != null -> navigationCallbacks?.pushFragment(
                MakeOfferFragment.newInstance(
                    license,
                    mediaIdNumber
                )
            )
        }
        return true
    }

    /**
     * Sends a VIEW personalization event only when queryId, mediaId and positionId are all
     * present.
     */
    private fun generateAlgoliaEvent() {
        val id = queryId ?: return
        val mediaIdString = mediaId ?: return
        val position = positionId ?: return
        AlgoliaEventStore.generatePersonalizationEvent(
            AlgoliaPersonalizationEventData(ActionType.VIEW, Config.uuid(), mediaIdString, position, id)
        )
    }

    /**
     * When a container emits its license, the matching row becomes the new selection and the
     * buttons are recomputed.
     */
    private fun addSelectionObservable() {
        LicenseContainerHolder.updateLayout.addObservable(onCreateCompositeDisposable) { license ->
            (adapter.currentItems
                .filterIsInstance<LicenseContainerHolder>()
                .find { license.id == it.model.id })?.let { selectedLicenseContainerHolder ->
                val selectedPosition = adapter.getGlobalPositionOf(selectedLicenseContainerHolder)
                updateButtonLabel(selectedLicenseContainerHolder)

                // If another container was selected before, its inner items are collapsed and its
                // row is redrawn so that only one stays open.
                if (lastItemClickedPosition != selectedPosition) { // autocollapse the last item clicked if it has changed
                    val lastClickedHolder = (adapter.currentItems.getOrNull(lastItemClickedPosition) as? LicenseContainerHolder)
                    lastClickedHolder?.getAdapter()?.collapseAll()
                    adapter.notifyItemChanged(adapter.getGlobalPositionOf(lastClickedHolder))
                }

                // The new position is stored before the selected row is redrawn, so the next event
                // compares against it.
                lastItemClickedPosition = selectedPosition // update the new selected item position
                adapter.notifyItemChanged(selectedPosition)
            }
        }
    }

    /**
     * Decision table: the selected license in cart gives VIEW_IN_CART; if it is expanded,
     * UPDATE_LICENSE when any license is in cart, else ADD_TO_CART; if collapsed, VIEW_IN_CART
     * when any is in cart, else ADD_TO_CART.
     */
    private fun updateButtonLabel(selectedLicenseContainerHolder: LicenseContainerHolder) {
        if (mediaId == null) {
            return
        }

        val license = selectedLicenseContainerHolder.model
        val selectedLicenseIsExpanded = selectedLicenseContainerHolder.getAdapter().currentItems
            .filterIsInstance<LicenseItemHolder>()
            .any { it.isExpanded }

        val selectedLicense: SimpleLicense? = licenses.find { it.id == license.id } // find the selected license
        if (selectedLicense == null) {
            return
        }

        val item = selectedLicense
        val isSelectedLicenseFromCart = selectedLicense.isInCart
        val isAnyItemFromCart = licenses.any { it.isInCart }
        currentConfirmAction = when {
            isSelectedLicenseFromCart -> ConfirmButtonAction.VIEW_IN_CART
            // Example: the selected license is not in cart and is expanded while another license
            // is in cart, which gives UPDATE_LICENSE.
            selectedLicenseIsExpanded && isAnyItemFromCart -> ConfirmButtonAction.UPDATE_LICENSE
            selectedLicenseIsExpanded -> ConfirmButtonAction.ADD_TO_CART
            isAnyItemFromCart -> ConfirmButtonAction.VIEW_IN_CART
            else -> ConfirmButtonAction.ADD_TO_CART
        }

        fragmentButtonsView?.apply {
            with(binding) {
                // An expanded license that allows offers shows the negotiate button and disables
                // the primary one; otherwise negotiate shows only for EXCLUSIVE.
                if (item.makeAnOffer && selectedLicenseIsExpanded) {
                    fragmentSecondaryButton.changeVisibility(true)
                    fragmentPrimaryButton.apply {
                        setActionEnabled(false)
                    }
                } else {
                    fragmentSecondaryButton.changeVisibility(item.type == LicenseType.EXCLUSIVE)
                    fragmentPrimaryButton.setActionEnabled(true)
                }
                fragmentPrimaryButton.setText(currentConfirmAction.label)
            }
        }
    }

    companion object {
        private const val KEY_MEDIA_ID = "KEY_MEDIA_ID"
        private const val KEY_QUERY_ID = "QUERY_ID_KEY"
        private const val KEY_POSITION_ID = "POSITION_ID_KEY"
        private const val KEY_IS_FROM_CART = "IS_FROM_CART_KEY"
        private const val NO_POSITION = -1

        /**
         * positionId is written only when position is non-null, which lets onCreate tell "absent"
         * apart from 0; a null queryId is stored as null.
         */
        fun getBundle(mediaId: String, queryId: String? = null, position: Long? = null, isFromCart: Boolean = false): Bundle {
            return Bundle().apply {
                putString(KEY_MEDIA_ID, mediaId)
                putString(KEY_QUERY_ID, queryId)
                putBoolean(KEY_IS_FROM_CART, isFromCart)
                position?.let { putLong(KEY_POSITION_ID, it) }
            }
        }

        fun newInstance(bundle: Bundle?): SelectLicenseV3Fragment {
            return SelectLicenseV3Fragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Shown in place of the list when setScreen finds no license to preselect.
     */
    private val messagePlaceHolder = MessagePlaceHolder(
        Placeholder(
            R.drawable.ic_placeholder_error_64,
            R.string.lb_something_went_wrong
        ),
        R.dimen.placeholderFullscreenHeight
    )

    /**
     * Each action carries the string resource shown on the primary button.
     */
    private enum class ConfirmButtonAction(@StringRes val label: Int) {
        VIEW_IN_CART(R.string.lb_view_in_cart),
        MAKE_OFFER(R.string.lb_offer),
        ADD_TO_CART(R.string.lb_add_to_cart),
        UPDATE_LICENSE(R.string.lb_update_license)
    }
}
