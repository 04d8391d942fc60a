/*
 * Lists the four kinds of toast message: info, warning, error and success.
 */
package com.galvoto.models.floatingmessages

enum class ToastMessageType {
    INFO,
    WARNING,
    ERROR,
    SUCCESS
}
