/*
 * Picks a syllable string resource by the receiver value and formats total into it. Values 1 to 4
 * each have their own string; any other value, including zero or negatives, uses the "more"
 * string.
 */
package com.galvoto.mobile.common.extensions

import android.content.Context
import com.galvoto.global.extensions.idToString
import com.galvoto.mobile.R

fun Int.toSyllablesText(context: Context?, total: Int): String {
    return when (this) {
        1 -> R.string.lb_one_syllable_amount.idToString(context).format(total)
        2 -> R.string.lb_two_syllable_amount.idToString(context).format(total)
        3 -> R.string.lb_three_syllable_amount.idToString(context).format(total)
        4 -> R.string.lb_four_syllable_amount.idToString(context).format(total)
        else -> R.string.lb_more_syllable_amount.idToString(context).format(total)
    }
}
