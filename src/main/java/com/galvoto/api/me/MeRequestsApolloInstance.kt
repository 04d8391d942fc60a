/*
 * Exposes the MeRequestsApollo stored in MeRequestsApollo.Holder.INSTANCE as a no-argument
 * function, read afresh on each call.
 */
package com.galvoto.api.me

internal object MeRequestsApolloInstance : () -> MeRequestsApollo {
  override fun invoke(): MeRequestsApollo {
    return MeRequestsApollo.Holder.INSTANCE
  }
}
