package app.ui.content

/** An hour chip's click: hands the chip's [hour] to [onSelect]. */
@Suppress("UNUSED_PARAMETER")
class TimeSelectionAction(val onSelect: (Int) -> Unit, val selection: ThreeQuestionScheduleState, val hour: Int, val kind: Int) : () -> Unit {
    override fun invoke() = onSelect(hour)
}
