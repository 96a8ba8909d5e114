// Plain declarations for the types of ML Kit's internal inference log (a field tag and its value, the log's records and their builder) that the first commit's vision/text/internal encoders name; on no job's path, no behaviour.
package vision.text.internal

annotation class FieldTag

@Suppress("UNUSED_PARAMETER")
class FieldTagValue(tag: Int)

class TripleBuilder {
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null
    @JvmField var third: Any? = null
}

class RecognizerOptions {
    @JvmField var languageOption: Any? = null
}

class ErrorCode

class ImageInfo

class InferenceCommonLogEvent

class ClientInfo

class RequestDetails

class PayloadMetadata

class PayloadInput

class PayloadOutput
