package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment
import com.galvoto.type.CurrencyCode

/**
 * Cart fields for checkout payment method configuration.
 */
public data class CartPaymentMethodsFragment(
  public val id: String?,
  public val paypalMultiPartyCheckout: PaypalMultiPartyCheckout?,
  public val walletCheckout: WalletCheckout?,
  public val v2SessionId: String?,
  public val currency: CurrencyCode?,
) : Fragment.Data {
  /**
   * PayPal multi-party checkout configuration.
   */
  public data class PaypalMultiPartyCheckout(
    public val enabled: Boolean?,
    public val clientDetails: ClientDetails?,
  )

  /**
   * Client configuration returned by `clientDetails`.
   */
  public data class ClientDetails(
    public val clientId: String?,
    public val merchantIds: List<String?>?,
  )

  /**
   * Buyer wallet checkout configuration.
   */
  public data class WalletCheckout(
    public val enabled: Boolean?,
    public val amountAvailable: AmountAvailable?,
  )

  /**
   * Available wallet balance amount.
   */
  public data class AmountAvailable(
    public val __typename: String,
    public val moneyFragment: MoneyFragment,
  )
}
