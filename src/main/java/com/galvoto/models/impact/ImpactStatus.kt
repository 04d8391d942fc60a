/*
 * Two states an impact item can be in: still processing, or published.
 */
package com.galvoto.models.impact

enum class ImpactStatus {
    PROCESSING,
    PUBLISHED
}
