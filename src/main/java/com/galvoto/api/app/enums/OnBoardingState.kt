/*
 * Tracks onboarding steps as string-valued constants. initWith logs the incoming string and then
 * parses it. The Moshi Adapter reads through initWith and writes getValue, so JSON values equal
 * the constant names. isOnBoardingCompleted treats three of the states as finished.
 */
package com.galvoto.api.app.enums

import android.util.Log
import com.galvoto.api.models.SuperAdapter
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

enum class OnBoardingState(private val value: String) {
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

  fun getValue() = this.value

  fun isOnBoardingCompleted(): Boolean {
    // Every other state, including PROFILE and BILLING_OVERVIEW, returns false.
    return this == DONE || this == CONNECT_PAYMENTS || this == SETUP_LICENSES
  }

  companion object {
    const val TAG = "OBS"
    fun initWith(value: String?): OnBoardingState {
      Log.d(TAG, "Value: $value")
      // Null or unmatched input, such as a lowercase "profile", falls to DONE, so
      // isOnBoardingCompleted then returns true. "DONE" itself also reaches DONE only through the
      // else branch.
      return when (value) {
        AUTH.getValue() -> AUTH
        AUTH_COMPLETED.getValue() -> AUTH_COMPLETED
        PROFILE.getValue() -> PROFILE
        PRODUCER_CUSTOMIZATIONS.getValue() -> PRODUCER_CUSTOMIZATIONS
        CONNECT_PAYMENTS.getValue() -> CONNECT_PAYMENTS
        SETUP_LICENSES.getValue() -> SETUP_LICENSES
        PROFILE_PERSONAL_DETAILS_OVERVIEW.getValue() -> PROFILE_PERSONAL_DETAILS_OVERVIEW
        BILLING_OVERVIEW.getValue() -> BILLING_OVERVIEW
        PAYMENT_METHODS_CONNECT_OVERVIEW.getValue() -> PAYMENT_METHODS_CONNECT_OVERVIEW
        PROFILE_SOCIAL_DETAILS_OVERVIEW.getValue() -> PROFILE_SOCIAL_DETAILS_OVERVIEW
        else -> DONE
      }
    }
  }

  class Adapter : SuperAdapter<OnBoardingState>() {
    @ToJson
    fun toJson(onBoardingState: OnBoardingState): String = onBoardingState.getValue()

    @FromJson
    fun fromJson(onBoardingStateString: String): OnBoardingState = initWith(onBoardingStateString)
  }
}
