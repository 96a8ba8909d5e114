package app.report

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.di.AppContainer
import app.dose.model.RangeOption
import java.io.File
import kotlinx.coroutines.coroutineScope
import l1.d_2

/**
 * The report for [period] (month 0-based), as ReportScreen's generateReport asks for it: l1.d_2's
 * report case (profile id 0: the notes are not rewritten) writes it to filesDir/reports.
 */
suspend fun buildReportPdf(container: AppContainer, lastPath: String, lastSize: Long, period: RangeOption, year: Int, month: Int): File = coroutineScope {
    d_2(container, mutableStateOf(0L), mutableStateOf(""), mutableStateOf(period), mutableIntStateOf(year), mutableIntStateOf(month)).invoke(this) as File
}
