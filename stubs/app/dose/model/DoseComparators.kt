// Plain declarations under invented names for the dose comparators that app/camera2/KeyedComparator's kinds 2 and 3 break ties after, and a Dosage's medication (its dose item's); on no job's path, no behaviour.
package app.dose.model

import com.jalrolio.midosisoffline.data.db.MedicationEntity

interface ScheduledDoseComparator : Comparator<ScheduledDoseItem>

interface DosageComparator : Comparator<Dosage>

val Dosage.medication: MedicationEntity get() = amount.medication
