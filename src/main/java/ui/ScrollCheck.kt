/*
 * For kind 0, reports whether the offset is past the start; for any other kind, reports whether
 * more content remains before the maximum.
 */
package ui

class ScrollCheck(val scrollState: ScrollState, val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean {
        return when (kind) {
            0 -> scrollState.offsetState.floatValue > 0f
            else -> scrollState.offsetState.floatValue < scrollState.maximumState.floatValue
        }
    }
}
