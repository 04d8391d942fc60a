package com.galvoto.onboarding.distribution.models

import com.galvoto.models.distribution.DistributionGenre

/**
 * What the distribution service offers a new artist profile: the genres it accepts.
 */
class DistributionDefaults(val distributionGenres: List<DistributionGenre> = emptyList())
