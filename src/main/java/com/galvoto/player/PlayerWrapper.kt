package com.galvoto.player

import android.app.Activity
import com.galvoto.player.interfaces.LoadAdCallbacks
import kotlin.reflect.KClass

/**
 * The player module's settings, filled by the application: when audio ads play, the activity the
 * notification opens, where faults are logged and how an ad is fetched.
 */
object PlayerWrapper {
    var adRules: AdRules? = null
    var openActivityClass: KClass<out Activity> = Activity::class
    var loggerCallback: (PlayerExceptions) -> Unit = {}
    var adLoader: ((LoadAdCallbacks?) -> Unit)? = null

    /**
     * An ad plays after every [playAdEveryXItems] played items once [playAdXTimeIntervalSec]
     * seconds passed since the last one; it may be skipped after [playAdSkipTimeSec] seconds.
     */
    class AdRules(
        val playAdEveryXItems: Int,
        val playAdXTimeIntervalSec: Long,
        val playAdSkipTimeSec: Long
    ) {
        fun canPlay(totalOfPlayedItems: Int, intervalCounterValue: Long): Boolean =
            playAdEveryXItems > 0 && totalOfPlayedItems > 0 &&
                totalOfPlayedItems % playAdEveryXItems == 0 && intervalCounterValue <= 0

        fun canSkip(skipCounterValue: Long): Boolean = skipCounterValue <= 0
    }
}
