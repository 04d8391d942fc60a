/*
 * A comments screen for one comment and its replies. newInstance packs the track id, the parceled
 * comment and the endpoint name into the arguments. onCreate unpacks them before calling the
 * superclass, then fills a fresh adapter with a header row, the comment row and one row per reply.
 * Pull-to-refresh is switched off once the view exists. The floating action button, the header row
 * and the comment row all reply through writeReply.
 */
package com.galvoto.comments

import android.os.Bundle
import android.view.View
import com.galvoto.api.enums.Endpoint
import com.galvoto.comments.holders.CommentHeaderHolder
import com.galvoto.comments.holders.CommentHolder
import com.galvoto.comments.holders.ReplyHolder
import com.galvoto.comments.models.Comment
import com.galvoto.fragments.extensions.disablePullToRefresh
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.extensions.idToString
import com.galvoto.global.helpers.Variable
import com.galvoto.models.Stats
import com.galvoto.models.musician.Profile
import com.galvoto.views.components.RxDisposer
import kotlin.collections.emptyList

class CommentItemFragment : SuperCommentsFragment() {

    companion object {
        private const val TAG = "COMMENT_ITEM_FRAG"
        private const val NAME = "CommentItemScreen"

        private const val TRACK_KEY_ID = "KEY_TRACK_ID"
        private const val COMMENT_KEY = "KEY_COMMENT"
        private const val ENDPOINT_KEY = "KEY_ENDPOINT"

        fun newInstance(trackId: String?, comment: Comment, endpoint: Endpoint): CommentItemFragment {
            val fragment = CommentItemFragment()

            val bundle = Bundle()
            bundle.putParcelable(COMMENT_KEY, comment)
            // The endpoint is stored by its enum name and rebuilt with Endpoint.valueOf in
            // onCreate.
            bundle.putString(ENDPOINT_KEY, endpoint.name)
            bundle.putString(TRACK_KEY_ID, trackId)
            fragment.arguments = bundle

            return fragment
        }
    }

    override var valueId: Int? = null
    override var isDetailsFragment: Boolean = false
    override var statsObs: Variable<Stats>? = null

    override val tagName: String = TAG
    override val propertyName: String = NAME
    override var endpoint: Endpoint = Endpoint.TRACK
    private var comment: Comment? = null

    /**
     * The adapter, endpoint, comment, stats and source id are all set before super.onCreate runs.
     * Rows are added only after it returns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        adapter = GalvoToAdapter(emptyList())
        arguments?.let {
            endpoint = Endpoint.valueOf(it.getString(ENDPOINT_KEY) ?: "")
            comment = it.getParcelable(COMMENT_KEY)
            statsObs = comment?.statsObs
            // A missing track id becomes an empty string.
            sourceId = it.getString(TRACK_KEY_ID) ?: ""
        }
        super.onCreate(savedInstanceState)
        mainCallbacks?.setNavigationTitle(R.string.lb_comments.idToString(context))
        populateView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentPullRefresh.disablePullToRefresh()
    }

    override fun floatingActionButtonPressed() {
        // The button replies with a replyTo value of 1.
        writeReply(1)
    }

    private fun populateView() {
        // Nothing is added when no comment was passed in the arguments.
        comment?.apply comment@{
            // This disposer is bound to the fragment lifecycle and shared by every reply row. The
            // comment row gets its own separate lifecycle-bound disposer.
            val disposer = RxDisposer()
            disposer.bind(lifecycle)

            val mainUser =  Profile.initWith(CommentsWrapper.mainUser.user)
            adapter?.apply {
                addItem(CommentHeaderHolder(mainCallbacks, mainUser) { replyTo ->
                    writeReply(replyTo)
                })
                addItem(CommentHolder(activity, RxDisposer().apply { bind(lifecycle) }, sourceId, this@comment, endpoint, profile.idV2, true){
                    replyTo-> writeReply(replyTo)
                })
                // Replies are inserted from position 2, after the header at 0 and the comment at
                // 1, given the adapter starts empty in onCreate. Each reply holder receives that
                // reply's own profile idV2.
                addItems(2, this@comment.replies.map { ReplyHolder(activity, disposer, it, endpoint, it.profile.idV2, sourceId) })
            }

        }
    }


}
