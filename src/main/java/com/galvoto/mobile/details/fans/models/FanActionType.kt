/*
 * Maps FanActionChoice to FanActionType. Only LIKE and REPOST map; any other choice or null gives
 * null, which Fan.Action.initWith turns into a ParsingException.
 */
package com.galvoto.mobile.details.fans.models

import com.galvoto.type.FanActionChoice

enum class FanActionType(value: String) {
    LIKE("LIKE"), REPOST("REPOST");

    companion object {
        fun initWith(action : FanActionChoice?): FanActionType? {
            return when(action) {
                FanActionChoice.LIKE -> LIKE
                FanActionChoice.REPOST -> REPOST
                else -> null
            }
        }
    }

}
