// Stand-in under invented names for Compose's stringResource as compiled-form callers call it; hands on to it.
package app.ui

import androidx.compose.runtime.Composer

fun stringRes(composer: Composer, id: Int): String = j9_2.b(composer, id)

fun stringWithArgs(id: Int, args: Array<out Any?>, composer: Composer): String = j9_2.a(id, arrayOf(*args), composer)
