/*
 * Sends the variable-free addScanAsset GraphQL mutation through Apollo and reads back the returned
 * asset. Requests are built by OperationRequestBodyComposer from QUERY_DOCUMENT, OPERATION_ID and
 * OPERATION_NAME. Responses pass through SimpleOperationResponseParser, which calls
 * responseFieldMapper to build Data; Data builds AddScanAsset, which builds Fragments, which
 * builds ScanAssetFragment. Each nested type's marshaller writes the same fields in the same order
 * its invoke reads them, so a parsed result can be written back in the same shape.
 */
package com.galvoto.rightsscan

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.ScanAssetFragment
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Data is used both as the raw and the wrapped result type, which is why wrapData can return its
 * argument unchanged.
 */
class PostAddScanAssetMutation : Mutation<PostAddScanAssetMutation.Data, PostAddScanAssetMutation.Data, Operation.Variables> {

	override fun queryDocument(): String = QUERY_DOCUMENT

	override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

	override fun name(): OperationName = OPERATION_NAME

	/**
	 * SimpleOperationResponseParser calls this mapper on the top-level data object, so it is where
	 * every response parse starts.
	 */
	override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
		Data(responseReader)
	}

	@Throws(IOException::class)
	override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
		return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
	}

	@Throws(IOException::class)
	override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
		// Wraps the bytes in a fresh okio Buffer so they can use the BufferedSource overload;
		// every parse overload ends in the first one.
		return parse(Buffer().write(byteString), scalarTypeAdapters)
	}

	@Throws(IOException::class)
	override fun parse(source: BufferedSource): Response<Data> {
		return parse(source, ScalarTypeAdapters.DEFAULT)
	}

	@Throws(IOException::class)
	override fun parse(byteString: ByteString): Response<Data> {
		return parse(byteString, ScalarTypeAdapters.DEFAULT)
	}

	override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
		// Uses autoPersistQueries false and withQueryDocument true, so the full query text is
		// sent; the no-argument overload below uses the same flags.
		return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
	}

	override fun composeRequestBody(): ByteString {
		return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
	}

	/**
	 * With autoPersistQueries true and withQueryDocument false, only OPERATION_ID identifies the
	 * query to the server.
	 */
	override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
		return OperationRequestBodyComposer.compose(
			this,
			autoPersistQueries,
			withQueryDocument,
			scalarTypeAdapters
		)
	}

	override fun operationId(): String = OPERATION_ID

	override fun wrapData(data: Data?): Data? = data

	data class AddScanAsset(
		val __typename: String = "RmAsset",
		val fragments: Fragments
	) {

		fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller { writer ->
				writer.writeString(RESPONSE_FIELDS[0], __typename)
				// Fragment fields go into the same writer as __typename, so they sit beside it in
				// the asset object rather than in a nested one.
				fragments.marshaller().marshal(writer)
			}
		}

		companion object {
			private val RESPONSE_FIELDS = arrayOf(
				ResponseField.forString(
					"__typename",
					"__typename",
					null,
					false,
					null
				),
				ResponseField.forString("__typename", "__typename", null, false, null)
			)

			operator fun invoke(reader: ResponseReader): AddScanAsset {
					val __typename = reader.readString(RESPONSE_FIELDS[0])
					// Fragments reads from the same reader, because the spread's fields are at the
					// asset's own level.
					val fragments = Fragments(reader)

					// __typename is declared non-null, so a response without it makes !! throw a
					// NullPointerException.
					return AddScanAsset(
						__typename!!, fragments
					)
			}

			fun Mapper(): ResponseFieldMapper<AddScanAsset> = ResponseFieldMapper { reader ->
				AddScanAsset(reader)
			}
		}

		data class Fragments(
			val scanAssetFragment: ScanAssetFragment
		) {

			fun marshaller(): ResponseFieldMarshaller {
				return ResponseFieldMarshaller { writer ->
					writer.writeFragment(scanAssetFragment.marshaller())
				}
			}

			companion object {
				private val RESPONSE_FIELDS = arrayOf(
					ResponseField.forFragment("__typename", "__typename", null)
				)

				operator fun invoke(reader: ResponseReader): Fragments {
						// If readFragment yields null, !! throws, so an AddScanAsset is never
						// built without its ScanAssetFragment.
						val scanAssetFragment = reader.readFragment<ScanAssetFragment>(RESPONSE_FIELDS[0]) { reader ->
							ScanAssetFragment(reader)
						}!!
						return Fragments(
							scanAssetFragment
						)
				}

				fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
					Fragments(reader)
				}
			}
		}
	}

	data class Data(
		val addScanAsset: AddScanAsset?
	) : Operation.Data {

		override fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller { writer ->
				writer.writeObject(RESPONSE_FIELDS[0], addScanAsset?.marshaller())
			}
		}

		companion object {
			private val RESPONSE_FIELDS = arrayOf(
				ResponseField.forObject(
					"addScanAsset",
					"addScanAsset",
					null,
					true,
					null
				)
			)

			operator fun invoke(reader: ResponseReader): Data {
					// The field is declared nullable, so a null addScanAsset in the response gives
					// Data with a null property instead of failing.
					val addScanAsset = reader.readObject<AddScanAsset>(RESPONSE_FIELDS[0]) { reader ->
						AddScanAsset(reader)
					}

					return Data(
						addScanAsset
					)
			}

			fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
				Data(reader)
			}
		}
	}

	companion object {
		const val OPERATION_ID = "54a8b89fe3acc1b55315db10ff8cac85a240b9b6ab117850fa306beb6e4ab691"

		/**
		 * Minified once when the companion is initialised. Both fragment definitions are included
		 * because the query spreads ScanAssetFragment, which in turn spreads ArtworkFragment.
		 * ArtworkFragment asks for fitInUrl under several aliases, such as small at 240 by 240 and
		 * keepAspectRatio with only width 1200.
		 */
		val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
			"mutation PostAddScanAsset {\n" +
			"  addScanAsset {\n" +
			"    __typename\n" +
			"    ...ScanAssetFragment\n" +
			"  }\n" +
			"}\n" +
			"fragment ScanAssetFragment on RmAsset {\n" +
			"  __typename\n" +
			"  id\n" +
			"  title\n" +
			"  resource\n" +
			"  created\n" +
			"  modified\n" +
			"  expirationDate\n" +
			"  productionDate\n" +
			"  trackedFrom\n" +
			"  autoRenew\n" +
			"  status\n" +
			"  thumbnail {\n" +
			"    __typename\n" +
			"    ...ArtworkFragment\n" +
			"  }\n" +
			"  amountOfCopies\n" +
			"  duration\n" +
			"}\n" +
			"fragment ArtworkFragment on Image {\n" +
			"  __typename\n" +
			"  small: fitInUrl(width: 240, height: 240)\n" +
			"  medium: fitInUrl(width: 400, height: 400)\n" +
			"  large: fitInUrl(width: 800, height: 800)\n" +
			"  extraLarge: fitInUrl(width: 1200, height: 1200)\n" +
			"  keepAspectRatio: fitInUrl(width: 1200)\n" +
			"  assetId\n" +
			"  contentType\n" +
			"  name\n" +
			"  size\n" +
			"  width\n" +
			"  height\n" +
			"}"
		)

		/**
		 * This name appears in the request body alongside the query text or the id.
		 */
		val OPERATION_NAME: OperationName = object : OperationName {
			override fun name(): String {
				return "PostAddScanAsset"
			}
		}
	}
}
