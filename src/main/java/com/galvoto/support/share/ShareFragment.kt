/*
 * Shows a share screen as a list. onCreate reads the item's id, duration, title, artwork, content
 * type and share links from the arguments. onViewCreated sets up the toolbar, background and
 * recycler view, then populateScreen adds one header row followed by one row per link to the
 * shared adapter. The arguments must be set before onCreate, as newInstance does, because
 * populateScreen relies on the fields onCreate fills.
 */
package com.galvoto.support.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.fragments.SuperFragment
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToString
import com.galvoto.models.images.Avatar
import com.galvoto.support.R
import com.galvoto.support.share.holders.ShareHeaderHolder
import com.galvoto.support.share.holders.ShareLinkHolder
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class ShareFragment: SuperFragment() {

    override val tagName: String = TAG
    override val propertyName: String = NAME

    private var shareLinks: List<ShareLink>? = null
    private var artWork: Avatar? = null
    private var id: Int? = null
    private var duration: String? = null
    private var title: String? = null

    private var contentType: String? = null

    var container: CoordinatorLayout? = null

    var recyclerView: RecyclerView? = null

    /**
     * Created once with no items and attached to each new recycler view in onViewCreated;
     * populateScreen only adds rows to it.
     */
    private val adapter = FlexibleAdapter<IFlexible<*>>(listOf())

    companion object {
        private const val TAG = "SHARE_FRAG"
        private const val NAME: String = "SharePopup"


        // Uses the bundle unchanged as the fragment arguments, so it must carry the keys that
        // onCreate reads.
        fun newInstance(bundle: Bundle?) =
            ShareFragment().apply { arguments = bundle }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            shareLinks = it.getParcelableArrayList<ShareLink>("SHARE_KEY")?.toList()
            // getInt returns 0 when ID_KEY is absent, so id is never null once arguments exist,
            // unlike the string and parcelable values.
            id = it.getInt("ID_KEY")
            duration = it.getString("DURATION_KEY")
            title = it.getString("TITLE_KEY")
            artWork = it.getParcelable<Avatar>("AVATAR_KEY")

            contentType = it.getString("CONTENT_KEY")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_recycler_view, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        container = view.findViewById(R.id.fragmentRecyclerViewContainer)
        recyclerView = view.findViewById(R.id.fragmentRecyclerView)
        super.onViewCreated(view, savedInstanceState)

        prepareToolbarLeftClose()
        navigationCallbacks?.setToolbarTitle(R.string.lb_share.idToString(context))

        container?.setBackgroundColor(R.color.appFill01BackgroundColor.idToColor(context))

        recyclerView?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
        }

        populateScreen()
    }

    private fun populateScreen() {
        // Copies each mutable property into a local val so the null checks below can smart-cast
        // them.
        val id = id
        val shareLinks = shareLinks

        val title = title
        val artWork = artWork
        val contentType = contentType

        // Adds nothing unless links, id, title, artwork and content type are all present. The
        // duration may be null and is passed on as is.
        if (shareLinks != null
            && id != null
            && title != null
            && artWork != null
            && contentType != null
        ) {
            adapter.apply {
                addItem(
                    ShareHeaderHolder(
                        id,
                        duration,
                        title,
                        artWork
                    )
                )

                // Each link becomes one row, in list order, and every row gets the same content
                // type and the id as text; an empty link list leaves only the header.
                for (shareLink in shareLinks) {
                    addItem(
                        ShareLinkHolder(
                            contentType,
                            id.toString(),
                            shareLink.label,
                            shareLink.link,
                            activity,
                            this@ShareFragment
                        )
                    )
                }
            }

        }
    }
}
