package com.galvoto.impact.delegates

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.TextDelegate

/**
 * The texts a story template puts in its animation: each key is the sample text of a layer in the
 * Lottie file, each value the text shown in its place.
 */
class LottieTextDelegate(private val textMap: Map<String, String>) {

    fun getTextDelegate(animationView: LottieAnimationView): TextDelegate =
        TextDelegate(animationView).apply {
            textMap.forEach { (sample, text) -> setText(sample, text) }
        }
}
