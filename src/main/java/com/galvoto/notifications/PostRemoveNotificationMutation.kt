package com.galvoto.notifications

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser

data class PostRemoveNotificationMutation(
    val notificationId : String
) : Mutation<PostRemoveNotificationMutation.Data, PostRemoveNotificationMutation.Data, Operation.Variables> {

  companion object {

    /**
     * Identifies this exact query document for persisted-query lookup, so it must be kept in step
     * with any edit to QUERY_DOCUMENT.
     */
    const val OPERATION_ID : String = "a2579a258b15f2c2e62f7c76c579d25be37100002789d43be71b2bf24c7e3028"
    val QUERY_DOCUMENT : String = QueryDocumentMinifier.minify("mutation PostRemoveNotification(\$notificationId : String!) {\n  removeNotification(notificationId: \$notificationId)\n}")
    val OPERATION_NAME : OperationName = object : OperationName {
        override
        fun name() : String = "PostRemoveNotification"
    }	}

  /**
   * The key "notificationId" in both valueMap and marshaller must match the $notificationId
   * variable declared in QUERY_DOCUMENT.
   */
  @Transient	private val variables: Operation.Variables = object  : Operation.Variables() {
        override fun valueMap(): Map<String, Any> = mapOf(
                Pair("notificationId", notificationId)
        )
        override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                writer.writeString("notificationId", notificationId)
            }
        }
    }	
  
  override
  fun queryDocument(): String = QUERY_DOCUMENT
  override
  fun variables(): Operation.Variables = variables
  override
  fun name(): OperationName = OPERATION_NAME
  override
  fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<PostRemoveNotificationMutation.Data> {

	override
  fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
	}	  
  override
  fun parse(source: okio.BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): com.apollographql.apollo.api.Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override
  fun parse(byteString: okio.ByteString, scalarTypeAdapters: ScalarTypeAdapters): com.apollographql.apollo.api.Response<Data> = parse(okio.Buffer().write(byteString), scalarTypeAdapters)
  override
  fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override
  fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  override
  /**
   * Defaults send the full document without automatic persisted queries; use the three-argument
   * overload to change that.
   */
  fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): okio.ByteString = OperationRequestBodyComposer.compose(this,
      false, true, scalarTypeAdapters)
  override
  fun composeRequestBody(): okio.ByteString = OperationRequestBodyComposer.compose(this,
      false, true, ScalarTypeAdapters.DEFAULT)
  override
  fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): okio.ByteString = OperationRequestBodyComposer.compose(this,
      autoPersistQueries, withQueryDocument, scalarTypeAdapters)
  override
  fun operationId(): String = OPERATION_ID
  override
  /**
   * Data is both the raw and wrapped type here, so it passes through unchanged, null included.
   */
  fun wrapData(data: PostRemoveNotificationMutation.Data?): Data? = data
	data class Data(
          val removeNotification : Boolean?) : Operation.Data 
	{ 
	
	companion object {

	  operator 
    fun invoke(reader: ResponseReader): Data = reader.run {

        
        Data(


            removeNotification =                    readBoolean(RESPONSE_FIELDS[0])
            )
                   }

	/**
	 * The argument map binds removeNotification's notificationId argument to the operation
	 * variable. The true flag marks the field optional, so a null result maps to a null Boolean.
	 */
	private val RESPONSE_FIELDS : Array<ResponseField> = arrayOf(

    
        ResponseField.forBoolean(
            "removeNotification",
            "removeNotification",
          mapOf<String, Any>(Pair("notificationId", mapOf<String, Any>(Pair("kind", "Variable"), Pair("variableName", "notificationId")))), true, null)
        ) 
	  
  fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<PostRemoveNotificationMutation.Data> {

	override
  fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
		}	  
	}	

	override
  // Writes the same field that invoke reads, so the written value can be read back through invoke.
  fun marshaller() : ResponseFieldMarshaller = ResponseFieldMarshaller { 
	    writer -> 
    
	 writer.       writeBoolean( RESPONSE_FIELDS[0], removeNotification)	}
}	}
