package com.galvoto.mobile

import android.view.LayoutInflater
import org.robolectric.RuntimeEnvironment
import com.galvoto.mobile.databinding.ActivityYoutubeBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LayoutInflationTest {

    @Test
    fun layoutFromResourcesInflatesAndBindsItsIds() {
        val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())
        val binding = ActivityYoutubeBinding.inflate(inflater)
        assertEquals(R.id.youtubeWebView, binding.youtubeWebView.id)
        assertEquals(R.id.youtubeContainer, binding.root.id)
    }
}
