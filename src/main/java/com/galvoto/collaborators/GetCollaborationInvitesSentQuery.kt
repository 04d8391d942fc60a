/*
 * Defines a GraphQL query that asks the server for one page of sent collaboration invites,
 * filtered by page number, page size, item type and an optional filter map. Apollo gets the
 * document, the variables and the name from the query object, then sends the request body built by
 * OperationRequestBodyComposer. When the response comes back, every parse overload ends in
 * SimpleOperationResponseParser, which calls responseFieldMapper. That mapper reads Data, then
 * CollaborationInvitesSent, then each Content item, and each level finishes by reading its
 * fragment from the same reader. The marshaller methods write the parsed tree back out in the same
 * field order they were read.
 */
package com.galvoto.collaborators

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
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
import com.galvoto.fragment.CollaborationFragment
import com.galvoto.fragment.PageCollaborationFragment
import com.galvoto.type.CustomType
import com.galvoto.type.ItemType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Query arguments are held as data-class properties, so two queries with equal page, size, type
 * and filters are equal. The variables object is not a constructor property and plays no part in
 * equality. Because filters defaults to Input.absent(), it is left out of both the variable map
 * and the request body; any defined Input is sent, even one whose value is null.
 */
data class GetCollaborationInvitesSentQuery(val page: Int, val size: Int, val type: ItemType, val filters: Input<Any> = Input.absent()) : Query<GetCollaborationInvitesSentQuery.Data, GetCollaborationInvitesSentQuery.Data, Operation.Variables> {
  /**
   * Returns the document text that the companion minified once when it was initialised, so
   * repeated calls do no extra work.
   */
  override fun queryDocument(): String {
     return QUERY_DOCUMENT
  }
  
  override fun variables(): Operation.Variables {
     return variables
  }
  
  override fun name(): OperationName {
     return OPERATION_NAME
  }
  
  /**
   * Builds a new mapper on each call; it does the same work as Data.Mapper(): it reads the root
   * Data object.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return object : ResponseFieldMapper<Data> {
      override fun map(responseReader: ResponseReader): Data {
        return Data.invoke(responseReader)
      }
    }
  }
  
  /**
   * Both ByteString overloads copy the bytes into an okio Buffer and come back here. The overloads
   * without adapters pass ScalarTypeAdapters.DEFAULT, so custom scalars are decoded with the
   * default adapters only.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
     return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  }
  
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
     return parse(Buffer().write(byteString), scalarTypeAdapters)
  }
  
  override fun parse(source: BufferedSource): Response<Data> {
     return parse(source, ScalarTypeAdapters.DEFAULT)
  }
  
  override fun parse(byteString: ByteString): Response<Data> {
     return parse(byteString, ScalarTypeAdapters.DEFAULT)
  }
  /**
   * Always asks for the full query text and never for an automatic persisted query, so the server
   * gets the whole document on every call.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) : ByteString {
     return OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
    )
  }
  
  override fun composeRequestBody() : ByteString {
     return OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
    )
  }
  /**
   * Passes both flags through unchanged. With autoPersistQueries set, the composer can identify
   * the operation by the hash from operationId(); with withQueryDocument false, the query text is
   * left out.
   */
  override fun composeRequestBody(
     autoPersistQueries: Boolean,
     withQueryDocument: Boolean,
     scalarTypeAdapters: ScalarTypeAdapters
  ) : ByteString  {
     return OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
    )
  }
  
  /**
   * Must return the same value as OPERATION_ID. It identifies this exact query text, so it has to
   * stay in step with QUERY_DOCUMENT.
   */
  override fun operationId(): String {
     return "4c90ecadce2f04aa4557e0c6b4b737631cb3ab6590eeea3c35bee81ac221ead6"
  }
  
  /**
   * Data is already the result type, so it is returned as it stands and no wrapper is built.
   */
  override fun wrapData(data: Data?): Data? {
     return data
  }
  
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
  	  override fun valueMap(): Map<String, Any?> {
  	     // For page=0, size=20 and filters absent, the map holds exactly three keys: page, size
  	     // and type. A defined filters Input adds a fourth key, whose value may be null.
  	     val result = mutableMapOf<String, Any?>()
  	     result["page"] = this@GetCollaborationInvitesSentQuery.page
  	     result["size"] = this@GetCollaborationInvitesSentQuery.size
  	     result["type"] = this@GetCollaborationInvitesSentQuery.type
  	     if (filters.defined) {
  	       result["filters"] = filters.value
  	     }
  	     return result
  	  }
  	  override fun marshaller() : InputFieldMarshaller {
  	    return object : InputFieldMarshaller {
  	       override fun marshal(writer: InputFieldWriter) {
  		writer.writeInt("page", this@GetCollaborationInvitesSentQuery.page)
  		writer.writeInt("size", this@GetCollaborationInvitesSentQuery.size)
  		// The enum is sent by its rawValue string, which is what the ItemType! variable expects,
  		// not by the Kotlin constant name.
  		writer.writeString("type", this@GetCollaborationInvitesSentQuery.type.rawValue)
  		if (filters.defined) {
  		  // The map is encoded by whatever adapter the given ScalarTypeAdapters holds for this
  		  // custom type, so the same adapters are needed here and when parsing.
  		  writer.writeCustom("filters", CustomType.MAP_STRING_STRINGSCALAR, filters.value)
  		}
  	      }
  	    }
  	  }
  }
   /**
    * Root of the response. collaborationInvitesSent is nullable because its field is declared
    * optional, so a null or missing value gives a Data with null rather than an error.
    */
   data class Data(val collaborationInvitesSent: CollaborationInvitesSent?) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeObject(RESPONSE_FIELDS[0], collaborationInvitesSent?.marshaller())
        }
      }
    }

    companion object {
      /**
       * Each argument is bound to the query variable of the same name, so the field's identity
       * (for example its cache key) depends on the current page, size, type and filters. Index 0
       * is shared by invoke and marshaller.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("collaborationInvitesSent", "collaborationInvitesSent", mapOf<String, Any>(
      "page" to mapOf<String, Any>(
        "kind" to "Variable", 
        "variableName" to "page"
      ), 
      "size" to mapOf<String, Any>(
        "kind" to "Variable", 
        "variableName" to "size"
      ), 
      "type" to mapOf<String, Any>(
        "kind" to "Variable", 
        "variableName" to "type"
      ), 
      "filters" to mapOf<String, Any>(
        "kind" to "Variable", 
        "variableName" to "filters"
      )
    ), true, null)
      )
      /**
       * Reads the nested object through CollaborationInvitesSent.invoke. The reader yields null
       * for the object when the field is null.
       */
      operator fun invoke(reader: ResponseReader): Data =reader.run {
        val collaborationInvitesSent = readObject<CollaborationInvitesSent>(RESPONSE_FIELDS[0]) { reader ->
  	CollaborationInvitesSent.invoke(reader)
        }
        Data(
          collaborationInvitesSent = collaborationInvitesSent
        )
      }
      fun Mapper() : ResponseFieldMapper<Data> {
        return object : ResponseFieldMapper<Data> {
          override fun map(responseReader: ResponseReader): Data {
            return Data.invoke(responseReader)
          }
        }
      }
    }
  }

  		    /**
  		     * One page of invites. content may be null, and so may any of its items. fragments
  		     * holds the same page read again through PageCollaborationFragment, which also carries
  		     * the paging counters.
  		     */
  		    data class CollaborationInvitesSent(
  		      val __typename: String = "Page_Collaboration",
  		      val content: List<Content?>?,
  			val fragments: Fragments
  		    ) {
  		      fun marshaller(): ResponseFieldMarshaller {
  			return object : ResponseFieldMarshaller {
  			   override fun marshal(writer: ResponseWriter) {
  			     writer.writeString(RESPONSE_FIELDS[0], __typename)
  			     // Null items are written with writeObject(null), so the list keeps its length and
  			     // item positions when it is written back.
  			     writer.writeList(RESPONSE_FIELDS[1], content) { value, listItemWriter ->
  				value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
  			     }
  				// The fragment is written after the object's own fields, the same order invoke
  				// reads them in.
  				fragments.marshaller().marshal(writer)
  			   }
  			}
  		      }
  
  		      data class Fragments(
  		        val pageCollaborationFragment: PageCollaborationFragment
  		      ) {
  		        fun marshaller(): ResponseFieldMarshaller {
  			  return object : ResponseFieldMarshaller {
  			    override fun marshal(writer: ResponseWriter) {
  			      writer.writeFragment(pageCollaborationFragment.marshaller())
  			    }
  			  }
  		        }
  		        companion object {
  			  /**
  			   * The fragment is keyed on __typename with no type conditions.
  			   */
  			  private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
  			    ResponseField.forFragment("__typename", "__typename", null)
  			  )
  			  /**
  			   * The !! means that a null from readFragment throws a NullPointerException, and the
  			   * whole response fails to parse.
  			   */
  			  operator fun invoke(reader: ResponseReader): Fragments =reader.run {
  			    val pageCollaborationFragment = readFragment<PageCollaborationFragment>(RESPONSE_FIELDS[0]) { reader ->
  		  	      PageCollaborationFragment.invoke(reader)
  		  	    }!!
  			    Fragments(
  		  	      pageCollaborationFragment = pageCollaborationFragment
  			    )
  			  }
  			  fun Mapper() : ResponseFieldMapper<Fragments> {
  			    return object : ResponseFieldMapper<Fragments> {
  			      override fun map(responseReader: ResponseReader): Fragments {
  				return Fragments.invoke(responseReader)
  			      }
  			    }
  			  }
  		        }
  		      }
  		      companion object {
  			/**
  			 * invoke reads only indexes 0 and 1.
  			 */
  			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
  			  ResponseField.forString("__typename", "__typename", null, false, null),
  			  ResponseField.forList("content", "content", null, true, null),
  			  ResponseField.forString("__typename", "__typename", null, false, null)
  			)
  			operator fun invoke(reader: ResponseReader): CollaborationInvitesSent =reader.run {
  			  // __typename is declared non-null; a missing value makes !! throw and stops parsing.
  			  val __typename = readString(RESPONSE_FIELDS[0]) !!
  		  	  // Each list item is read as an object by Content.invoke. A JSON null item stays null
  		  	  // in the list.
  		  	  val content = readList<Content>(RESPONSE_FIELDS[1]) { reader ->
  		  	    reader.readObject<Content> { reader ->
  			      Content.invoke(reader)
  			    }
  			  }
  				// Passes the same reader, positioned on the same JSON object, so the fragment sees
  				// the same fields read above as well as first, last, totalPages and the other
  				// counters.
  				val fragments = Fragments.invoke(this)
  			  CollaborationInvitesSent(
  			    __typename = __typename,
  			    content = content,
  					  fragments = fragments
  			  )
  			}
  			fun Mapper() : ResponseFieldMapper<CollaborationInvitesSent> {
  			  return object : ResponseFieldMapper<CollaborationInvitesSent> {
  			    override fun map(responseReader: ResponseReader): CollaborationInvitesSent {
  			      return CollaborationInvitesSent.invoke(responseReader)
  			    }
  			  }
  			}
  		      }
  		    }
  		    /**
  		     * One collaboration invite. Its fields live only in CollaborationFragment, next to the
  		     * __typename read here.
  		     */
  		    data class Content(
  		      val __typename: String = "Collaboration",
  			val fragments: Fragments
  		    ) {
  		      fun marshaller(): ResponseFieldMarshaller {
  			return object : ResponseFieldMarshaller {
  			   override fun marshal(writer: ResponseWriter) {
  			     writer.writeString(RESPONSE_FIELDS[0], __typename)
  				fragments.marshaller().marshal(writer)
  			   }
  			}
  		      }
  
  		      data class Fragments(
  		        val collaborationFragment: CollaborationFragment
  		      ) {
  		        fun marshaller(): ResponseFieldMarshaller {
  			  return object : ResponseFieldMarshaller {
  			    override fun marshal(writer: ResponseWriter) {
  			      writer.writeFragment(collaborationFragment.marshaller())
  			    }
  			  }
  		        }
  		        companion object {
  			  private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
  			    ResponseField.forFragment("__typename", "__typename", null)
  			  )
  			  /**
  			   * Same contract as the page-level Fragments: a null fragment result throws at the !!
  			   * and ends parsing.
  			   */
  			  operator fun invoke(reader: ResponseReader): Fragments =reader.run {
  			    val collaborationFragment = readFragment<CollaborationFragment>(RESPONSE_FIELDS[0]) { reader ->
  		  	      CollaborationFragment.invoke(reader)
  		  	    }!!
  			    Fragments(
  		  	      collaborationFragment = collaborationFragment
  			    )
  			  }
  			  fun Mapper() : ResponseFieldMapper<Fragments> {
  			    return object : ResponseFieldMapper<Fragments> {
  			      override fun map(responseReader: ResponseReader): Fragments {
  				return Fragments.invoke(responseReader)
  			      }
  			    }
  			  }
  		        }
  		      }
  		      companion object {
  			/**
  			 * invoke reads only index 0 for the Content's own field.
  			 */
  			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
  			  ResponseField.forString("__typename", "__typename", null, false, null),
  			  ResponseField.forString("__typename", "__typename", null, false, null)
  			)
  			/**
  			 * Reads __typename first, then the fragment from the same reader, so the marshaller
  			 * must keep this order.
  			 */
  			operator fun invoke(reader: ResponseReader): Content =reader.run {
  			  val __typename = readString(RESPONSE_FIELDS[0]) !!
  				val fragments = Fragments.invoke(this)
  			  Content(
  			    __typename = __typename,
  					  fragments = fragments
  			  )
  			}
  			fun Mapper() : ResponseFieldMapper<Content> {
  			  return object : ResponseFieldMapper<Content> {
  			    override fun map(responseReader: ResponseReader): Content {
  			      return Content.invoke(responseReader)
  			    }
  			  }
  			}
  		      }
  		    }

  companion object {
     const val OPERATION_ID = "4c90ecadce2f04aa4557e0c6b4b737631cb3ab6590eeea3c35bee81ac221ead6"
    /**
     * The ${'$'} pieces put a literal dollar sign into the text so that Kotlin does not treat
     * $page and the rest as string templates. The document lists every fragment it spreads,
     * directly or through other fragments, because each fragment that is used needs its definition
     * in the request. Minifying strips whitespace, which also changes the text that operationId
     * must match.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      "query GetCollaborationInvitesSent(${'$'}page: Int!, ${'$'}size: Int!, ${'$'}type: ItemType!, ${'$'}filters: Map_String_StringScalar) {\n  collaborationInvitesSent(page: ${'$'}page, size: ${'$'}size, type: ${'$'}type, filters: ${'$'}filters) {\n    __typename\n    content {\n      __typename\n      ...CollaborationFragment\n    }\n    ...PageCollaborationFragment\n  }\n}\nfragment PageCollaborationFragment on Page_Collaboration {\n  __typename\n  content {\n    __typename\n    ...CollaborationFragment\n  }\n  first\n  last\n  number\n  numberOfElements\n  size\n  totalElements\n  totalPages\n}\nfragment CollaborationFragment on Collaboration {\n  __typename\n  collaboratorId\n  confirmation\n  created\n  collaborationItem {\n    __typename\n    ...CollaborationItemFragment\n  }\n  guestCollaborator {\n    __typename\n    ...ProfileFragment\n  }\n  id\n  itemId\n  mainCollaborator {\n    __typename\n    ...ProfileFragment\n  }\n  profitShare\n  publishingShare\n  role\n  status\n  collaborationRole {\n    __typename\n    ...CollaborationRoleDtoFragment\n  }\n  v2Id\n}\nfragment CollaborationItemFragment on CollaborationItem {\n  __typename\n  artwork {\n    __typename\n    ...ArtworkFragment\n  }\n  id\n  memberId\n  title\n  activities {\n    __typename\n    ...ActivitiesFragment\n  }\n  metadata {\n    __typename\n    ...MetadataFragment\n  }\n}\nfragment ArtworkFragment on Image {\n  __typename\n  small: fitInUrl(width: 240, height: 240)\n  medium: fitInUrl(width: 400, height: 400)\n  large: fitInUrl(width: 800, height: 800)\n  extraLarge: fitInUrl(width: 1200, height: 1200)\n  keepAspectRatio: fitInUrl(width: 1200)\n  assetId\n  contentType\n  name\n  size\n  width\n  height\n}\nfragment ActivitiesFragment on Activities {\n  __typename\n  comment\n  follow\n  itemId\n  like\n  play\n  purchase\n  rePost\n  sale\n}\nfragment MetadataFragment on Metadata {\n  __typename\n  tags\n  bpm\n  free\n  offerOnly\n  exclusive\n  itemCount\n  keyNote {\n    __typename\n    ...StringPairFragment\n  }\n  genres {\n    __typename\n    ...StringPairFragment\n  }\n  moods {\n    __typename\n    ...StringPairFragment\n  }\n  vocalGender {\n    __typename\n    ...StringPairFragment\n  }\n  moodValence {\n    __typename\n    ...StringPairFragment\n  }\n  instruments {\n    __typename\n    ...StringPairFragment\n  }\n  vocalPresence {\n    __typename\n    ...StringPairFragment\n  }\n  energy {\n    __typename\n    ...StringPairFragment\n  }\n}\nfragment StringPairFragment on Pair {\n  __typename\n  key\n  value\n}\nfragment ProfileFragment on Profile {\n  __typename\n  memberId\n  v2Id\n  avatar {\n    __typename\n    ...ArtworkFragment\n  }\n  displayName\n  username\n  location\n  bio\n  badges\n  socialLinks {\n    __typename\n    ...SocialLinkFragment\n  }\n  socialInteractions(actions: [FOLLOW])\n  activities {\n    __typename\n    ...ActivitiesFragment\n  }\n}\nfragment SocialLinkFragment on SocialLink {\n  __typename\n  profileName\n  link\n  network\n  friendlyName\n}\nfragment CollaborationRoleDtoFragment on CollaborationRoleDto {\n  __typename\n  key\n  verboseName\n}"
    )
    /**
     * Must equal the name declared after the query keyword in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String {
        return "GetCollaborationInvitesSent"
      }
    }
  }
}
