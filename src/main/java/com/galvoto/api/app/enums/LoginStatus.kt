/*
 * Three login states: loading, connected or disconnected, with no attached values.
 */
package com.galvoto.api.app.enums

enum class LoginStatus {
    Loading,
    Connected,
    Disconnected
}
