/*
 * Shows a profile's bulk deals as a static list. The profile arrives as a Parcelable in the
 * fragment arguments, and onCreate stores it and then calls getData. getData requests the
 * musician's profile and bulk-deal fields, maps the response to BulkDeal models on the main
 * thread, and hands them to populateViewOld. populateViewOld groups the deals per license into
 * container rows, placed after a musician row and a header that states how many groups exist. On
 * failure the error placeholder appears, and its retry action calls getData again.
 */
package com.galvoto.mobile.profile.dialogs

import android.os.Bundle
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.api.auth.ProfileRequestsV2
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.fragments.StaticListFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.global.extensions.idToString
import com.galvoto.mobile.R
import com.galvoto.mobile.profile.holders.BulkDealHeaderHolder
import com.galvoto.mobile.profile.holders.BulkDealMusicianHolder
import com.galvoto.mobile.profile.holders.BulksContainerHolder
import com.galvoto.mobile.profile.holders.BulksContainerHolderOld
import com.galvoto.models.Musician
import com.galvoto.models.Placeholder
import com.galvoto.models.musician.Profile
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class BulkDealsFragment : StaticListFragment() {
    companion object {
        /**
         * Pairs with getBundle: arguments built there hold the profile under KEY_PROFILE, which is
         * the key onCreate reads.
         */
        fun newInstance(extras: Bundle?) : BulkDealsFragment {
            val fragment = BulkDealsFragment()
            fragment.arguments = extras
            return fragment
        }

        fun getBundle(profile: Profile?) : Bundle {
            val bundle = Bundle()
            bundle.putParcelable(KEY_PROFILE, profile)
            return bundle
        }

        private const val NAME = "BulkDealsPopup"
        private const val TAG = "BULK_DEALS_FRAG"
        private const val KEY_PROFILE = "KEY_PROFILE"
    }

    /**
     * Stays null until onCreate reads the arguments. While it is null, getData and the populate
     * methods return early, so no request is made and no rows are added.
     */
    private var profile: Profile? = null

    override val tagName: String = TAG

    override val propertyName: String = NAME

    override val mainLayout: Layouts = Layouts.SIMPLE

    override var placeholder: Placeholder = Placeholder().also {
        it.drawableRes = R.drawable.ic_placeholder_error_64
        it.title = R.string.lb_something_went_wrong
        it.actionTitle = R.string.lb_retry
        // A function reference, so tapping retry reruns the same request for the stored profile.
        it.action = ::getData
    }

    override val isPrivate: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigationCallbacks?.setToolbarTitle(R.string.lb_bulk_deals.idToString(context))

        // Must run before getData, which returns immediately while this field is null.
        profile = arguments?.getParcelable(KEY_PROFILE)

        getData()
    }

    fun getData() {
        val profile = profile ?: return

        val params = ProfileRequestsV2.Params.build {
            id = profile.idV2
            fields = listOf(ProfileRequestsV2.Fields.PROFILE, ProfileRequestsV2.Fields.BULK_DEALS)
        }

        val disposable = ProfileRequestsV2.getMusician(params)
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    // Entries that initWith turns into null are dropped, and a missing list
                    // becomes empty, so the success handler always receives a non-null list.
                    it.bulkDeals?.mapNotNull {
                        Musician.BulkDeal.initWith(it)
                    } ?: emptyList()
                }
                .subscribe({
                    hideMessage()
                    populateViewOld(it)
                },{
                    showMessage()
                    // The toast's title is the throwable's localized message, shown alongside the
                    // error placeholder.
                    ToastMessageManager.instance.showMessage(context, view, ToastMessageBuilderHelper.getErrorMessageBuilder().setTitle(it.getLocalizedMessage(context)))
                })

        // The request is only tracked when the base class's composite set exists; the safe call
        // skips adding it otherwise.
        onCreateCompositeDisposable?.add(disposable)
    }

    private fun populateView(result: List<Musician.BulkDeal>) {
        val profile = profile ?: return
        val bulks = profile.bulks

        val groupedBulks = bulks.flatMap { bulkDeal ->
            bulkDeal.licenses.map { it to bulkDeal }
        }.groupBy { it.first.id }

        val bulksContainers = groupedBulks.map { (_, pairs) ->
            val bulkLicense = pairs.map { it.first }.first()
            val bulkDeals = pairs.map { it.second }
            BulksContainerHolder(bulkLicense, bulkDeals)
        }

        adapter.addItem(BulkDealMusicianHolder(mainCallbacks, profile))
        adapter.addItem(BulkDealHeaderHolder(String.format(R.string.lb_user_offers_x_bulk_deals.idToString(context), profile.displayName, bulksContainers.size)))
        adapter.addItems(2, bulksContainers)
    }

    private fun populateViewOld(result: List<Musician.BulkDeal>) {
        val profile = profile ?: return

        val groupedBulks = mutableMapOf<String, MutableList<Musician.BulkDeal>>()

        // Group deals by license name, keeping first-seen order
        result.forEach {
            // Example: deal A with licenses x and y plus deal B with y gives x→[A] and y→[A, B]. A
            // deal with null or no licenses joins no group, and a license listed twice on one deal
            // adds that deal twice.
            it.licenses?.forEach { license ->
                groupedBulks.getOrPut(license) { mutableListOf() }.add(it)
            }
        }

        val containers = groupedBulks.map {
            BulksContainerHolderOld(
                    bulkLicense = it.key,
                    bulkDeals = it.value
            )
        }

        adapter.addItem(BulkDealMusicianHolder(mainCallbacks, profile))
        // The count is the number of distinct licenses (groups), not the number of deals.
        adapter.addItem(BulkDealHeaderHolder(String.format(R.string.lb_user_offers_x_bulk_deals.idToString(context), profile.displayName, containers.size)))
        // Index 2 places the containers right after the musician row at 0 and the header at 1.
        adapter.addItems(2, containers)
    }
}
