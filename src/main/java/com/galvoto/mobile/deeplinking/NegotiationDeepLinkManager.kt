/*
 * Opens a negotiation screen from a link ending in "negotiation/<digits>". The end-anchored match
 * gives the ID, which is pushed as a NegotiationFragment through the optional callbacks.
 */
package com.galvoto.mobile.deeplinking

import com.galvoto.global.extensions.logD
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.negotiations.NegotiationFragment

class NegotiationDeepLinkManager {
    companion object {
        private const val TAG = "NEGOTIATION_DEEP_LINK"

        fun handleNegotiationLink(
            mainActivityCallbacks: MainActivityCallbacks?,
            stringUri: String
        ): Boolean {
            val regex = Regex("negotiation/([0-9]+)$")
            val matchResult = regex.find(input = stringUri) ?: return false
            // Digits beyond the Int range make toIntOrNull return null, so the link is rejected.
            // Null callbacks still return true.
            val negotiationId = matchResult.groupValues.lastOrNull()?.toIntOrNull() ?: return false

            logD(TAG, "negotiationID: $negotiationId")
            pushNegotiationDetails(mainActivityCallbacks, negotiationId)

            return true // Return true if the link is successfully handled
        }

        private fun pushNegotiationDetails(
            mainActivityCallbacks: MainActivityCallbacks?,
            negotiationID: Int
        ) {
            mainActivityCallbacks?.pushFragment(
                NegotiationFragment.newInstance(negotiationID)
            )
        }
    }
}
