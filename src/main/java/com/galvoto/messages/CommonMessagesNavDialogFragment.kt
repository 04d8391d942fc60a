/*
 * Hosts, in a navigation dialog with a close icon, the recipient picker that each subclass
 * supplies as messageFragment.
 */
package com.galvoto.messages

import android.os.Bundle
import android.view.View
import com.galvoto.dialogs.NavigationDialogFragment

abstract class CommonMessagesNavDialogFragment : NavigationDialogFragment() {
	override val tagName = TAG

	override var defaultRootIconRes = R.drawable.ic_close_x_line_24

	override val isPrivate = false

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// This runs after super, so the base dialog's views exist before the subclass's fragment
		// is handed to initFragment.
		initFragment(messageFragment)
	}

	abstract val messageFragment: CommonNewMessageFragment

	companion object {
		private const val TAG = "MESSAGES_NAV_FRAG"
	}
}
