// Plain declarations for the compiled composables that the restart lambdas ConfirmInvoker, ContentBlockContent, DispatchActionContent 0/1 and OperatorFunction 9 name on HomeScreenKt and that no file holds (an info card, a schedule section, two add buttons, a parameterless render); a part of HomeScreen.kt's multifile class; nothing constructs those lambdas: on no job's path, no behaviour.
@file:JvmName("HomeScreenKt")
@file:JvmMultifileClass

package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector
import app.dose.model.ScheduledDoseItem

fun InfoCard(tag: String, title: String, message: String, enabled: Boolean, icon: ImageVector, onDone: () -> Any?, composer: Composer, changed: Int) {}

fun ScheduleSection(
    item: ScheduledDoseItem, start: Long, count: Int, limit: Int, selected: Int?,
    onEdit: () -> Any?, onDelete: () -> Any?, onSave: () -> Any?, onClose: () -> Any?, composer: Composer, changed: Int,
) {}

fun AddMedicationButton(onClick: () -> Any?, composer: Composer, changed: Int) {}

fun IconAddButton(onClick: () -> Any?, composer: Composer, changed: Int) {}

fun render(composer: Composer, changed: Int) {}
