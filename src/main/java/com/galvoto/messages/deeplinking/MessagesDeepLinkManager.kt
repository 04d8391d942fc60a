/*
 * Turns message deep links into navigation. Each handler pulls a trailing numeric thread id from
 * the URI and, if it finds one, pushes a thread fragment through the activity callbacks. The app
 * form ends in message/<id> and the web form in messages/<id>.
 */
package com.galvoto.messages.deeplinking

import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.messages.MessageThreadFragment

class MessagesDeepLinkManager {

    companion object {

        fun handleMessageLink(mainActivityCallbacks: MainActivityCallbacks?, stringUri: String): Boolean {
            // The $ anchors the id to the end, so "message/42" gives 42 but "message/42/x" does
            // not match. An id too large for Int makes toIntOrNull return null, and the link is
            // not handled.
            val pattern = "message/([0-9]+)$".toRegex()
            val result = pattern.find(stringUri)?.let { matchGroup ->
                matchGroup.groupValues.lastOrNull()?.toIntOrNull()
            }
            if (result != null) {
                this.pushMessageThread(mainActivityCallbacks, result)
                return true
            }
            return false
        }


        fun handleMessageWebLink(mainActivityCallbacks: MainActivityCallbacks?, stringUri: String): Boolean {
            val messagePattern = "messages/([0-9]+)$".toRegex()
            val result = messagePattern.find(stringUri)?.let { matchGroup ->
                matchGroup.groupValues.lastOrNull()?.toIntOrNull()
            }
            if (result != null) {
                this.pushMessageThread(mainActivityCallbacks, result)
                return true
            }
            return false
        }

        private fun pushMessageThread(mainActivityCallbacks: MainActivityCallbacks?, threadId: Int) {
            // With null callbacks nothing is pushed, yet the caller has already returned true.
            mainActivityCallbacks?.pushFragment(MessageThreadFragment.newInstance(threadId, false))
        }

    }

}
