/*
 * Builds a Config from a user config fragment by passing its A/B feature list and its opt-in/out
 * list through AbFeatureExtension.newInstance.
 */
package com.galvoto.mobile.creation.models.factories.account

import com.galvoto.fragment.UserConfigFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.mobile.creation.models.extensions.AbFeatureExtension
import com.galvoto.models.auth.Config

class ConfigFactory {
    companion object {
        @Throws(ParsingException::class)
        fun initWith(configFragment: UserConfigFragment?): Config? {
            // A null fragment returns a null Config.
            configFragment ?: return null

            // Missing lists become empty, so Config always receives two lists. Entries that
            // newInstance maps to null are dropped, so each list can be shorter than the
            // fragment's.
            val abFeatures = configFragment.abFeature ?: emptyList()
            val abFeatureOptInOut = configFragment.abFeatureOptInOut ?: emptyList()

            val featuresList = abFeatures.mapNotNull {
                AbFeatureExtension.newInstance(it)
            }

            val featureOptInOutList = abFeatureOptInOut.mapNotNull {
                AbFeatureExtension.newInstance(it)
            }

            return Config(featuresList, featureOptInOutList)
        }
    }
}
