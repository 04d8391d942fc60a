/*
 * Splits a markdown string into text, image and video pieces and turns them into list items for a
 * flexible adapter. The String extension cuts the string at each video range and passes every
 * stretch between videos to handleImageSplit, which cuts it at image ranges. The list overload of
 * getMarkdownHolders then maps the ordered pieces to holders. Pieces keep the order they have in
 * the source string.
 */
package com.galvoto.mobile.sound_kits.extensions

import android.app.Activity
import android.text.SpannableStringBuilder
import com.galvoto.global.extensions.handleImagePosition
import com.galvoto.global.extensions.handleVideoPosition
import com.galvoto.global.markdown.MarkdownImage
import com.galvoto.global.markdown.MarkdownInterface
import com.galvoto.global.markdown.MarkdownText
import com.galvoto.global.markdown.MarkdownVideo
import com.galvoto.views.holders.markdown.MarkdownImageHolder
import com.galvoto.views.holders.markdown.MarkdownTextHolder
import com.galvoto.views.holders.markdown.MarkdownVideoHolder
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * Returns an empty list for an empty receiver, and also when any step throws, such as a substring
 * call whose range falls outside the string.
 */
fun String.getMarkdownHolders(activity: Activity?): List<IFlexible<*>> {
    return try {
        if (this.isNotEmpty()) {
            val markdowns = arrayListOf<MarkdownInterface>()
            val spannableVideos = SpannableStringBuilder(this).handleVideoPosition()

            // Start of the text not yet emitted; after each video it moves just past that video's
            // range.
            var indexString = 0
            for (positionVideoString in spannableVideos) {
                val positionMarkdownVideo = positionVideoString.first
                val markdownVideo = positionVideoString.second
                // Text between the previous video and this one; with a video at 10..25, this pass
                // takes 0..9 and the next one starts at 26.
                val textSplitted = this.substring(indexString, positionMarkdownVideo.first)

                val sections = handleImageSplit(0, textSplitted)
                markdowns.addAll(sections)
                // A null video URL becomes an empty string.
                markdowns.add(
                    MarkdownVideo(
                        markdownVideo.urlVideo ?: "",
                        markdownVideo.urlImage
                    )
                )
                indexString = positionMarkdownVideo.last + 1
            }

            //Add text the last group
            val textSplitted = this.substring(indexString, length)
            // Text after the last video, or the whole string if there is no video.
            val sections = handleImageSplit(0, textSplitted)
            markdowns.addAll(sections)
            return getMarkdownHolders(activity, markdowns)
        } else {
            emptyList()
        }

    } catch (e: Exception) {
        emptyList()
    }
}

/**
 * Emits the text before each image range, then the image, then the remaining text. With an image
 * at 5..12 in a 20-character string, the result is text 0..4, the image, then text 13..19. Text
 * pieces may be empty.
 */
fun handleImageSplit(imageIndex: Int, textSplitted: String): MutableList<MarkdownInterface> {
    val elements = arrayListOf<MarkdownInterface>()

    // imageIndex only sets where the first text piece starts; both callers pass 0.
    var indexString = imageIndex

    val spannableImages = SpannableStringBuilder(textSplitted).handleImagePosition()

    for (positionImageString in spannableImages) {
        val positionMarkdown = positionImageString.first

        // get the text before image
        val textBeforeImage = textSplitted.substring(indexString, positionMarkdown.first)
        elements.add(MarkdownText(textBeforeImage))

        // Add image model
        elements.add(
            MarkdownImage(
                urlImage = positionImageString.second
            )
        )
        indexString = positionMarkdown.last + 1
    }

    //Add text the last group
    val lastText = textSplitted.substring(indexString, textSplitted.length)
    elements.add(MarkdownText(lastText))

    return elements
}


/**
 * Drops text pieces with empty text and any other piece type, so the result can be shorter than
 * list.
 */
fun getMarkdownHolders(activity: Activity?, list: List<MarkdownInterface>): List<IFlexible<*>> =
    list.mapNotNull { markdownAbstract ->
        when (markdownAbstract) {
            is MarkdownText -> {
                if (markdownAbstract.text.isNotEmpty()) MarkdownTextHolder(
                    markdownAbstract.text,
                    activity
                ) else null
            }
            is MarkdownImage -> {
                MarkdownImageHolder(markdownAbstract.urlImage)
            }
            is MarkdownVideo -> {
                MarkdownVideoHolder(activity, markdownAbstract)
            }
            else -> null
        }
    }
