// Stand-in under invented names for Compose's stringResource (androidx.compose.ui.res) and the material-icons schedule icon, as the medication detail calls them; hands on to them.
package app.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource

@Composable
fun getString(id: Int, vararg args: Any): String = stringResource(id, *args)

val ScheduleIcon: ImageVector get() = Icons.Filled.Schedule

/** stringResource under the short name compiled-form callers use on StringResources. */
fun StringResources.b(composer: androidx.compose.runtime.Composer, id: Int): String = get(composer, id)
