/*
 * Builds and decodes a GraphQL query, run through the Apollo client runtime, that fetches one page
 * of comments for an item. The three constructor values become the query variables in two forms: a
 * map from valueMap and a write into the request body. By default the composed request body
 * carries the full query document text. A response is read in this order: the parser calls
 * responseFieldMapper, Data reads listComments, and ListComments reads its __typename and then the
 * PageCommentFrament fields from that same reader. The marshaller methods write the tree back out
 * in the same shape.
 */
package com.galvoto.comments

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.PageCommentFrament
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The id is passed to the server as the itemId argument, and size and page are the paging
 * arguments. Data-class equality and hashCode cover only these three values.
 */
data class GetCommentsQuery(
	val id: String,
	val size: Int,
	val page: Int
) : Query<GetCommentsQuery.Data, GetCommentsQuery.Data, Operation.Variables> {
	override fun operationId(): String = OPERATION_ID

	override fun queryDocument(): String = QUERY_DOCUMENT

	override fun name(): OperationName = OPERATION_NAME

	/**
	 * Data serves as both the raw and the wrapped data type, so it is returned unchanged.
	 */
	override fun wrapData(data: Data?): Data? = data

	override fun variables(): Operation.Variables = variables

	override fun responseFieldMapper(): ResponseFieldMapper<Data> = object :
			ResponseFieldMapper<Data> {
		override fun map(responseReader: ResponseReader): Data = Data(responseReader)
	}

	/**
	 * Every other parse overload ends up here. A ByteString is first copied into an okio Buffer,
	 * and a call without adapters uses ScalarTypeAdapters.DEFAULT.
	 */
	override fun parse(source: BufferedSource,
		scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
			SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

	override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
			Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

	override fun parse(source: BufferedSource): Response<Data> = parse(source,
			ScalarTypeAdapters.DEFAULT)

	override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
			ScalarTypeAdapters.DEFAULT)

	/**
	 * With autoPersistQueries false and withQueryDocument true, the request body carries the full
	 * query text.
	 */
	override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
			OperationRequestBodyComposer.compose(
		operation = this,
		autoPersistQueries = false,
		withQueryDocument = true,
		scalarTypeAdapters = scalarTypeAdapters
	)

	override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
		operation = this,
		autoPersistQueries = false,
		withQueryDocument = true,
		scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
	)

	/**
	 * Lets the caller choose persisted-query mode and whether the document text is included.
	 */
	override fun composeRequestBody(
		autoPersistQueries: Boolean,
		withQueryDocument: Boolean,
		scalarTypeAdapters: ScalarTypeAdapters
	): ByteString = OperationRequestBodyComposer.compose(
		operation = this,
		autoPersistQueries = autoPersistQueries,
		withQueryDocument = withQueryDocument,
		scalarTypeAdapters = scalarTypeAdapters
	)

	@Transient
	private val variables: Operation.Variables = object : Operation.Variables() {
		// Builds a new map on each call. The keys must match the $id, $size and $page names
		// declared in QUERY_DOCUMENT.
		override fun valueMap(): Map<String, Any> {
			val result = mutableMapOf<String, Any>()
			result["id"] = id
			result["size"] = size
			result["page"] = page
			return result
		}

		// Writes the same three values, with String and Int writers that match the declared
		// String! and Int! types.
		override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
			 writer.writeString("id", id)
			 writer.writeInt("size", size)
			 writer.writeInt("page", page)
		}
	}

	/**
	 * listComments is null when the server returns null for that field.
	 */
	data class Data(
		val listComments: ListComments?
	) : Operation.Data {
		override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.writeObject(RESPONSE_FIELDS[0], listComments?.marshaller())
		}

		companion object {
			/**
			 * Each argument points to a variable by name, so the itemId argument takes its value
			 * from the id variable. The true flag marks the field as optional, which is why
			 * listComments is nullable.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forObject(
					"listComments", "listComments",
					mapOf("itemId" to mapOf(
					   "kind" to "Variable",
					   "variableName" to "id"
					),
					"page" to mapOf(
					   "kind" to "Variable",
					   "variableName" to "page"
					),
					"size" to mapOf(
					   "kind" to "Variable",
					   "variableName" to "size"
					)), true, null)
			)

			/**
			 * readObject returns null for a null field. Otherwise it hands a nested reader, scoped
			 * to that object, to the ListComments factory.
			 */
			operator fun invoke(reader: ResponseReader): Data {
				return Data(
					listComments = reader.readObject<ListComments>(RESPONSE_FIELDS[0]) { reader ->
						ListComments(reader)
					}
				)
			}

			fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
				override fun map(responseReader: ResponseReader): Data = Data(responseReader)
			}
		}
	}

	/**
	 * The default __typename applies only when the class is built directly, because invoke always
	 * sets it from the response.
	 */
	data class ListComments(
		val __typename: String = "Page_Comment",
		val fragments: Fragments
	) {
		/**
		 * The fragment is written into the same writer right after __typename. This flattens its
		 * fields into the listComments object, just as the query spreads the fragment inline.
		 */
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.writeString(RESPONSE_FIELDS[0], __typename)
			fragments.marshaller().marshal(writer)
		}

		data class Fragments(
			val pageCommentFrament: PageCommentFrament
		) {
			fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
				writer.writeFragment(pageCommentFrament.marshaller())
			}

			companion object {
				private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
					ResponseField.forFragment("__typename", "__typename", null)
				)

				/**
				 * Reads through the forFragment entry. The !! turns a null result into a
				 * NullPointerException, so a listComments object without fragment data fails
				 * parsing.
				 */
				operator fun invoke(reader: ResponseReader): Fragments {
					return Fragments(
						pageCommentFrament = reader.readFragment<PageCommentFrament>(RESPONSE_FIELDS[0]) {
								reader -> PageCommentFrament(reader)
            }!!,
					)
				}

				fun Mapper(): ResponseFieldMapper<Fragments> = object : ResponseFieldMapper<Fragments> {
					override fun map(responseReader: ResponseReader): Fragments = Fragments(responseReader)
				}
			}
		}

		companion object {
			/**
			 * Both entries are the same, and only index 0 is used by invoke and marshaller.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("__typename", "__typename", null, false, null)
			)

			/**
			 * __typename is required, so a missing value throws at !!. Fragments gets the same
			 * reader rather than a nested one, because the fragment fields sit on the listComments
			 * object itself.
			 */
			operator fun invoke(reader: ResponseReader): ListComments {
				return ListComments(
					__typename = reader.readString(RESPONSE_FIELDS[0])!!,
					fragments = Fragments(
						reader
					)
				)
			}

			fun Mapper(): ResponseFieldMapper<ListComments> = object : ResponseFieldMapper<ListComments> {
				override fun map(responseReader: ResponseReader): ListComments = ListComments(responseReader)
			}
		}
	}

	companion object {
		/**
		 * This is returned by operationId(). The request body includes it only when a caller asks
		 * for persisted queries through the three-argument composeRequestBody.
		 */
		const val OPERATION_ID: String =
				"ba01210f98a3afcb7938cfbf18b192912933f683f1d174c062c784c31a176085"

		/**
		 * The document is minified once, when the companion is initialized. trimMargin strips the
		 * leading | margins, and ${'$'} produces a literal dollar sign. Every fragment reachable
		 * from PageCommentFrament is defined here, because the server needs a definition for each
		 * spread. The fitInUrl aliases request the same field several times with different sizes.
		 */
		val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
			"""
			  |query GetComments(${'$'}id: String!, ${'$'}size: Int!, ${'$'}page: Int!) {
			  |  listComments(itemId: ${'$'}id, page: ${'$'}page, size: ${'$'}size) {
			  |    __typename
			  |    ...PageCommentFrament
			  |  }
			  |}
			  |fragment PageCommentFrament on Page_Comment {
			  |  __typename
			  |  first
			  |  last
			  |  number
			  |  numberOfElements
			  |  size
			  |  totalElements
			  |  totalPages
			  |  content {
			  |    __typename
			  |    ...CommentFragment
			  |  }
			  |}
			  |fragment CommentFragment on Comment {
			  |  __typename
			  |  activities {
			  |    __typename
			  |    ...ActivitiesFragment
			  |  }
			  |  created
			  |  edited
			  |  id
			  |  socialInteractions(actions: [LIKE])
			  |  itemId
			  |  memberId
			  |  modified
			  |  profile {
			  |    __typename
			  |    ...ProfileFragment
			  |  }
			  |  text
			  |}
			  |fragment ActivitiesFragment on Activities {
			  |  __typename
			  |  comment
			  |  follow
			  |  itemId
			  |  like
			  |  play
			  |  purchase
			  |  rePost
			  |  sale
			  |}
			  |fragment ProfileFragment on Profile {
			  |  __typename
			  |  memberId
			  |  v2Id
			  |  avatar {
			  |    __typename
			  |    ...ArtworkFragment
			  |  }
			  |  displayName
			  |  username
			  |  location
			  |  bio
			  |  badges
			  |  socialLinks {
			  |    __typename
			  |    ...SocialLinkFragment
			  |  }
			  |  socialInteractions(actions: [FOLLOW])
			  |  activities {
			  |    __typename
			  |    ...ActivitiesFragment
			  |  }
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
			  |fragment SocialLinkFragment on SocialLink {
			  |  __typename
			  |  profileName
			  |  link
			  |  network
			  |  friendlyName
			  |}
			""".trimMargin())

		/**
		 * Returns the name given to the query in QUERY_DOCUMENT.
		 */
		val OPERATION_NAME: OperationName = object : OperationName {
			override fun name(): String = "GetComments"
		}
	}
}
