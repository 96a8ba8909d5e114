// Plain declarations under R8's short names for an object-encoder library's types (an object encoder, its context, a field descriptor) that ML Kit's internal log encoders (vision/text/internal) name; on no job's path, no behaviour.
package r9

import java.io.IOException

interface d_2 {
    @Throws(IOException::class)
    fun a(obj: Any?, obj2: Any?)
}

interface e_2 {
    @Throws(IOException::class)
    fun a(field: c_2, value: Any?): e_2
}

@Suppress("UNUSED_PARAMETER")
class c_2(name: String, properties: Map<*, *>?)
