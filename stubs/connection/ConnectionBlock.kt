// Plain declaration under an invented name for the connection step that androidx/room/o0_2's case 1 hands RoomDatabase.useConnection (the database, a completion, the caller's block, read-only or not); on no job's path, no behaviour.
package connection

import androidx.room.RoomDatabase
import kotlin.coroutines.Continuation

class ConnectionBlock(val db: RoomDatabase, val completion: Continuation<*>?, val block: Function1<*, *>?, val isReadOnly: Boolean)
