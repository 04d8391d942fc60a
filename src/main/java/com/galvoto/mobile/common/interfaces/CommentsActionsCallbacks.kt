/*
 * Callbacks for starting a comment, or a reply to the comment at a list position.
 */
package com.galvoto.mobile.common.interfaces

interface CommentsActionsCallbacks {
    fun writeComment()

    fun writeReply(position: Int)
}
