/*
 * A comment input bar with a text field, a send button, an author image and a reply-to label.
 * update supplies the activity used for keyboard control and the callback that the send button
 * triggers through onClick. The enable and disable methods toggle the visibility of the input
 * group and the reply label. After clearBinding detaches the click listener and drops the binding,
 * every method that reaches the binding does nothing, because each one goes through safe calls.
 */
package com.galvoto.comments

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.galvoto.comments.databinding.ViewCommentSendBinding
import com.galvoto.global.extensions.hideKeyboard
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.extensions.showKeyboard

class CommentSendView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : LinearLayout(context, attrs), View.OnClickListener {

    companion object {
        const val TAG = "COMMENT_SEND_VIEW"
    }


    /**
     * Inflated and attached at construction. It is nullable so clearBinding can release it.
     */
    var binding: ViewCommentSendBinding? = ViewCommentSendBinding.inflate(context.layoutInflater, this, true)

    init {
        binding?.commentDetailsSendButton?.setOnClickListener(this)
    }

    /**
     * Both stay null until update is called. Until then, keyboard calls and send clicks do
     * nothing.
     */
    private var activity: Activity? = null
    private var sendAction: (() -> Unit)? = null

    fun update(activity: Activity?, sendAction: () -> Unit) {
        this.activity = activity
        this.sendAction = sendAction
    }

    fun enableCommentBox() {
        binding?.apply {
            commentDetailsInputContainer.visibility = View.VISIBLE
            commentDetailsInputEditText.visibility = View.VISIBLE
            commentDetailsSendButton.visibility = View.VISIBLE
            commentDetailsMusicianImageView.visibility = View.VISIBLE
            // Focus moves to the field once it has been made visible.
            commentDetailsInputEditText.requestFocus()
        }
    }

    fun disableCommentBox() {
        binding?.apply {
            // The four views are hidden only when both the field and the send button are visible.
            // Any other combination is left as it is.
            if (commentDetailsInputEditText.visibility == View.VISIBLE && commentDetailsSendButton.visibility == View.VISIBLE) {
                commentDetailsInputContainer.visibility = View.GONE
                commentDetailsInputEditText.visibility = View.GONE
                commentDetailsMusicianImageView.visibility = View.GONE
                commentDetailsSendButton.visibility = View.GONE
            }
        }
    }

    fun hideKeyboard() {
        activity?.apply {
            // Inside apply, this resolves to the Activity, so this calls the Activity extension
            // rather than this view's own hideKeyboard.
            this.hideKeyboard(binding?.commentDetailsInputEditText)
        }
    }

    fun showKeyboard() {
        activity?.apply {
            this.showKeyboard(binding?.commentDetailsInputEditText)
        }
    }

    fun enableReply() {
        binding?.commentDetailsReplyToTextView?.visibility = View.VISIBLE
    }

    fun disableReply() {
        binding?.commentDetailsReplyToTextView?.apply {
            if (visibility == View.VISIBLE) visibility = View.GONE
        }
    }

    /**
     * Empties the field and collapses the box. The reply label is left unchanged.
     */
    fun cleanComment() {
        binding?.commentDetailsInputEditText?.setText("")
        disableCommentBox()
    }

    fun clearBinding(){
        binding?.commentDetailsSendButton?.setOnClickListener(null)
        binding = null
    }

    /**
     * Only clicks from the send button run the callback. Other ids are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.commentDetailsSendButton -> {
                sendAction?.invoke()
            }
        }
    }

}
