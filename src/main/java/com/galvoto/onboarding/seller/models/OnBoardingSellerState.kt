/*
 * Lists the seller onboarding steps, each paired with a string equal to its constant name, and
 * converts a raw string back to a step through initWith.
 */
package com.galvoto.onboarding.seller.models

enum class OnBoardingSellerState(value: String) {

    AUTH("AUTH"),
    AUTH_COMPLETED("AUTH_COMPLETED"),
    PROFILE_PERSONAL_DETAILS_OVERVIEW("PROFILE_PERSONAL_DETAILS_OVERVIEW"),
    BILLING_OVERVIEW("BILLING_OVERVIEW"),
    PAYMENT_METHODS_CONNECT_OVERVIEW("PAYMENT_METHODS_CONNECT_OVERVIEW"),
    PROFILE_SOCIAL_DETAILS_OVERVIEW("PROFILE_SOCIAL_DETAILS_OVERVIEW"),
    PROFILE("PROFILE"),
    DONE("DONE"),

    PRODUCER_CUSTOMIZATIONS("PRODUCER_CUSTOMIZATIONS"),
    CONNECT_PAYMENTS("CONNECT_PAYMENTS"),
    SETUP_LICENSES("SETUP_LICENSES");


    /**
     * Assigned in init from the constructor parameter, so it always matches the text given to each
     * constant.
     */
    val value: String
    init {
        this.value = value
    }

    companion object {
        /**
         * Compares the input exactly, case included, against each constant's value; any other
         * string, or null, falls through to DONE. Example: "BILLING_OVERVIEW" gives
         * BILLING_OVERVIEW, while "billing_overview" or null gives DONE.
         */
        fun initWith(value: String?) = if (value == AUTH.value) AUTH
        else if (value == AUTH_COMPLETED.value) AUTH_COMPLETED
        else if (value == PROFILE.value) PROFILE
        else if (value == PRODUCER_CUSTOMIZATIONS.value) PRODUCER_CUSTOMIZATIONS
        else if (value == CONNECT_PAYMENTS.value) CONNECT_PAYMENTS
        else if (value == SETUP_LICENSES.value) SETUP_LICENSES
        else if (value == PROFILE_PERSONAL_DETAILS_OVERVIEW.value) PROFILE_PERSONAL_DETAILS_OVERVIEW
        else if (value == BILLING_OVERVIEW.value) BILLING_OVERVIEW
        else if (value == PAYMENT_METHODS_CONNECT_OVERVIEW.value) PAYMENT_METHODS_CONNECT_OVERVIEW
        else if (value == PROFILE_SOCIAL_DETAILS_OVERVIEW.value) PROFILE_SOCIAL_DETAILS_OVERVIEW
        else DONE
    }
}
