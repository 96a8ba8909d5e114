// Plain declaration under R8's short name for the builder of ML Kit's internal recognizer payload (vision/text/internal RecognizerPayload); on no job's path, no behaviour.
package a8

class a_2 {
    @JvmField var g: Any? = null
    @JvmField var h: Any? = null
    @JvmField var i: Any? = null
    @JvmField var j_2: Any? = null
    @JvmField var k: Any? = null
    @JvmField var l: Any? = null
}
