/*
 * Declares what the player needs from any playable item. Implementers supply the stream URL,
 * texts, covers and button actions, and may override the defaulted members. Several defaults
 * derive from other members: identifier hashes playableId, objectId repeats playableId and
 * objectIdV2 repeats playableItemId. Overriding the source member therefore changes the derived
 * ones too.
 */
package com.galvoto.models.player

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import com.galvoto.api.app.enums.ActionType
import com.galvoto.api.app.enums.AlgoliaPersonalizationEventData
import com.galvoto.global.interfaces.Identifiable
import io.reactivex.rxjava3.core.Observable

/**
 * An item the player can play: where to stream it from, what the player views show for it and the
 * actions its buttons run.
 */
interface Playable : Identifiable {
    val playableId: String
    /**
     * This is -1 when an implementation has no numeric item id, and objectIdV2 is then -1 as well.
     */
    val playableItemId: Int get() = -1
    val urlToPlay: String
    val title: String
    val artist: String
    val subtitle: String
    val durationMillis: Long
    val smallCover: Uri?
    val mediumCover: Uri?
    val bigCover: Uri?
    val actions: Map<ActionKey, PlayableAction?>
    val playCallback: (() -> Unit)?
    val isLiked: Boolean?
    val isLikedObserver: Observable<Boolean>?
    var updatePlayableFlag: Boolean
    /**
     * Items with equal playableId strings get the same identifier. Different ids can still
     * collide, since this is String.hashCode.
     */
    override val identifier: Int get() = playableId.hashCode()
    val bpm: Double?
    var position: Long?
    var queryId: String?
    val objectId: String get() = playableId
    val objectIdV2: Int get() = playableItemId
    val isAD: Boolean get() = false
    val isVerified: Boolean get() = false

    /**
     * The view-text defaults fall back to the plain fields: the full subtitle to subtitle, the
     * mini title to title and the mini subtitle to artist.
     */
    fun playableFullSubtitle(context: Context): CharSequence = subtitle
    fun playableMiniTitle(context: Context): CharSequence = title
    fun playableMiniSubtitle(context: Context): CharSequence? = artist
    fun playableFullIcon(context: Context): Drawable? = null
    fun isFeatured(): Boolean = false
    fun isToUpdateCurrency(): Boolean = false
    fun allowsVolocoFeature(): Boolean = false
    fun getEventData(actionType: ActionType): AlgoliaPersonalizationEventData? = null
}
