package com.galvoto.models.images

import org.junit.Assert.assertEquals
import org.junit.Test

/** An upload state stored as its number comes back as the same state. */
class FutureAssetTest {

    @Test
    fun eachStateComesBackFromItsNumber() {
        FutureAsset.State.values().forEach { assertEquals(it, FutureAsset.State.initWith(it.getValue())) }
    }
}
