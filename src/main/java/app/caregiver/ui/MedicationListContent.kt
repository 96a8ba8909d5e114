package app.caregiver.ui

import app.dose.model.daysRemaining
import app.ui.content.ComposeScreenBlock
import com.jalrolio.midosisoffline.data.db.MedicationEntity
import app.ui.UiComponentsKt
import f2.*
import theme.AppColors

/**
 * Mode 0 fills a flow row with the dose times and an add chip;
 * mode 1 lists the medications as cards, or an empty card when there are none.
 */
class MedicationListContent(
    val list: Any?,
    val appToday: Long,
    val onSelect: Function<*>,
    val mode: Int,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * All three arguments arrive untyped. composer must be f2.m_2 and changed a Number. list and
     * onSelect must match mode: a list of dose times with () -> Unit for 0, or a list of
     * MedicationEntity with (MedicationEntity) -> Unit for 1. Anything else throws
     * ClassCastException.
     */
    override fun invoke(receiver: Any?, composer: Any?, changed: Any?) {
        when (mode) {
            0 -> {
                val current = composer as f2.m_2
                val ch = (changed as Number).toInt()
                if ((ch and 0x11) == 16 && (current as f2.q_2).x()) {
                    (current as f2.q_2).L()
                } else {
                    UiComponentsKt.timeChips(list as List<*>, appToday, current, 0)
                    @Suppress("UNCHECKED_CAST")
                    UiComponentsKt.addChip(onSelect as () -> Unit, current, 0)
                }
            }
            else -> {
                val current = composer as f2.m_2
                val ch = (changed as Number).toInt()
                val items = list as List<*>
                if ((ch and 0x11) == 16 && (current as f2.q_2).x()) {
                    (current as f2.q_2).L()
                } else if (items.isEmpty()) {
                    // An empty list shows one placeholder card under its own Q key instead of any
                    // medication card.
                    val impl = current as f2.q_2
                    impl.Q(-795653531)
                    UiComponentsKt.SectionCard(null, 0L, 0L, 0.0f, null, ProfileLambdaSetC.firstLambda, impl, 196608, 31)
                    impl.p(false)
                } else {
                    val impl = current as f2.q_2
                    impl.Q(-795311260)
                    @Suppress("UNCHECKED_CAST")
                    val select = onSelect as (MedicationEntity) -> Unit
                    for (item in items) {
                        val entity = item as MedicationEntity
                        // Days left are worked out separately for each card, from that
                        // medication's treatment end against appToday.
                        val daysLeft = daysRemaining(entity.treatmentEndEpochMillis, appToday)
                        // Only active medications that are not yet completed get the accent
                        // border. An active but completed one gets cardBorder.
                        UiComponentsKt.SectionCard(
                            null, 0L, if (entity.active && !entity.isCompleted) AppColors.accent else AppColors.cardBorder, 0.0f,
                            null, n2.f_2.b(1815678735, ComposeScreenBlock(select, entity, daysLeft), impl), impl, 196608, 27,
                        )
                    }
                    impl.p(false)
                }
            }
        }
    }
}
