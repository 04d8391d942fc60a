package com.galvoto.models.player

/**
 * The files of one item (a sound kit's samples, a contract's contents) played as one queue that
 * starts at the picked file. Its id comes from the files, so the same files make the same queue.
 */
class AssetsQueue(initialPlayable: Playable, playableContent: List<Playable>) :
    Queue("Assets-${playableContent.map { it.playableId }.hashCode()}", initialPlayable, playableContent)
