// Plain declarations under invented names for the four-value combiner and the medication list model (its database) that app/camera/core/SuspendLambdaWrapper names; on no job's path, no behaviour.
package screens

import com.jalrolio.midosisoffline.data.db.MiDosisDatabase

interface FourWayCombiner {
    suspend fun combine(a: Any?, b: Any?, c: Any?, d: Any?): Any?
}

class MedicationListModel(val database: MiDosisDatabase)
