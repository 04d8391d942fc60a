/*
 * Shows a confirmation dialog for deleting a comment and performs the delete when the user
 * confirms. newInstance stores the comment id, its reply count and the endpoint in the fragment
 * arguments. onCreate reads them back, and onViewCreated sets the delete texts. When confirmed,
 * deleteComment sends the request and plays the loading view's success or error animation. On
 * success it publishes the id and reply count on a shared subject and then closes the dialog.
 */
package com.galvoto.comments.dialogs

import android.os.Bundle
import android.view.View

import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.api.comments.CommentsRequests
import com.galvoto.api.enums.Endpoint
import com.galvoto.comments.R
import com.galvoto.comments.store.CommentsStoreOld
import com.galvoto.dialogs.ActionDialogFragment
import com.galvoto.dialogs.enums.ActionDialogType
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.subjects.PublishSubject

class DeleteCommentDialogFragment: ActionDialogFragment() {

    companion object {
        /**
         * Shared by all dialogs of this type. A PublishSubject delivers only to listeners
         * subscribed at emission time. Each value is a pair of commentId and repliesSize.
         */
        val onCommentDeletedObservable = PublishSubject.create<Pair<Int, Int>>()
        private const val KEY_COMMENT = "COMMENT_KEY"
        private const val KEY_SIZE = "SIZE_KEY"
        private const val KEY_ENDPOINT = "ENDPOINT_KEY"
        private const val NAME = "DeleteCommentPopup"
        private const val TAG = "DELETE_FRAG"

        fun newInstance(repliesSize: Int, commentId: Int, endpoint: Endpoint): DeleteCommentDialogFragment {
            val frag = DeleteCommentDialogFragment()
            val args = Bundle()
            args.putString(KEY_ENDPOINT, endpoint.value)
            args.putInt(KEY_SIZE, repliesSize)
            args.putInt(KEY_COMMENT, commentId)
            frag.arguments = args
            return frag
        }
    }
    override val tagName = TAG
    override val propertyName= NAME
    override val actionType = ActionDialogType.DELETE_ACTION
    /**
     * The getter returns a bound reference, so the confirm action always runs deleteComment on
     * this dialog.
     */
    override val confirmAction: () -> Unit
        get() = ::deleteComment
    private var commentStore = CommentsStoreOld()

    private var commentId: Int? = null
    private var repliesSize: Int? = null
    private var endpoint: Endpoint? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt returns 0 for a missing key, so commentId and repliesSize become non-null
            // whenever arguments exist.
            commentId = it.getInt(KEY_COMMENT)
            repliesSize = it.getInt(KEY_SIZE)
            endpoint = Endpoint.initWith(it.getString(KEY_ENDPOINT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleTextView?.text = getString(R.string.lb_delete_comment)
        descriptionTextView?.text = getString(R.string.txt_delete_confirm)
        confirmButton?.text = getString(R.string.lb_delete)
    }

    internal fun deleteComment() {
        // Returns silently if any value is missing, for example when there were no arguments; no
        // loading animation or request happens then.
        val size = repliesSize ?: return
        val id = commentId ?: return
        val model = endpoint ?: return

        val params = CommentsRequests.Params.build {
            this.id = id
            this.model = model
        }

        loadingView?.play()
        val commentDeleteDisposable = commentStore.deleteComment(params)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The event is emitted and the dialog dismissed only after the success animation
                // finishes.
                loadingView?.success {
                    onCommentDeletedObservable.onNext(Pair(id, size))
                    dismiss()
                }
            }, {
                // On failure the dialog stays open and shows a toast with the localized error, so
                // the user can confirm again.
                loadingView?.error {
                    ToastMessageManager.instance.showMessage(context, view, ToastMessageBuilderHelper.getErrorMessageBuilder()
                        .setTitle(it.getLocalizedMessage(context )))
                }
            })
        // If the parent's composite is null, this subscription is not tracked and is never
        // disposed with it.
        onCreateCompositeDisposable?.add(commentDeleteDisposable)
    }
}
