/*
 * A single function object whose behaviour is fixed by the constructor argument g and then applied
 * to each input through apply. Depending on g, it steps or reads a statement, returns a fixed
 * value, passes the input to a manager callback, formats arrays or map entries, or sets
 * launchSingleTop on navigation options. Each case casts the input to the type it needs, so an
 * input of the wrong type throws ClassCastException.
 */
package androidx.room

import collections.ArrayStrings
import collections.SetSupport
import com.jalrolio.midosisoffline.data.db.DoseScheduleEntity
import com.jalrolio.midosisoffline.drive.DriveVaultSyncManager
import com.jalrolio.midosisoffline.license.DirectLicenseManager
import com.jalrolio.midosisoffline.license.TrialManager
import com.jalrolio.midosisoffline.update.DirectUpdateManager
import defaults.DefaultValues
import functions.UnaryFunction
import navigation.NavigateOptions
import sqlite.SqlStatement
import java.util.Arrays

class d1_2(@JvmField val g: Int) : UnaryFunction {
    /**
     * Any g not matched by 0 through 13, including negative values, falls to the else branch and
     * behaves like cases 14 to 28.
     */
    override fun apply(value: Any?): Any? = when (g) {
        0 -> (value as SqlStatement).step()
        
        // Reads column 0 of every row until step returns false. The LinkedHashSet drops duplicate
        // ids and keeps first-seen order, and toInt keeps only the low 32 bits of each long.
        1 -> run {
            val statement = (value as SqlStatement); val results = LinkedHashSet<Int>()
            while (statement.step()) results.add(statement.getLong(0).toInt())
            SetSupport.build(results)
        }
        
        2 -> true
        
        3 -> Unit
        
        // Identity case: returns the input unchanged, including null.
        4 -> value
        
        5 -> DriveVaultSyncManager.scheduleSortKey(value as DoseScheduleEntity)
        
        6 -> DriveVaultSyncManager.scheduleSecondarySortKey(value as DoseScheduleEntity)
        
        7 -> DirectLicenseManager.onLicenseFlag(value as Boolean)
        
        8 -> TrialManager.onTrialFlag(value as Boolean)
        
        9 -> DirectUpdateManager.onUpdateProgress(value as Float)
        
        // Nested arrays are joined recursively with this same function
        10 -> run { if (value is Array<*>) ArrayStrings.joinToString(value, d1_2(10), 25) else value.toString() }
        
        11 -> Unit
        
        12 -> run { DefaultValues.DEFAULT }
        
        13 -> run {
            // Array values are printed element by element with Arrays.toString, which does not
            // expand arrays nested inside them; for example, key x with value arrayOf(1, 2) gives
            // "x : [1, 2]".
            val (key, entryValue) = value as Map.Entry<*, *>
            "$key : ${if (entryValue is Array<*>) Arrays.toString(entryValue) else entryValue}"
        }
        
        14 -> run { (value as NavigateOptions).launchSingleTop = true }
        
        15 -> run { (value as NavigateOptions).launchSingleTop = true }
        
        16 -> run { (value as NavigateOptions).launchSingleTop = true }
        
        17 -> run { (value as NavigateOptions).launchSingleTop = true }
        
        18 -> run { (value as NavigateOptions).launchSingleTop = true }
        
        19 -> run { (value as NavigateOptions).launchSingleTop = true }
        
        20 -> run { (value as NavigateOptions).launchSingleTop = true }
        
        21 -> run { (value as NavigateOptions).launchSingleTop = true }
        
        22 -> run { (value as NavigateOptions).launchSingleTop = true }
        
        23 -> run { (value as NavigateOptions).launchSingleTop = true }
        
        24 -> run { (value as NavigateOptions).launchSingleTop = true }
        
        25 -> run { (value as NavigateOptions).launchSingleTop = true }
        
        26 -> run { (value as NavigateOptions).launchSingleTop = true }
        
        27 -> run { (value as NavigateOptions).launchSingleTop = true }
        
        28 -> run { (value as NavigateOptions).launchSingleTop = true }
        
        else -> run { (value as NavigateOptions).launchSingleTop = true }
    }
}
