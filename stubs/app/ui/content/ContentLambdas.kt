// Plain declarations for the content holders that the content pairs (CardContentPair, ChipContentPair, ToggleContentPair) wrap and no file holds, each a content of one receiver that draws nothing; nothing reads those pairs: on no job's path, no behaviour.
package app.ui.content

object ContentLambdas {
    @JvmField val cardOn: (Any?, Any?, Any?) -> Any? = { _, _, _ -> Unit }
    @JvmField val cardOff: (Any?, Any?, Any?) -> Any? = { _, _, _ -> Unit }
    @JvmField val chipOff: (Any?, Any?, Any?) -> Any? = { _, _, _ -> Unit }
    @JvmField val toggleOn: (Any?, Any?, Any?) -> Any? = { _, _, _ -> Unit }
}

object SlotLambdas {
    @JvmField val chipOn: (Any?, Any?, Any?) -> Any? = { _, _, _ -> Unit }
    @JvmField val toggleOff: (Any?, Any?, Any?) -> Any? = { _, _, _ -> Unit }
}
