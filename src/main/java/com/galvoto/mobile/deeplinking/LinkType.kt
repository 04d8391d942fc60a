/*
 * Defines the two kinds of link the deep-linking code can distinguish.
 */
package com.galvoto.mobile.deeplinking

enum class LinkType {
    SOUNDKIT,
    SERVICE
}
