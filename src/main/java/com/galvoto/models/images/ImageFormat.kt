/*
 * Lists the shapes an image can take, including a custom one.
 */
package com.galvoto.models.images

enum class ImageFormat {
    CIRCLE,
    SQUARE,
    BIG_SQUARE,
    CUSTOM
}
