/*
 * Chooses the drawables that represent a notification's ActionType: a foreground icon and a
 * background gradient. Both functions resolve a resource id through idToDrawable with the given
 * context. Related actions are grouped onto one resource: the two like variants, the four
 * negotiation actions, the four collaboration actions and the four publish actions. Each when ends
 * in an else branch, so no branch itself yields null, and any unlisted action gets a default
 * resource.
 */
package com.galvoto.notifications.extensions

import android.content.Context
import android.graphics.drawable.Drawable

import com.galvoto.api.app.enums.ActionType
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.notifications.R

/**
 * The foreground icon for a notification's action.
 */
fun ActionType.icon(context: Context?): Drawable? =
    when (this) {
        // A like on a comment shows the same heart as a like on content.
        ActionType.LIKE_COMMENT,
        ActionType.LIKE -> R.drawable.ic_heart_solid_24.idToDrawable(context)
        ActionType.FOLLOW -> R.drawable.ic_user_01_solid_24.idToDrawable(context)
        ActionType.ADD_PLAYLIST -> R.drawable.ic_add_to_list_line_1_24.idToDrawable(context)
        // POST shares the comment icon rather than having one of its own.
        ActionType.COMMENT,
        ActionType.POST -> R.drawable.ic_message_square_solid_24.idToDrawable(context)
        ActionType.REPOST -> R.drawable.ic_repost_line_24.idToDrawable(context)
        ActionType.MENTION -> R.drawable.ic_at_sign_line_24.idToDrawable(context)
        ActionType.REPLY -> R.drawable.ic_message_reply_solid_24.idToDrawable(context)
        ActionType.SALE -> R.drawable.ic_currency_dollar_line_24.idToDrawable(context)
        ActionType.UPDATE_NEGOTIATION,
        ActionType.START_NEGOTIATION,
        ActionType.ACCEPT_NEGOTIATION,
        ActionType.CLOSE_NEGOTIATION -> R.drawable.ic_hammer_01_solid_24.idToDrawable(context)
        ActionType.ADD_COLLABORATION,
        ActionType.ADD_PLAYLIST_COLLABORATION,
        ActionType.INVITE_COLLABORATION,
        ActionType.REMOVE_COLLABORATION -> R.drawable.ic_collaborators_solid_24.idToDrawable(context)
        ActionType.TRACK_PUBLISHED,
        ActionType.ALBUM_PUBLISHED,
        ActionType.SOUNDKIT_PUBLISHED,
        ActionType.PLAYLIST_PUBLISHED -> R.drawable.ic_fire_solid_16.idToDrawable(context)
        else -> R.drawable.ic_galvoto_24.idToDrawable(context)
    }

/**
 * The gradient behind the icon. Its groups are coarser than in icon: FOLLOW, COMMENT, POST,
 * MENTION and REPLY share one colour even though their icons differ.
 */
fun ActionType.backgroundIcon(context: Context?): Drawable? =
    when (this) {
        ActionType.LIKE_COMMENT,
        ActionType.LIKE -> R.drawable.bg_scarlet_gradient.idToDrawable(context)
        ActionType.FOLLOW,
        ActionType.COMMENT,
        ActionType.POST,
        ActionType.MENTION,
        ActionType.REPLY -> R.drawable.bg_blue_gradient.idToDrawable(context)
        ActionType.ADD_PLAYLIST -> R.drawable.bg_violet_gradient.idToDrawable(context)
        ActionType.REPOST -> R.drawable.bg_gray_gradient.idToDrawable(context)
        ActionType.SALE -> R.drawable.bg_green_gradient.idToDrawable(context)
        // The negotiation and publish actions share orange here, although icon gives them the
        // hammer and fire drawables.
        ActionType.UPDATE_NEGOTIATION,
        ActionType.START_NEGOTIATION,
        ActionType.ACCEPT_NEGOTIATION,
        ActionType.CLOSE_NEGOTIATION,
        ActionType.TRACK_PUBLISHED,
        ActionType.ALBUM_PUBLISHED,
        ActionType.SOUNDKIT_PUBLISHED,
        ActionType.PLAYLIST_PUBLISHED -> R.drawable.bg_orange_gradient.idToDrawable(context)
        ActionType.ADD_COLLABORATION,
        ActionType.ADD_PLAYLIST_COLLABORATION,
        ActionType.INVITE_COLLABORATION,
        ActionType.REMOVE_COLLABORATION -> R.drawable.bg_yellow_gradient.idToDrawable(context)

        else -> R.drawable.bg_blue_gradient.idToDrawable(context)
    }
