/*
 * Parses fan fragments into Fan models, each pairing a musician profile with its timestamped
 * actions. Fan.initWith throws ParsingException when the fragment or its profile is missing or
 * fails to parse. Actions are parsed one by one through Action.initWithSafe, so a bad action is
 * dropped by mapNotNull instead of failing the whole fan. Each initWithSafe wraps its throwing
 * initWith in AnalyticsManager.runSafelyAndLog and returns a nullable result.
 */
package com.galvoto.mobile.details.fans.models

import com.galvoto.analytics.AnalyticsManager
import com.galvoto.fragment.FanActionFragment
import com.galvoto.fragment.FanFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.mobile.creation.models.factories.musician.ProfileFactory
import com.galvoto.models.musician.Profile

class Fan(val profile: Profile, val actions: List<Action>): Identifiable {
    class Action(val timeStamp: Long, val fanActionType: FanActionType) {
        companion object {
            fun initWith(actionFan: FanActionFragment?): Action {
                val fragment = actionFan ?: throw ParsingException.decodingException(actionFan.toString(), "actionFan is Null")

                //1. Extraction
                val action = FanActionType.initWith(fragment.action) ?: throw ParsingException.decodingException(actionFan.toString(), "actionFanType is Null")
                // Scales the fragment timestamp by 1000, so a fragment value of 1_700 is stored as
                // 1_700_000.
                val timeStamp = fragment.timestamp * 1_000

                //2. Init
                return Action(timeStamp, action)
            }

            fun initWithSafe(actionFan: FanActionFragment?): Action? {
                return AnalyticsManager.runSafelyAndLog { initWith(actionFan) }
            }
        }
    }

    /**
     * Comes straight from the profile, so two Fan objects built for the same profile share one
     * identifier.
     */
    override val identifier: Int
        get() = profile.idV2

    companion object {
        fun initWith(fanFragment: FanFragment?): Fan {
            val fragment = fanFragment ?: throw ParsingException.decodingException(fanFragment.toString(), "fanFragment is Null")

            //1. Extraction
            val actions = fragment.actions?.mapNotNull { Action.initWithSafe(it?.fanActionFragment) } ?: listOf()
            // Unlike an action, a profile that is missing or fails to parse rejects the whole fan.
            val profile = ProfileFactory.initWithSafe(fragment.profile?.simpleProfileFragment) ?: throw ParsingException.decodingException(fanFragment.toString(), "FanFragment.Profile is Null")

            //2. Init
            return Fan(profile, actions)
        }

        fun initWithSafe(fanFragment: FanFragment?): Fan? {
            return AnalyticsManager.runSafelyAndLog { initWith(fanFragment) }
        }
    }
}
