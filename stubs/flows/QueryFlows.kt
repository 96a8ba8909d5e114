// Plain declaration under an invented name for Room's query observables (createFlow/createObservable) that Room's database helpers (androidx/room/f_2) name; on no job's path, no behaviour.
package flows

object QueryFlows {
    @JvmStatic
    fun create(db: androidx.room.p0_2, tableNames: Array<out String>, callable: androidx.room.a_2): app.camera.ObservableQuery =
        throw UnsupportedOperationException("no query observable")
}
