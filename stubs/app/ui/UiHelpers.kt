// Stand-in under invented names for Compose's stringResource (androidx.compose.ui.res) and window-insets padding (androidx.compose.foundation.layout), as compiled-form callers call them; hands on to them.
package app.ui

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

object StringResources {
    @JvmStatic
    fun get(composer: Composer, id: Int): String {
        val content: @Composable () -> String = { stringResource(id) }
        @Suppress("UNCHECKED_CAST")
        return (content as (Composer, Int) -> String)(composer, 0)
    }

    @JvmStatic
    fun stringResource(composer: Composer, id: Int): String = get(composer, id)

    @JvmStatic
    fun string(composer: Composer, id: Int): String = get(composer, id)

    @JvmStatic
    fun stringResourceWithArgs(id: Int, args: Array<Any>, composer: Composer): String = format(id, arrayOf(*args), composer)

    @JvmStatic
    fun format(id: Int, args: Array<Any?>, composer: Composer): String {
        @Suppress("UNCHECKED_CAST")
        val content: @Composable () -> String = { stringResource(id, *(args as Array<out Any>)) }
        @Suppress("UNCHECKED_CAST")
        return (content as (Composer, Int) -> String)(composer, 0)
    }
}

object InsetsHelpers {
    /** The navigation bars' insets. */
    @JvmStatic
    fun systemInsets(composer: Composer): WindowInsets {
        val content: @Composable () -> WindowInsets = { WindowInsets.navigationBars }
        @Suppress("UNCHECKED_CAST")
        return (content as (Composer, Int) -> WindowInsets)(composer, 0)
    }

    @JvmStatic
    fun insetsPadding(modifier: Modifier, insets: WindowInsets): Modifier = modifier.windowInsetsPadding(insets)
}
