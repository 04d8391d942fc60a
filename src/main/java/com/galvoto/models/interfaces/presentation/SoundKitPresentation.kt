/*
 * Exposes whether an item is a sound kit's pro kit, for its presentation.
 */
package com.galvoto.models.interfaces.presentation

interface SoundKitPresentation {
    val isSoundKitProKit: Boolean
}
