package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.CartPaymentMethodsFragmentSelections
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
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, CartPaymentMethodsFragmentImpl_ResponseAdapter.CartPaymentMethodsFragment, CartPaymentMethodsFragmentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): CartPaymentMethodsFragment =
        FragmentV2.read(reader, CartPaymentMethodsFragmentImpl_ResponseAdapter.CartPaymentMethodsFragment, CartPaymentMethodsFragmentSelections.__root)

    fun Mapper(): ResponseFieldMapper<CartPaymentMethodsFragment> = ResponseFieldMapper { invoke(it) }
  }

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
