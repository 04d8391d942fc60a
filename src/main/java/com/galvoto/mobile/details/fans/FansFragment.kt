/*
 * Shows one media item's fans as a pull-to-refresh list of FanHolder rows with endless scrolling.
 * newInstance puts the media type name and id in the arguments, and initViewModel reads them back
 * to build request params and a FansStore. It then gets a FansViewModel through
 * FansViewModelFactory. Result lists reach handleSuccessResponse and are mapped to holders, and
 * the empty-list placeholder takes its title from the view model.
 */
package com.galvoto.mobile.details.fans

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.galvoto.fragments.FilteredFragmentFlow
import com.galvoto.fragments.enums.Layouts
import com.galvoto.fragments.extensions.enablePullToRefresh
import com.galvoto.fragments.rx.handleFlowObsSuccess
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.marketplaceapi.fans.FansRequestsApollo
import com.galvoto.mobile.R
import com.galvoto.mobile.details.fans.factories.FansViewModelFactory
import com.galvoto.mobile.details.fans.holders.FanHolder
import com.galvoto.mobile.details.fans.models.Fan
import com.galvoto.mobile.details.fans.models.FansViewModel
import com.galvoto.mobile.details.fans.store.FansStore
import com.galvoto.mobile.details.models.TypeMedia
import com.galvoto.models.Placeholder
import com.galvoto.views.holders.LoaderHolder

class FansFragment : FilteredFragmentFlow() {

    companion object {

        private const val TAG = "FANS_FRAG"
        private const val NAME = "FansScreen"

        private const val KEY_MEDIA_ID = "KEY_MEDIA_ID"
        private const val KEY_MEDIA_TYPE = "KEY_MEDIA_TYPE"

        /**
         * The type is stored by enum name so that initViewModel can restore it with
         * TypeMedia.valueOf.
         */
        fun newInstance(typeMedia: TypeMedia, mediaId: String): FansFragment {
            return FansFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_MEDIA_TYPE, typeMedia.name)
                    putString(KEY_MEDIA_ID, mediaId)
                }
            }
        }
    }

    override val isPrivate: Boolean = false
    override val tagName = TAG
    override val propertyName: String = NAME
    override val mainLayout: Layouts = Layouts.PULL_REFRESH
    override var placeholder: Placeholder = Placeholder(R.drawable.ic_users_01_line_24, null, subtitle = R.string.lb_be_the_first_to_show_some_love)

    lateinit var fansViewModel: FansViewModel

    /**
     * initViewModel runs before super.onCreate so fansViewModel and viewModel are already set when
     * the base class initialises. setMessagePlaceholder must come after it because it reads
     * fansViewModel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initViewModel()
        super.onCreate(savedInstanceState)
        adapter.apply {
            setLoadingMoreAtStartUp(true)
            setEndlessScrollThreshold(10)
            setEndlessScrollListener(this@FansFragment, LoaderHolder())
        }
        setMessagePlaceholder()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentPullRefresh.enablePullToRefresh(this)

        fragmentRecyclerView?.apply {
            // Equal top and bottom padding with clipToPadding off lets rows scroll through the
            // padding area instead of being cut off at it.
            val dimen8 = R.dimen.defaultMargins.idToDimen(context)
            setPadding(0, dimen8, 0, dimen8)
            clipToPadding = false
        }

        mainCallbacks?.setNavigationTitle(R.string.lb_fans.idToString(context))
    }

    override fun handleSuccessResponse(data: List<*>?) {
        // Null data is ignored. Otherwise the list is cast to List<Fan> and passed with the view
        // model's dataIds to handleFlowObsSuccess, whose lambda turns each Fan into a FanHolder
        // carrying the media type.
        data?.apply {
            (this as List<Fan>).handleFlowObsSuccess(fragmentPullRefresh, fansViewModel.dataIds, this@FansFragment) {
                it.map { FanHolder(mainCallbacks, it, fansViewModel.typeMedia) }
            }
        }
    }

    override fun initViewModel() {
        val params = FansRequestsApollo.Params.build {
            page = -1
            size = 20
            // Missing arguments leave the request id empty rather than failing.
            id = arguments?.getString(KEY_MEDIA_ID) ?: ""
        }

        // A missing type argument falls back to TRACK, while a stored name that is not a TypeMedia
        // constant makes valueOf throw IllegalArgumentException.
        val typeMedia = arguments?.getString(KEY_MEDIA_TYPE)?.let { TypeMedia.valueOf(it) } ?: TypeMedia.TRACK
        // ViewModelProviders returns any FansViewModel already kept for this fragment, so the new
        // store and factory are used only when none exists yet.
        fansViewModel = ViewModelProviders.of(this, FansViewModelFactory(FansStore(params, typeMedia), arrayOf(R.layout.recyclerview_fan)))[FansViewModel::class.java]
        viewModel = fansViewModel
    }

    private fun setMessagePlaceholder() {
        placeholder.title = fansViewModel.getFansPlaceholderLabel()
    }
}
