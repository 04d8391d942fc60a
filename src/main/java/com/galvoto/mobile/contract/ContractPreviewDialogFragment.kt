/*
 * Shows a license contract preview as a static list: an optional media header, the contract
 * features, an optional third-party samples row and the details. Its inputs come from the Bundle
 * built by getBundle and are read in onCreate, which also copies the ids into the license preview
 * request params. When a contract is passed in, onViewCreated renders it at once. Otherwise
 * getContract shows a loader, fetches the preview and caches the parsed contract in
 * licenseContract, so later view creations render without a new request. Rendering always clears
 * the adapter first, so the loader row is replaced rather than kept.
 */
package com.galvoto.mobile.contract

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.api.cart.CartRequests
import com.galvoto.floatingmessages.CommonMessagesManager
import com.galvoto.fragments.enums.Layouts
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.idToLayout
import com.galvoto.licenses.holders.LicenseHeaderHolder
import com.galvoto.licenses.models.Contract
import com.galvoto.licenses.models.LicenseSimpleHeader
import com.galvoto.mobile.R
import com.galvoto.mobile.contract.holders.DetailsHolder
import com.galvoto.mobile.contract.holders.FeatureHeaderHolder
import com.galvoto.mobile.contract.holders.ThirdPartySamplesHolder
import com.galvoto.mobile.feed.models.Media
import com.galvoto.views.holders.LoaderHolder
import com.galvoto.fragments.StaticListFragment
import nl.komponents.kovenant.functional.map

class ContractPreviewDialogFragment : StaticListFragment() {
    override val tagName: String
        get() = TAG
    override val propertyName: String
        get() = NAME
    override val isPrivate = false
    override val mainLayout: Layouts = Layouts.SIMPLE

    private var mediaID: Media? = null
    private var licenseId: Int? = null
    private var musicianId: Int? = null
    private val params: CartRequests.Params = CartRequests.Params.build {
        action = CartRequests.Action.LICENSE_PREVIEW
    }
    private var licenseContract: Contract? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mediaID = it.getParcelable(KEY_MEDIA_ID)
            // getInt returns 0 when a key is missing, so licenseId and musicianId are never null
            // once arguments exist; getBundle always writes both.
            licenseId = it.getInt(KEY_LICENSE_ID)
            musicianId = it.getInt(KEY_MUSICIAN_ID)
            licenseContract = it.getParcelable(KEY_LICENSE_CONTRACT)
        }

        with(params) {
            trackId = mediaID?.id()
            // The qualified this is needed because inside with(params) a bare licenseId resolves
            // to the params field, so the fragment's value would never be read.
            this@ContractPreviewDialogFragment.licenseId?.apply {
                licenseId = this
            }
            musicianId?.apply {
                ownerId = this
            }
        }

        // Expanding an item does not collapse the others and scrolls to the expanded one; headers
        // are not sticky, and Int.MAX_VALUE is passed as the animation limit.
        with(adapter) {
            setAutoCollapseOnExpand(false)
            setAutoScrollOnExpand(true)
            setStickyHeaders(false)
            setAnimateToLimit(Int.MAX_VALUE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return R.layout.fragment_recycler_view.idToLayout(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These two checks are exclusive: an existing contract is rendered directly, and only a
        // missing one triggers a request.
        licenseContract?.let {
            loadContent(it)
        }

        licenseContract ?: run {
            getContract()
        }

        fragmentRecyclerView?.apply {
            itemAnimator = DefaultItemAnimator()
        }
        setToolbar()
    }

    private fun setToolbar() {
        navigationCallbacks?.apply {
            setToolbarTitle(getString(R.string.lb_license_preview))
            val toolbar = getToolbar()
            toolbar?.apply {
                val closeIcon = R.drawable.ic_close_24.idToDrawable(toolbar.context)

                navigationIcon = closeIcon
            }
        }
    }

    private fun getContract() {
        adapter.clear()
        adapter.addItem(LoaderHolder())

        // The raw response is turned into a Contract by Contract.newInstance; a null result leaves
        // the loader row showing.
        CartRequests.getLicensePreview(params).map {
            Contract.newInstance(it)
        }.success { contract: Contract? ->
            contract?.apply {
                licenseContract = contract
                // runOnUiThread moves the adapter update onto the main thread; if the fragment has
                // no activity by then, the contract is still cached but nothing is drawn.
                activity?.runOnUiThread {
                    loadContent(contract)
                }
            }
        }.fail {
            // On failure the loader row stays in the list, and the error is logged and shown as a
            // floating message.
            Log.e(TAG, it.message.toString())
            CommonMessagesManager.show(activity, this, it.getLocalizedMessage(context), CommonMessagesManager.Type.ERROR)
        }
    }

    private fun loadContent(contract: Contract) {
        adapter.apply {
            clear()

            // The header is added only when media was passed; a null title is shown as an empty
            // string.
            mediaID?.let {
                addItem(LicenseHeaderHolder(LicenseSimpleHeader(it.title() ?: "", it.artwork(), it.placeholderRes)))
            }

            addItem(FeatureHeaderHolder(contract))
            if (contract.withSamples) addItem(ThirdPartySamplesHolder(requireContext()))
            addItem(DetailsHolder(contract))

            // The whole list is refreshed at once because the adapter was cleared and rebuilt
            // above.
            notifyDataSetChanged()
        }
    }

    companion object {
        private const val TAG = "LICENSE_SELECT_FRAG"
        private const val NAME = "ContractPreviewPopup"
        private const val KEY_MEDIA_ID = "MEDIA_ID_KEY"
        private const val KEY_LICENSE_ID = "LICENSE_ID_KEY"
        private const val KEY_LICENSE_CONTRACT = "LICENSE_CONTRACT_KEY"
        private const val KEY_MUSICIAN_ID = "MUSICIAN_ID_KEY"

        fun newInstance(bundle: Bundle?) = ContractPreviewDialogFragment().apply {
            arguments = bundle
        }

        /**
         * The contract is stored even when null, in which case onCreate reads null and the
         * fragment fetches the contract; the media entry is left out when media is null.
         */
        fun getBundle(
                licenseId: Int,
                licenseContract: Contract?,
                musicianId: Int,
                media: Media?
        ) =
                Bundle().apply {
                    putParcelable(KEY_LICENSE_CONTRACT, licenseContract)
                    putInt(KEY_LICENSE_ID, licenseId)
                    putInt(KEY_MUSICIAN_ID, musicianId)
                    media?.apply {
                        putParcelable(KEY_MEDIA_ID, media)
                    }
                }
    }
}
