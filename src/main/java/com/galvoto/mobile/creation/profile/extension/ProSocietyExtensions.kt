/*
 * Converts a ProSociety to a GraphQL PerformanceSociety by looking up its key with safeValueOf.
 */
package com.galvoto.mobile.creation.profile.extension

import com.galvoto.onboarding.publishing.models.ProSociety
import com.galvoto.type.PerformanceSociety

fun ProSociety.getPerformanceSociety(): PerformanceSociety {
    return PerformanceSociety.safeValueOf(key)
}
