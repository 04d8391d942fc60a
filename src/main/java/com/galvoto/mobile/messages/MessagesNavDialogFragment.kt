/*
 * Navigation dialog for messages that hands its tag, property name and new-message screen to
 * CommonMessagesNavDialogFragment, which drives the rest of the behaviour.
 */
package com.galvoto.mobile.messages

import android.os.Bundle
import android.view.View

import com.galvoto.messages.CommonMessagesNavDialogFragment
import com.galvoto.messages.CommonNewMessageFragment
import com.galvoto.mobile.R

class MessagesNavDialogFragment : CommonMessagesNavDialogFragment() {
    companion object {
        private const val TAG = "MESSAGES_NAV"
        private const val NAME = "MessagesNavigationPopup"

        fun newInstance() = MessagesNavDialogFragment()
    }

    override val tagName = TAG
    override val propertyName = NAME
    /**
     * A new NewMessageFragment is created with each dialog instance.
     */
    override val messageFragment: CommonNewMessageFragment = NewMessageFragment.newInstance()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the base setup so this background colour is the one that remains.
        setBackgroundResColor(R.color.appFill01BackgroundColor)
    }
}
