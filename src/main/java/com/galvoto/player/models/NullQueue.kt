package com.galvoto.player.models

import com.galvoto.models.player.Queue

/**
 * The queue published while nothing is queued.
 */
class NullQueue : Queue("-1", null, emptyList(), true)
