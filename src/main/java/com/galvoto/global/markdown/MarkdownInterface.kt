package com.galvoto.global.markdown

/**
 * One piece of a markdown text: plain text, an image or a video.
 */
interface MarkdownInterface

data class MarkdownText(val text: String) : MarkdownInterface

data class MarkdownImage(val urlImage: String) : MarkdownInterface

data class MarkdownVideo(val urlVideo: String?, val urlImage: String?) : MarkdownInterface
