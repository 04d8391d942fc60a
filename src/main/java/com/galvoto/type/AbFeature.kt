package com.galvoto.type

import com.apollographql.apollo3.api.EnumType

/**
 * Each rawValue must equal the server string exactly. The lookup is case-sensitive, so "adyen"
 * yields UNKNOWN__ rather than ADYEN.
 */
enum class AbFeature(val rawValue: String) {
  ADYEN("ADYEN"),

  /**
   * BEATSTARSPAY and GALVOTO_PAY are separate values, and each matches only its own spelling.
   */
  BEATSTARSPAY("BEATSTARSPAY"),

  GALVOTO_PAY("GALVOTO_PAY"),

  GALVOTO_PAY_ENABLED("GALVOTO_PAY_ENABLED"),

  BEAT_ID("BEAT_ID"),

  BEAT_ID_DISCOUNT_BY_SUBSCRIPTION("BEAT_ID_DISCOUNT_BY_SUBSCRIPTION"),

  CART_V3("CART_V3"),

  DISTRIBUTION_SHUTDOWN("DISTRIBUTION_SHUTDOWN"),

  DLOCAL("DLOCAL"),

  DSA("DSA"),

  EXPLORE_SOUND_KITS("EXPLORE_SOUND_KITS"),

  FRAUD_DETECTION("FRAUD_DETECTION"),

  FREE_BEAT_IDS_BY_SUBSCRIPTION("FREE_BEAT_IDS_BY_SUBSCRIPTION"),

  FREE_PROMO_CREDITS_BY_SUBSCRIPTION("FREE_PROMO_CREDITS_BY_SUBSCRIPTION"),

  IMPACT("IMPACT"),

  LEMONAIDE("LEMONAIDE"),

  MIGRATION_STUDIO("MIGRATION_STUDIO"),

  MIGRATION_STUDIO_2("MIGRATION_STUDIO_2"),

  MIGRATION_STUDIO_2_ENABLED("MIGRATION_STUDIO_2_ENABLED"),

  NEW_AND_NOTABLE("NEW_AND_NOTABLE"),

  PAYPAL("PAYPAL"),

  PAYPAL_MULTI_PARTY("PAYPAL_MULTI_PARTY"),

  PROMOTE_DISCOUNT_BY_SUBSCRIPTION("PROMOTE_DISCOUNT_BY_SUBSCRIPTION"),

  PRO_KITS("PRO_KITS"),

  PUBLISHING_FREE_STARTER("PUBLISHING_FREE_STARTER"),

  PUBLISHING_TERMINATION("PUBLISHING_TERMINATION"),

  SANCTIONS_VALIDATION("SANCTIONS_VALIDATION"),

  TAX("TAX"),

  TAX_CART("TAX_CART"),

  VERIFF("VERIFF"),

  VOLOCO_P1("VOLOCO_P1"),

  VOLOCO_P1_5("VOLOCO_P1_5"),

  VOLOCO_P2("VOLOCO_P2"),

  WALLET("WALLET"),

  /**
   * An enum value of AbFeature that is not publicly supported
   */
  UNKNOWN__("UNKNOWN__");

  /**
   * The entries above, the type list and knownValues must name the same values in the same order.
   * type and knownValues leave out UNKNOWN__. safeValueOf scans values(), so the literal
   * "UNKNOWN__" resolves to UNKNOWN__. Any unlisted or newly added server string also resolves to
   * UNKNOWN__, instead of throwing as valueOf would.
   */
  companion object {
    /**
     * Type for this enum. Used to implement some corner cases and make the API easier to use.
     */
    val type: EnumType = EnumType(
      "AbFeature",
      listOf("ADYEN", "BEATSTARSPAY", "GALVOTO_PAY", "GALVOTO_PAY_ENABLED", "BEAT_ID", "BEAT_ID_DISCOUNT_BY_SUBSCRIPTION", "CART_V3", "DISTRIBUTION_SHUTDOWN", "DLOCAL", "DSA", "EXPLORE_SOUND_KITS", "FRAUD_DETECTION", "FREE_BEAT_IDS_BY_SUBSCRIPTION", "FREE_PROMO_CREDITS_BY_SUBSCRIPTION", "IMPACT", "LEMONAIDE", "MIGRATION_STUDIO", "MIGRATION_STUDIO_2", "MIGRATION_STUDIO_2_ENABLED", "NEW_AND_NOTABLE", "PAYPAL", "PAYPAL_MULTI_PARTY", "PROMOTE_DISCOUNT_BY_SUBSCRIPTION", "PRO_KITS", "PUBLISHING_FREE_STARTER", "PUBLISHING_TERMINATION", "SANCTIONS_VALIDATION", "TAX", "TAX_CART", "VERIFF", "VOLOCO_P1", "VOLOCO_P1_5", "VOLOCO_P2", "WALLET")
    )

    /**
     * Returns the enum value corresponding to [rawValue]. [rawValue] what GraphQL response contains.
     */
    fun safeValueOf(rawValue: String): AbFeature = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * Ordered list of all known values
     * This list is used to implement some corner cases and make the API easier to use
     */
    fun knownValues(): Array<AbFeature> = arrayOf(
        ADYEN,
        BEATSTARSPAY,
        GALVOTO_PAY,
        GALVOTO_PAY_ENABLED,
        BEAT_ID,
        BEAT_ID_DISCOUNT_BY_SUBSCRIPTION,
        CART_V3,
        DISTRIBUTION_SHUTDOWN,
        DLOCAL,
        DSA,
        EXPLORE_SOUND_KITS,
        FRAUD_DETECTION,
        FREE_BEAT_IDS_BY_SUBSCRIPTION,
        FREE_PROMO_CREDITS_BY_SUBSCRIPTION,
        IMPACT,
        LEMONAIDE,
        MIGRATION_STUDIO,
        MIGRATION_STUDIO_2,
        MIGRATION_STUDIO_2_ENABLED,
        NEW_AND_NOTABLE,
        PAYPAL,
        PAYPAL_MULTI_PARTY,
        PROMOTE_DISCOUNT_BY_SUBSCRIPTION,
        PRO_KITS,
        PUBLISHING_FREE_STARTER,
        PUBLISHING_TERMINATION,
        SANCTIONS_VALIDATION,
        TAX,
        TAX_CART,
        VERIFF,
        VOLOCO_P1,
        VOLOCO_P1_5,
        VOLOCO_P2,
        WALLET
    )
  }
}
