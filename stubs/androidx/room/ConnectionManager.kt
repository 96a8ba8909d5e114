// Plain declarations under R8's short names for Room 2.7's connection manager (its pool f and the pool's use call N) and RoomDatabase.useConnection, which the served 2.6.1 lacks, as androidx/room/o0_2 names them; on no job's path, no behaviour.
package androidx.room

import connection.ConnectionBlock

class ConnectionManager {
    val f = ConnectionPool()
}

class ConnectionPool {
    suspend fun N(isReadOnly: Boolean, block: n0_2): Any? = null
}

val RoomDatabase.connectionManager: ConnectionManager get() = ConnectionManager()

suspend fun RoomDatabase.useConnection(isReadOnly: Boolean, block: ConnectionBlock): Any? = null
