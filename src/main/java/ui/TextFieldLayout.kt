/*
 * Composes inline content: for each annotated range it emits a layout node with a shared measure
 * policy and passes the range's text to the range's composable. It follows the Compose
 * restart-group protocol, skipping when neither argument changed and registering a restart
 * callback afterwards.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import app.node.ComposeUiNode
import androidx.compose.ui.text.AnnotatedString

val doseKey: Pair<List<Nothing>, List<Nothing>> = emptyList<Nothing>().let { Pair(it, it) }

/** Emits one layout node per range and lets the range's content draw its slice of [host]. */
fun layoutItems(
    host: AnnotatedString,
    resources: List<AnnotatedString.Range<*>>,
    comp: Composer,
    compositeKeyHashCode: Int
) {
    comp.startRestartGroup(-1794596951)
    var i = compositeKeyHashCode
    // When the low two bits of compositeKeyHashCode are 0, host's state is unknown, so
    // changed(host) marks it 4 if changed or 2 if the same.
    if ((compositeKeyHashCode and 6) == 0) {
        i = (if (comp.changed(host)) 4 else 2) or compositeKeyHashCode
    }
    // Bits 0x30 are handled the same way for resources. Masking with 0x13 gives 0x12 only when
    // both arguments are unchanged and bit 1 is clear, as with flags 0x12; only then may a
    // skipping composer jump to the group end.
    if (((if ((compositeKeyHashCode and 0x30) == 0)
            i or (if (comp.changed(resources)) 0x20 else 0x10)
        else i) and 0x13) == 0x12 && comp.skipping
    ) {
        comp.skipToGroupEnd()
    } else {
        val size = resources.size
        for (q in 0 until size) {
            val drawFunction = resources[q]
            @Suppress("UNCHECKED_CAST")
            val text = drawFunction.item as (String, Composer, Int) -> Unit
            val start = drawFunction.start
            val endExclusive = drawFunction.end
            val measurePolicy = InlineMeasurePolicy.shared
            val currentCompositeKeyHash = comp.compoundKeyHash
            val compositionLocalScope = comp.currentCompositionLocalMap
            val modifier = comp.materialize(Modifier)
            val factory = ComposeUiNode.Constructor
            comp.startReusableNode()
            if (comp.inserting) {
                comp.createNode(factory)
            } else {
                comp.useNode()
            }
            Updater<ComposeUiNode>(comp).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(comp).set(compositionLocalScope, ComposeUiNode.SetResolvedCompositionLocals)
            val compositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is applied to the node only when the node is new or the remembered hash
            // differs.
            if (comp.inserting || comp.rememberedValue() != currentCompositeKeyHash) {
                comp.updateRememberedValue(currentCompositeKeyHash)
                comp.apply(currentCompositeKeyHash, compositeKeyHash)
            }
            Updater<ComposeUiNode>(comp).set(modifier, ComposeUiNode.SetModifier)
            // end is exclusive, so a range from 2 to 5 passes three characters.
            text.invoke(host.subSequence(start, endExclusive).text, comp, 0)
            comp.endNode()
        }
    }
    val q1 = comp.endRestartGroup()
    // A null scope means nothing can restart this group, so no restart callback is registered.
    if (q1 != null) {
        q1.updateScope(f2.v_2(compositeKeyHashCode, 6, host, resources))
    }
}
