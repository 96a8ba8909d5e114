// Plain declarations under R8's short names for the modifier outlines and their argument (a merged lambda of two ints) around app/ui/content's SectionContent's outer box, whose meaning its one caller does not show: the modifier as given; that card has no caller: on no job's path, no behaviour.
package q1

import androidx.compose.ui.Modifier

object b_2 {
    @JvmStatic
    fun g(modifier: Modifier): Modifier = modifier

    @JvmStatic
    fun i(modifier: Modifier): Modifier = modifier
}

class k0_2(val kind: Int, val flags: Int)
