package com.galvoto.api

/**
 * Hands a module the app's SuperAPI.
 */
interface ApiCallbacks {
    val superAPI: SuperAPI
}
