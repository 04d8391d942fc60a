/*
 * Shows a paged list of fans for one track or album, with pull-to-refresh and endless scroll.
 * newInstance packs the media type, id and avatar thumbnail into arguments, and onCreate unpacks
 * them to set the request endpoint and id and the label each row shows. onCreate also builds the
 * adapter and the empty-state placeholder before any view exists. onViewCreated binds that adapter
 * and the refresh layout, and getData fetches fans with the shared params, turning each result
 * into a FanHolder.
 */
package com.galvoto.mobile.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galvoto.api.enums.Endpoint
import com.galvoto.fragments.FilteredFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.mobile.R
import com.galvoto.mobile.api.fans.FansRequests
import com.galvoto.mobile.databinding.FragmentDetailsRecyclerViewBinding
import com.galvoto.mobile.details.holders.FanHolder
import com.galvoto.mobile.details.models.Fan
import com.galvoto.models.Placeholder
import com.galvoto.views.decorations.SimpleDividerItemDecoration
import com.galvoto.views.holders.LoaderHolder
import com.galvoto.views.holders.MessagePlaceHolder
import eu.davidea.flexibleadapter.items.IFlexible

class FansFragment : FilteredFragment<Fan, FansRequests.Params>() {

    override val tagName = TAG
    override val propertyName = NAME
    override val isPrivate = false
    override val mainLayoutIDs = arrayOf(R.layout.recyclerview_fan)
    override val mainLayout: Layouts = Layouts.CUSTOM
    /**
     * Paging starts at pointer 0 with 20 items per page; onCreate fills in endpoint and id.
     */
    override var superParams: FansRequests.Params? = FansRequests.Params.build { pointer = 0; limit = 20 }

    /**
     * Read by getData when building each row, so onCreate must have assigned it first; that
     * happens only for TRACK or ALBUM with a media id.
     */
    private lateinit var type: String

    private var avatarThumb: String? = null
    private var mediaId: Int? = null
    private var typeMedia: TypeMedia? = null

    private var binding: FragmentDetailsRecyclerViewBinding? = null

    enum class TypeMedia {
        ALBUM, TRACK
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter is built here rather than in onCreateView, so it outlives view recreation;
        // onViewCreated only attaches it.
        val adapter = GalvoToAdapter<IFlexible<*>>(mutableListOf())
        adapter.loadingMoreAtStartUp = true
        adapter.endlessScrollThreshold = 10
        adapter.setEndlessScrollListener(this, LoaderHolder())
        this.adapter = adapter

        arguments?.let {
            avatarThumb = it.getString(KEY_MEDIA_AVATAR_THUMB)
            // getInt returns 0 when the key is missing, so whenever arguments exist mediaId is
            // non-null, possibly 0.
            mediaId = it.getInt(KEY_MEDIA_ID)
            // valueOf throws IllegalArgumentException for a name that matches no TypeMedia
            // constant; newInstance stores the enum's name, so the two round-trip.
            typeMedia = it.getString(KEY_MEDIA_TYPE)
                    ?.let { enumName -> TypeMedia.valueOf(enumName) }
        }

        // Must run after typeMedia is read, because the placeholder's subtitle depends on it.
        setMessagePlaceholder()

        mediaId?.let { mediaIdValue ->
            when (typeMedia) {
                TypeMedia.TRACK -> {
                    type = R.string.lb_track.idToString(context)
                    superParams?.apply {
                        endpoint = Endpoint.TRACK
                        id = mediaIdValue
                    }
                }
                TypeMedia.ALBUM -> {
                    type = R.string.lb_album.idToString(context)
                    superParams?.apply {
                        endpoint = Endpoint.ALBUM
                        id = mediaIdValue
                    }
                }
                else -> {
                    // Do Nothing
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDetailsRecyclerViewBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the fragment doesn't keep a destroyed view hierarchy
        // referenced.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned before enablePullToRefresh and later passed to stopRefreshing in getData.
        fragmentPullRefresh = view.findViewById<SwipeRefreshLayout>(R.id.pullRefresh)
        binding?.apply {
            colorLayerGradientView?.computeColorsForImage(avatarThumb)
        }
        enablePullToRefresh(fragmentPullRefresh)

        binding?.apply {
            recyclerView?.apply {
                layoutManager = LinearLayoutManager(context)
                // The qualified name picks the fragment's adapter, not the RecyclerView's own
                // adapter property that apply brings into scope.
                adapter = this@FansFragment.adapter
                // The divider is inset on the left by a dimension resource and has no right inset.
                addItemDecoration(SimpleDividerItemDecoration(context, R.dimen.fan_divider_left_margin.idToDimen(context), 0))
            }
        }
    }

    override fun getData() {
        superParams?.let {
            // The refresh indicator is stopped in always, so it ends after both success and
            // failure.
            FansRequests.getFans(it)
                    .success { data ->
                        handleSuccess(data) { listResult ->
                            listResult.map { FanHolder(mainCallbacks, it, type) }
                        }
                    }
                    .fail { error -> handleError(error) }
                    .always { stopRefreshing(fragmentPullRefresh) }
        }
    }

    private fun setMessagePlaceholder() {
        setMessagePlaceholder(MessagePlaceHolder(
                Placeholder(
                    R.drawable.ic_empty_fans,
                    subtitle = when (typeMedia) {
                            // With no known media type the subtitle is null, and the placeholder
                            // shows only the icon.
                            TypeMedia.TRACK -> R.string.txt_no_fans_liked_or_reposted_this_track
                            TypeMedia.ALBUM -> R.string.txt_no_fans_liked_or_reposted_this_album
                            else -> null
                        }
                ), R.dimen.placeholderFullscreenHeight))
    }

    companion object {
        private const val NAME = "FansScreen"
        private const val TAG = "FANS_FRAG"

        private const val KEY_MEDIA_TYPE = "KEY_MEDIA_TYPE"
        private const val KEY_MEDIA_ID = "KEY_MEDIA_ID"
        private const val KEY_MEDIA_AVATAR_THUMB = "KEY_MEDIA_AVATAR_THUMB"

        fun newInstance(typeMedia: TypeMedia, mediaId: Int, avatarThumb: String?): FansFragment {
            val fragment = FansFragment()
            val data = Bundle()
            data.putString(KEY_MEDIA_TYPE, typeMedia.name)
            data.putInt(KEY_MEDIA_ID, mediaId)
            data.putString(KEY_MEDIA_AVATAR_THUMB, avatarThumb)
            fragment.arguments = data
            return fragment
        }
    }
}
