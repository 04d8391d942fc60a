/*
 * Defines a GraphQL mutation that sends one address and applies it twice, as the billing and the
 * shipping address, through two aliased setAddress calls in one request. Callers build a request
 * body from the instance, its variables and the minified QUERY_DOCUMENT, then feed the server
 * reply to a parse overload. The parser uses responseFieldMapper, and so Data.invoke, to read each
 * aliased result. Each result is read as __typename plus a FullUserFragment. The marshaller
 * methods write the same tree back in the same field order. All nested classes index their
 * RESPONSE_FIELDS by position, so the array order and the reads and writes must change together.
 */
package com.galvoto.account

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.FullUserFragment
import com.galvoto.type.AddressInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The single address value is bound to the $address variable, and both setAddress calls use it, so
 * billing and shipping always receive identical input.
 */
data class PostUpdateBothAddressMutation(
	val address: AddressInput
) : Mutation<PostUpdateBothAddressMutation.Data, PostUpdateBothAddressMutation.Data, Operation.Variables> {
	override fun operationId(): String = OPERATION_ID

	override fun queryDocument(): String = QUERY_DOCUMENT

	/**
	 * Data is both the raw and the wrapped type, so the parsed value is passed through unchanged.
	 */
	override fun wrapData(data: Data?): Data? = data

	override fun variables(): Operation.Variables = variables

	override fun name(): OperationName = OPERATION_NAME

	/**
	 * A new mapper is built on each call. It only delegates to Data.invoke, the same path that
	 * Data.Mapper() returns.
	 */
	override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
		override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
	}

	/**
	 * The ByteString overloads wrap their bytes in an okio Buffer, and the overloads without
	 * adapters use ScalarTypeAdapters.DEFAULT. Every parse overload therefore ends in this
	 * SimpleOperationResponseParser call with this operation's mapper.
	 */
	override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
			SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

	override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
			parse(Buffer().write(byteString), scalarTypeAdapters)

	override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

	override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

	/**
	 * With automatic persisted queries off and the document included, the default body carries the
	 * full QUERY_DOCUMENT text alongside the variables.
	 */
	override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
		return OperationRequestBodyComposer.compose(
				operation = this,
				autoPersistQueries = false,
				withQueryDocument = true,
				scalarTypeAdapters = scalarTypeAdapters
		)
	}

	override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

	/**
	 * Unlike the other overloads, this one lets the caller decide whether to send the document
	 * text or rely on persisted queries.
	 */
	override fun composeRequestBody(
		autoPersistQueries: Boolean,
		withQueryDocument: Boolean,
		scalarTypeAdapters: ScalarTypeAdapters
	): ByteString {
		return OperationRequestBodyComposer.compose(
				operation = this,
				autoPersistQueries = autoPersistQueries,
				withQueryDocument = withQueryDocument,
				scalarTypeAdapters = scalarTypeAdapters
		)
	}

	@Transient
	private val variables: Operation.Variables = object : Operation.Variables() {
		override fun valueMap(): Map<String, Any> {
			val result = mutableMapOf<String, Any>()
			// The key "address" must match $address in QUERY_DOCUMENT and the variableName used in
			// Data.RESPONSE_FIELDS. A rename in one place without the others breaks variable
			// binding.
			result["address"] = this@PostUpdateBothAddressMutation.address
			return result
		}

		override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
			override fun marshal(writer: InputFieldWriter) {
				// The address is written as a nested input object, and its field layout comes from
				// AddressInput's own marshaller.
				writer.writeObject("address", this@PostUpdateBothAddressMutation.address.marshaller())
			}
		}
	}

	/**
	 * Both fields are nullable, matching the optional flag (true) passed to forObject. A null
	 * object in the reply yields null here instead of throwing.
	 */
	data class Data(
		val billingAddress: BillingAddress?,
		val shippingAddress: ShippingAddress?
	) : Operation.Data {
		override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
			override fun marshal(writer: ResponseWriter) {
				// Fields are written in RESPONSE_FIELDS order, index 0 for billing and index 1 for
				// shipping. A null property passes a null marshaller.
				writer.writeObject(RESPONSE_FIELDS[0], this@Data.billingAddress?.marshaller())
				writer.writeObject(RESPONSE_FIELDS[1], this@Data.shippingAddress?.marshaller())
			}
		}

		companion object {
			/**
			 * Both entries target the same server field, setAddress, under different response
			 * names. They differ only in the literal "type" argument. The "kind" to "Variable" map
			 * points at the operation variable instead of embedding the address value.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
					ResponseField.forObject(
							"billingAddress", "setAddress", mapOf<String, Any>(
							"address" to mapOf<String, Any>("kind" to "Variable", "variableName" to "address"),
							"type" to "BILLING"
					), true, null
					),
					ResponseField.forObject(
							"shippingAddress", "setAddress", mapOf<String, Any>(
							"address" to mapOf<String, Any>("kind" to "Variable", "variableName" to "address"),
							"type" to "SHIPPING"
					), true, null
					)
			)

			/**
			 * Each readObject call hands a reader scoped to that aliased object to the lambda,
			 * which builds the nested class from it.
			 */
			operator fun invoke(reader: ResponseReader): Data {
				return Data(
						billingAddress = reader.readObject<BillingAddress>(RESPONSE_FIELDS[0])
						{ BillingAddress.invoke(it) },
						shippingAddress = reader.readObject<ShippingAddress>(RESPONSE_FIELDS[1])
						{ ShippingAddress.invoke(it) }
				)
			}

			fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
				override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
			}
		}
	}

	/**
	 * The __typename default "Member" matches the type condition of FullUserFragment in
	 * QUERY_DOCUMENT.
	 */
	data class BillingAddress(
		val __typename: String = "Member",
		val fragments: Fragments
	) {
		fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
			override fun marshal(writer: ResponseWriter) {
				// The fragment writes into the same writer after __typename, so its fields sit
				// flat on the same object, as they do in the reply.
				writer.writeString(RESPONSE_FIELDS[0], this@BillingAddress.__typename)
				this@BillingAddress.fragments.marshaller().marshal(writer)
			}
		}

		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
					ResponseField.forString("__typename", "__typename", null, false, null),
					ResponseField.forString("__typename", "__typename", null, false, null)
			)

			/**
			 * The !! makes a missing __typename fail with NullPointerException. Fragments gets the
			 * same reader because the fragment's fields live on this object, not in a child.
			 */
			operator fun invoke(reader: ResponseReader): BillingAddress {
				return BillingAddress(
						__typename = reader.readString(RESPONSE_FIELDS[0])!!,
						fragments = Fragments.invoke(reader)
				)
			}

			fun Mapper(): ResponseFieldMapper<BillingAddress> = object : ResponseFieldMapper<BillingAddress> {
				override fun map(responseReader: ResponseReader): BillingAddress = BillingAddress.invoke(responseReader)
			}
		}

		/**
		 * This wraps the FullUserFragment spread so that more fragments could sit beside it
		 * without changing BillingAddress.
		 */
		data class Fragments(
			val fullUserFragment: FullUserFragment
		) {
			fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
				override fun marshal(writer: ResponseWriter) {
					writer.writeFragment(this@Fragments.fullUserFragment.marshaller())
				}
			}

			companion object {
				/**
				 * A fragment entry is keyed by __typename, and the reader consults it when
				 * resolving the spread.
				 */
				private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
						ResponseField.forFragment("__typename", "__typename", null)
				)

				/**
				 * If the reader yields null for the fragment, !! throws. The reply object must
				 * therefore carry the FullUserFragment fields.
				 */
				operator fun invoke(reader: ResponseReader): Fragments {
					return Fragments(
							fullUserFragment = reader.readFragment(RESPONSE_FIELDS[0])
							{ FullUserFragment.invoke(it) }!!
					)
				}

				fun Mapper(): ResponseFieldMapper<Fragments> = object : ResponseFieldMapper<Fragments> {
					override fun map(responseReader: ResponseReader): Fragments = Fragments.invoke(responseReader)
				}
			}
		}
	}

	/**
	 * This mirrors BillingAddress for the SHIPPING alias. The two are independent types, so a
	 * change to one must be repeated in the other.
	 */
	data class ShippingAddress(
		val __typename: String = "Member",
		val fragments: Fragments
	) {
		fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
			override fun marshal(writer: ResponseWriter) {
				writer.writeString(RESPONSE_FIELDS[0], this@ShippingAddress.__typename)
				this@ShippingAddress.fragments.marshaller().marshal(writer)
			}
		}

		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
					ResponseField.forString("__typename", "__typename", null, false, null),
					ResponseField.forString("__typename", "__typename", null, false, null)
			)

			/**
			 * Same steps as BillingAddress.invoke: a required __typename, then the fragment read
			 * from the same reader.
			 */
			operator fun invoke(reader: ResponseReader): ShippingAddress {
				return ShippingAddress(
						__typename = reader.readString(RESPONSE_FIELDS[0])!!,
						fragments = Fragments.invoke(reader)
				)
			}

			fun Mapper(): ResponseFieldMapper<ShippingAddress> = object : ResponseFieldMapper<ShippingAddress> {
				override fun map(responseReader: ResponseReader): ShippingAddress =
						ShippingAddress.invoke(responseReader)
			}
		}

		data class Fragments(
			val fullUserFragment: FullUserFragment
		) {
			fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
				override fun marshal(writer: ResponseWriter) {
					writer.writeFragment(this@Fragments.fullUserFragment.marshaller())
				}
			}

			companion object {
				private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
						ResponseField.forFragment("__typename", "__typename", null)
				)

				/**
				 * As in BillingAddress.Fragments, a null fragment from the reader ends in
				 * NullPointerException.
				 */
				operator fun invoke(reader: ResponseReader): Fragments {
					return Fragments(
							fullUserFragment = reader.readFragment(RESPONSE_FIELDS[0])
							{ FullUserFragment.invoke(it) }!!
					)
				}

				fun Mapper(): ResponseFieldMapper<Fragments> = object : ResponseFieldMapper<Fragments> {
					override fun map(responseReader: ResponseReader): Fragments = Fragments.invoke(responseReader)
				}
			}
		}
	}

	companion object {
		/**
		 * This constant is what operationId() returns, and it is sent whenever a request body is
		 * composed with persisted queries.
		 */
		const val OPERATION_ID: String = "90ded2726c30610a1ece08c7479dbe3febacc716ad12ac1688ee9712b49eb36b"

		/**
		 * trimMargin strips everything up to each leading "|", and the minifier runs once when the
		 * class is loaded. Every fragment that is spread must be defined in this text, because the
		 * server receives it whole when withQueryDocument is true. The billingAddress and
		 * shippingAddress aliases inside FullUserDetailsFragment belong to a different selection
		 * scope than the root aliases, so they do not clash.
		 */
		val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
				"""
    |mutation PostUpdateBothAddress(${'$'}address: AddressInput!) {
    |  billingAddress: setAddress(address: ${'$'}address, type: BILLING) {
    |    __typename
    |    ...FullUserFragment
    |  }
    |  shippingAddress: setAddress(address: ${'$'}address, type: SHIPPING) {
    |    __typename
    |    ...FullUserFragment
    |  }
    |}
    |fragment FullUserFragment on Member {
    |  __typename
    |  ...UserFragment
    |  details {
    |    __typename
    |    ...FullUserDetailsFragment
    |  }
    |  account {
    |    __typename
    |    ...AccountFragment
    |  }
    |  artist {
    |    __typename
    |    ...ArtistFragment
    |  }
    |  config {
    |    __typename
    |    ...UserConfigFragment
    |  }
    |  feature {
    |    __typename
    |    ...UserFeatureFragment
    |  }
    |}
    |fragment UserFragment on Member {
    |  __typename
    |  id
    |  v2Id
    |  profile {
    |    __typename
    |    v2Id
    |    avatar {
    |      __typename
    |      ...ArtworkFragment
    |    }
    |    displayName
    |    username
    |    location
    |    bio
    |    badges
    |  }
    |}
    |fragment FullUserDetailsFragment on Details {
    |  __typename
    |  billingAddress: addresses(type: BILLING) {
    |    __typename
    |    ...AddressFragment
    |  }
    |  shippingAddress: addresses(type: SHIPPING) {
    |    __typename
    |    ...AddressFragment
    |  }
    |  firstName
    |  lastName
    |  fullName
    |}
    |fragment AddressFragment on Address {
    |  __typename
    |  firstName
    |  lastName
    |  phone
    |  companyName
    |  street1
    |  street2
    |  region
    |  city
    |  country
    |  postalCode
    |}
    |fragment AccountFragment on Account {
    |  __typename
    |  username
    |  mfaType
    |  email
    |  phoneNumber {
    |    __typename
    |    ...PhoneFragment
    |  }
    |  verified
    |  role
    |  status
    |  subscriptionPlan
    |  privileges
    |}
    |fragment PhoneFragment on PhoneNumber {
    |  __typename
    |  country {
    |    __typename
    |    ...CountryFragment
    |  }
    |  countryCode
    |  fullNumber
    |  localNumber
    |}
    |fragment CountryFragment on Country {
    |  __typename
    |  id
    |  currency
    |  flagSmallUrl: flagUrl(width: 64, height: 32, resizeMode: contain)
    |  flagMediumUrl: flagUrl(width: 128, height: 64, resizeMode: contain)
    |  flagLargeUrl: flagUrl(width: 256, height: 128, resizeMode: contain)
    |  iso
    |  name
    |  phonecode
    |}
    |fragment ArtistFragment on Artist {
    |  __typename
    |  name
    |  label {
    |    __typename
    |    name
    |  }
    |  bio
    |  genre
    |  languages
    |  spotifyArtist {
    |    __typename
    |    ...SpotifyArtistFragment
    |  }
    |  appleArtist {
    |    __typename
    |    ...AppleMusicArtistFragment
    |  }
    |  trackPricingList {
    |    __typename
    |    ...MoneyAmountFragment
    |  }
    |}
    |fragment SpotifyArtistFragment on SpotifyArtist {
    |  __typename
    |  name
    |  uri
    |  url
    |  images {
    |    __typename
    |    ...SpotifyImageFragment
    |  }
    |}
    |fragment SpotifyImageFragment on SpotifyImage {
    |  __typename
    |  url
    |  width
    |  height
    |}
    |fragment AppleMusicArtistFragment on AppleArtist {
    |  __typename
    |  id
    |  attributes {
    |    __typename
    |    name
    |  }
    |}
    |fragment MoneyAmountFragment on MoneyAmount {
    |  __typename
    |  currency
    |  amount
    |}
    |fragment UserConfigFragment on Config {
    |  __typename
    |  abFeature
    |}
    |fragment UserFeatureFragment on Feature {
    |  __typename
    |  beatsId
    |  distribution
    |}
    |fragment ArtworkFragment on Image {
    |  __typename
    |  small: fitInUrl(width: 240, height: 240)
    |  medium: fitInUrl(width: 400, height: 400)
    |  large: fitInUrl(width: 800, height: 800)
    |  extraLarge: fitInUrl(width: 1200, height: 1200)
    |  keepAspectRatio: fitInUrl(width: 1200)
    |  assetId
    |  contentType
    |  name
    |  size
    |  width
    |  height
    |}
    """.trimMargin()
		)

		/**
		 * This must equal the name after "mutation" in QUERY_DOCUMENT, "PostUpdateBothAddress".
		 * name() returns it.
		 */
		val OPERATION_NAME: OperationName = object : OperationName {
			override fun name(): String = "PostUpdateBothAddress"
		}
	}
}
