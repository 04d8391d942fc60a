/*
 * Maps a subscription response to its account user fragment, throwing ParsingException with the
 * raw data text when subscribeMember or its fragment is null.
 */
package com.galvoto.marketplaceapi.account

import com.galvoto.UserSubscription
import com.galvoto.fragment.SubscriptionAccountUserFragment
import com.galvoto.global.exceptions.ParsingException

object SubscribeUserMapper : (UserSubscription.Data) -> SubscriptionAccountUserFragment {
    override fun invoke(data: UserSubscription.Data): SubscriptionAccountUserFragment {
        return data.subscribeMember?.subscriptionAccountUserFragment
            ?: throw ParsingException.decodingException(data.toString(), "subscribeUser is null")
    }
}
