/*
 * Returns the shared DistributionRequestsApollo.Holder.INSTANCE on every invoke.
 */
package com.galvoto.api.distribution

private object InstanceProvider : () -> DistributionRequestsApollo {
    override fun invoke(): DistributionRequestsApollo = DistributionRequestsApollo.Holder.INSTANCE
}
