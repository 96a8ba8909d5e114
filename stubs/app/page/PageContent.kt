// Plain declaration for the compiled composable (no parameters) that the restart lambda app/media/OperatorFunction 6 names on app.page.PageContent and no file holds; nothing constructs that lambda: on no job's path, no behaviour.
package app.page

import androidx.compose.runtime.Composer

object PageContent {
    fun render(composer: Composer, changed: Int) {}
}
