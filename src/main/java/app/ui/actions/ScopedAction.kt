package app.ui.actions

import android.content.Context
import androidx.core.content.FileProvider
import app.medication.IntentLauncher
import app.di.AppContainer
import com.jalrolio.midosisoffline.data.db.CaregiverLinkEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File

/**
 * The content blocks' click actions on their captured values, picked by [kind]: 3 deletes the
 * caregiver link [third] (scope, container, link); 6 opens the report file [second] (context, file)
 * with a PDF viewer (IntentLauncher.openPdf) through the app's file provider.
 */
class ScopedAction(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            3 -> (first as CoroutineScope).launch {
                (second as AppContainer).database.caregiverLinkDao().deleteById((third as CaregiverLinkEntity).id)
            }
            else -> (first as Context).let { IntentLauncher.openPdf(it, FileProvider.getUriForFile(it, it.packageName + ".fileprovider", second as File)) }
        }
    }
}
