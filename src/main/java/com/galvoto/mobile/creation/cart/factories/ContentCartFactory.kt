/*
 * Builds the content part of a cart item from a GraphQL details fragment. The public initWith
 * switches on __typename and picks a private overload, chosen at compile time by the type of the
 * second fragment. Every overload first requires the shared interface fragment and its memberId,
 * throwing ParsingException otherwise. It then copies title and subTitle, using "" when they are
 * null, and builds the artwork through AvatarFactory. Only the album, negotiation and track
 * builders read their type-specific fragment, for an item count, nested tracks, or a track id and
 * duration. Unrecognised type names fall back to a plain ContentCart rather than failing.
 */
package com.galvoto.mobile.creation.cart.factories

import com.galvoto.cart.models.CartAlbum
import com.galvoto.cart.models.CartContentInterface
import com.galvoto.cart.models.CartMerchandise
import com.galvoto.cart.models.CartNegotiation
import com.galvoto.cart.models.CartService
import com.galvoto.cart.models.CartSoundKit
import com.galvoto.cart.models.CartTrack
import com.galvoto.cart.models.ContentCart
import com.galvoto.fragment.CartItemAlbumFragment
import com.galvoto.fragment.CartItemDetailsFragment
import com.galvoto.fragment.CartItemInterfaceFragment
import com.galvoto.fragment.CartItemMerchandiseFragment
import com.galvoto.fragment.CartItemNegotiationFragment
import com.galvoto.fragment.CartItemServiceFragment
import com.galvoto.fragment.CartItemServiceInvoicePaymentFragment
import com.galvoto.fragment.CartItemSoundKitFragment
import com.galvoto.fragment.CartItemTrackFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.mobile.creation.models.factories.images.AvatarFactory

class ContentCartFactory {
	companion object {

		/**
		 * Album builder: besides the common fields, it needs a track total, taken from the album
		 * fragment when one is present.
		 */
		private fun initWith(
			cartItemInterfaceFragment: CartItemInterfaceFragment?,
			cartItemAlbumFragment: CartItemAlbumFragment?
		): CartAlbum {

			// Kotlin smart-casts the parameter to non-null after this throw, and the message
			// payload is just the string "null".
			if (cartItemInterfaceFragment == null) {
				throw ParsingException.decodingException(cartItemInterfaceFragment.toString(),
					"cartPreviewDtoFragment is Null")
			}
			val memberId = cartItemInterfaceFragment.memberId
				?: throw ParsingException.decodingException(
					cartItemInterfaceFragment.toString(),
					"cartItemInterfaceFragment.memberId is Null"
				)
			// Prefer the reported item count, else count the sub items
			val total = cartItemAlbumFragment?.metadata?.itemCount?.let {
				it
			} ?: cartItemAlbumFragment?.subItems?.size ?: 0

			// Worked totals: itemCount 12 gives 12; itemCount null with 3 sub items gives 3, since
			// null entries in the list are counted too; no album fragment gives 0.
			return CartAlbum(
				memberId,
				cartItemInterfaceFragment.title ?: "",
				cartItemInterfaceFragment.subTitle ?: "",
				AvatarFactory.initWith(cartItemInterfaceFragment.artwork?.artworkFragment),
				total
			)
		}

		/**
		 * Sound kit builder: it uses only the common interface fields and does not read the sound
		 * kit fragment.
		 */
		private fun initWith(
			cartItemInterfaceFragment: CartItemInterfaceFragment?,
			cartItemSoundKitFragment: CartItemSoundKitFragment?
		): CartSoundKit {

			if (cartItemInterfaceFragment == null) {
				throw ParsingException.decodingException(cartItemInterfaceFragment.toString(),
					"cartItemInterfaceFragment is Null")
			}
			val memberId = cartItemInterfaceFragment.memberId
				?: throw ParsingException.decodingException(
					cartItemInterfaceFragment.toString(),
					"cartItemInterfaceFragment.memberId is Null"
				)

			return CartSoundKit(
				memberId,
				cartItemInterfaceFragment.title ?: "",
				cartItemInterfaceFragment.subTitle ?: "",
				AvatarFactory.initWith(cartItemInterfaceFragment.artwork?.artworkFragment)
			)
		}

		/**
		 * Negotiation builder: the result holds the common fields plus one CartTrack per sub item.
		 */
		private fun initWith(
			cartItemInterfaceFragment: CartItemInterfaceFragment?,
			cartItemNegotiationFragment: CartItemNegotiationFragment?
		): CartNegotiation {

			if (cartItemInterfaceFragment == null) {
				throw ParsingException.decodingException(cartItemInterfaceFragment.toString(),
					"cartItemInterfaceFragment is Null")
			}
			val memberId = cartItemInterfaceFragment.memberId
				?: throw ParsingException.decodingException(
					cartItemInterfaceFragment.toString(),
					"cartItemInterfaceFragment.memberId is Null"
				)
			val title = cartItemInterfaceFragment.title ?: ""
			val subTitle = cartItemInterfaceFragment.subTitle ?: ""
			val avatar = AvatarFactory.initWith(cartItemInterfaceFragment.artwork?.artworkFragment)
			// Each sub item goes through the track overload. A null sub item, or one without an
			// interface fragment or memberId, throws and aborts the whole negotiation. A missing
			// subItems list gives an empty list.
			val list = cartItemNegotiationFragment?.subItems?.map {
				initWith(it?.cartItemInterfaceFragment, it?.cartItemTrackFragment)
			} ?: emptyList()

			return CartNegotiation(
				memberId,
				title,
				subTitle,
				avatar,
				list
			)
		}

		/**
		 * Track builder: the only overload that reads a nested media value.
		 */
		private fun initWith(
			cartItemInterfaceFragment: CartItemInterfaceFragment?,
			cartItemTrackFragment: CartItemTrackFragment?
		): CartTrack {

			if (cartItemInterfaceFragment == null) {
				throw ParsingException.decodingException(cartItemInterfaceFragment.toString(),
					"cartItemInterfaceFragment is Null")
			}
			val memberId = cartItemInterfaceFragment.memberId
				?: throw ParsingException.decodingException(
					cartItemInterfaceFragment.toString(),
					"cartItemInterfaceFragment.memberId is Null"
				)

			return CartTrack(
				memberId,
				cartItemInterfaceFragment.title ?: "",
				cartItemInterfaceFragment.subTitle ?: "",
				AvatarFactory.initWith(cartItemInterfaceFragment.artwork?.artworkFragment),
				cartItemTrackFragment?.id ?: "",
				cartItemTrackFragment?.bundle?.hls?.duration
			)
		}

		/**
		 * Fallback for unrecognised type names. Unlike the typed builders, it builds the artwork
		 * with AvatarFactory.initWithSafe instead of AvatarFactory.initWith.
		 */
		private fun initWith(
			cartItemInterfaceFragment: CartItemInterfaceFragment?
		): ContentCart {

			if (cartItemInterfaceFragment == null) {
				throw ParsingException.decodingException(cartItemInterfaceFragment.toString(),
					"cartItemInterfaceFragment is Null")
			}
			val memberId = cartItemInterfaceFragment.memberId
				?: throw ParsingException.decodingException(
					cartItemInterfaceFragment.toString(),
					"cartItemInterfaceFragment.memberId is Null"
				)

			return ContentCart(
				memberId,
				cartItemInterfaceFragment.title ?: "",
				cartItemInterfaceFragment.subTitle ?: "",
				AvatarFactory.initWithSafe(cartItemInterfaceFragment.artwork?.artworkFragment)
			)
		}

		/**
		 * Service builder: it uses only the common interface fields; the service fragment is not
		 * read.
		 */
		private fun initWith(
			cartItemInterfaceFragment: CartItemInterfaceFragment?,
			cartItemServiceFragment: CartItemServiceFragment?
		): CartService {

			if (cartItemInterfaceFragment == null) {
				throw ParsingException.decodingException(cartItemInterfaceFragment.toString(),
					"cartItemInterfaceFragment is Null")
			}
			val memberId = cartItemInterfaceFragment.memberId
				?: throw ParsingException.decodingException(
					cartItemInterfaceFragment.toString(),
					"cartItemInterfaceFragment.memberId is Null"
				)

			return CartService(
				memberId,
				cartItemInterfaceFragment.title ?: "",
				cartItemInterfaceFragment.subTitle ?: "",
				AvatarFactory.initWith(cartItemInterfaceFragment.artwork?.artworkFragment)
			)
		}

		/**
		 * Merchandise builder: it uses only the common interface fields; the merchandise fragment
		 * is not read.
		 */
		private fun initWith(
			cartItemInterfaceFragment: CartItemInterfaceFragment?,
			cartItemMerchandiseFragment: CartItemMerchandiseFragment?
		): CartMerchandise {

			if (cartItemInterfaceFragment == null) {
				throw ParsingException.decodingException(cartItemInterfaceFragment.toString(),
					"cartItemInterfaceFragment is Null")
			}
			val memberId = cartItemInterfaceFragment.memberId
				?: throw ParsingException.decodingException(
					cartItemInterfaceFragment.toString(),
					"cartItemInterfaceFragment.memberId is Null"
				)

			return CartMerchandise(
				memberId,
				cartItemInterfaceFragment.title ?: "",
				cartItemInterfaceFragment.subTitle ?: "",
				AvatarFactory.initWith(cartItemInterfaceFragment.artwork?.artworkFragment)
			)
		}

		/**
		 * Builds a CartService from the common interface fields; the invoice payment fragment is
		 * not read.
		 */
		private fun initWith(
			cartItemInterfaceFragment: CartItemInterfaceFragment?,
			cartItemServiceInvoicePaymentFragment: CartItemServiceInvoicePaymentFragment?
		): CartService {

			if (cartItemInterfaceFragment == null) {
				throw ParsingException.decodingException(cartItemInterfaceFragment.toString(),
					"cartItemInterfaceFragment is Null")
			}
			val memberId = cartItemInterfaceFragment.memberId
				?: throw ParsingException.decodingException(
					cartItemInterfaceFragment.toString(),
					"cartItemInterfaceFragment.memberId is Null"
				)

			return CartService(
				memberId,
				cartItemInterfaceFragment.title ?: "",
				cartItemInterfaceFragment.subTitle ?: "",
				AvatarFactory.initWith(cartItemInterfaceFragment.artwork?.artworkFragment)
			)
		}

		/**
		 * Entry point used by CartItemFactory. A null details block throws ParsingException;
		 * otherwise some CartContentInterface is always returned, or the chosen builder throws.
		 */
		fun initWith(
			cartItemDetailsFragment: CartItemDetailsFragment.Details?
		): CartContentInterface {

			if (cartItemDetailsFragment == null) {
				throw ParsingException.decodingException(cartItemDetailsFragment.toString(),
					"cartItemDetailsFragment is Null")
			}

			// Matching is exact and case-sensitive on the GraphQL type name, so a new server type
			// lands in the else branch until a case is added here.
			return when (cartItemDetailsFragment.__typename) {
				"CartItemService",
				"CartItemServiceInvoicePayment" -> initWith(
					cartItemDetailsFragment.cartItemInterfaceFragment,
					cartItemDetailsFragment.cartItemServiceFragment
				)
				"CartItemNegotiation" -> initWith(
					cartItemDetailsFragment.cartItemInterfaceFragment,
					cartItemDetailsFragment.cartItemNegotiationFragment
				)
				"CartItemAlbum" -> initWith(
					cartItemDetailsFragment.cartItemInterfaceFragment,
					cartItemDetailsFragment.cartItemAlbumFragment
				)
				"CartItemTrack" -> initWith(
					cartItemDetailsFragment.cartItemInterfaceFragment,
					cartItemDetailsFragment.cartItemTrackFragment
				)
				"CartItemMerchandise" -> initWith(
					cartItemDetailsFragment.cartItemInterfaceFragment,
					cartItemDetailsFragment.cartItemMerchandiseFragment
				)
				"CartItemSoundKit" -> initWith(
					cartItemDetailsFragment.cartItemInterfaceFragment,
					cartItemDetailsFragment.cartItemSoundKitFragment
				)
				else -> {
					// Unknown types keep only the shared fields and still need a memberId, so they
					// fail only when the interface data itself is missing.
					initWith(
						cartItemDetailsFragment.cartItemInterfaceFragment
					)
				}
			}
		}
	}
}
