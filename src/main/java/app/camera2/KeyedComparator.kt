/*
 * Supplies comparators chosen by kind, each casting its arguments and target to the types that
 * kind expects. Kind 0 ranks aspect ratios by closeness to a target ratio, and kind 1 orders
 * groups by their earliest position in a reference list. The other kinds wrap a primary comparator
 * and break ties with a secondary key such as name, title, date, index or scheduled time. Kinds 5
 * and the default chain onto another KeyedComparator, so comparators can be stacked.
 */
package app.camera2

import android.util.Rational
import app.camera3.CameraInfoCache
import app.camera3.Group
import app.camera3.list
import app.dose.model.Dosage
import app.dose.model.DosageComparator
import app.dose.model.DoseStatus
import app.dose.model.ScheduledDoseComparator
import app.dose.model.ScheduledDoseItem
import app.dose.model.medication
import app.media.Item
import app.order.SortKey
import app.ui.Page
import java.util.Comparator
import java.util.Locale

class KeyedComparator<T : Any>(val kind: Int, val target: Any) : Comparator<T> {
    /**
     * Wrapping a plain comparator selects kind 4, which breaks ties by Item date.
     */
    constructor(target: Comparator<*>) : this(4, target)

    @Suppress("UNCHECKED_CAST")
    override fun compare(a: T, b: T): Int = when (kind) {
        0 -> {
            val ratioA =
                a as Rational
            val ratioB =
                b as Rational
            val target =
                target as Rational
            // The smaller ratio is divided by the larger, giving a score in (0, 1] where 1 means
            // an exact match. Comparing B with A puts better matches first. For target 4/3, 3/2
            // scores 0.889 and 16/9 scores 0.75, so 3/2 sorts first.
            val radiusA =
                if (ratioA.toFloat() > target.toFloat()) target.toFloat() / ratioA.toFloat() else ratioA.toFloat() / target.toFloat()
            val radiusB =
                if (ratioB.toFloat() > target.toFloat()) target.toFloat() / ratioB.toFloat() else ratioB.toFloat() / target.toFloat()
            radiusB.compareTo(radiusA)
        }
        1 -> {
            val order =
                (target as CameraInfoCache).list
            // indexOf returns -1 for an item missing from the list, which puts that group first.
            // minOf throws on a group with no items.
            val minPosA =
                (a as Group).items.minOf {
                    order.indexOf(
                        it
                    )
                }
            val minPosB =
                (b as Group).items.minOf {
                    order.indexOf(
                        it
                    )
                }
            minPosA.compareTo(minPosB)
        }
        2 -> {
            val primary =
                (target as ScheduledDoseComparator).compare(a as ScheduledDoseItem, b as ScheduledDoseItem)
            if (primary != 0) primary else {
                // compareValues orders a null name before any non-null name.
                compareValues(
                    (a as ScheduledDoseItem).medication.name,
                    (b as ScheduledDoseItem).medication.name
                )
            }
        }
        3 -> {
            val primary =
                (target as DosageComparator).compare(a as Dosage, b as Dosage)
            // Titles are lowercased with the default locale, so the tie-break ignores case.
            if (primary != 0) primary else {
                (a as Dosage).medication.displayTitle().lowercase(Locale.getDefault())
                    .compareTo(
                        (b as Dosage).medication.displayTitle().lowercase(Locale.getDefault())
                    )
            }
        }
        4 -> {
            val primary =
                (target as Comparator<T>).compare(a, b)
            if (primary != 0) primary else {
                SortKey.COMPARATOR.compare(
                    (a as Item).date,
                    (b as Item).date
                )
            }
        }
        5 -> {
            val primary =
                (target as KeyedComparator<T>).compare(a, b)
            // Ties are broken by item index, ascending.
            if (primary != 0) primary else {
                (a as Item).index.compareTo(
                    (b as Item).index
                )
            }
        }
        6 -> {
            // The flag is true for items that are not due now. Since false sorts before true,
            // due-now items come first.
            val aDueNow = (a as ScheduledDoseItem).statusAt((target as Page).now()) != DoseStatus.DUE_NOW
            val bDueNow = (b as ScheduledDoseItem).statusAt((target as Page).now()) != DoseStatus.DUE_NOW
            aDueNow.compareTo(bDueNow)
        }
        else -> {
            val primary =
                (target as KeyedComparator<T>).compare(a, b)
            // Ties are broken by scheduled time, earliest first.
            if (primary != 0) primary else {
                (a as ScheduledDoseItem).scheduledAtMillis.compareTo(
                    (b as ScheduledDoseItem).scheduledAtMillis
                )
            }
        }
    }
}
