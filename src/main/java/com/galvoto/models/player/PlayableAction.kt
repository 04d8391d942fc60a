package com.galvoto.models.player

import android.app.Activity

/**
 * What a player button does for one playable; it gets the activity the button is shown in.
 */
class PlayableAction(val action: ((Activity?) -> Unit)? = null)
