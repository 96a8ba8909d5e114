// Stand-in under an invented name for an R8 outline of compiled-form code (androidx.compose.runtime.Composer): end a group, start the next replace group and read its remembered value; hands on to the composer.
package app.worker

object StringFormatter {
    @JvmStatic
    fun nextRememberedValue(composer: Composer, node: Boolean, key: Int): Any? {
        composer.end(node)
        composer.startReplaceGroup(key)
        return composer.rememberedValue()
    }
}
