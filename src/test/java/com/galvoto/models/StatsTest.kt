package com.galvoto.models

import org.junit.Assert.assertEquals
import org.junit.Test

/** Each counter of the REST stats is written and shown under its own name. */
class StatsTest {

    @Test
    fun countersKeepTheirNames() {
        val stats = Stats(likes = 1, plays = 2, follows = 3, fans = 4, following = 5)
        val json = Stats.Adapter().toJson(stats)
        assertEquals(listOf(1, 2, 3, 4, 5), listOf("likes", "plays", "follows", "fans", "following").map { json[it] })
        assertEquals("3", stats.getStatsValue(Stats.Type.FOLLOWS))
        assertEquals(null, stats.getStatsValue(null))
    }
}
