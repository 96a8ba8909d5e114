package app.ui.content

/** A chosen time of day: [hour]:[minute], [isCustom] when typed rather than picked from the hour chips. */
data class TimeSelection(val hour: Int, val minute: Int, val isCustom: Boolean)

/** An hour chip's click: hands the chip's [hour] to [onSelect]. */
@Suppress("UNUSED_PARAMETER")
class TimeSelectionAction(val onSelect: (Int) -> Unit, val selection: TimeSelection, val hour: Int, val kind: Int) : () -> Unit {
    override fun invoke() = onSelect(hour)
}
