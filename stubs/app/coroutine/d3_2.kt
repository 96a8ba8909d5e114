// Plain declaration under R8's short name for the content observer that CoroutineStateMachine's settings observer registers; on no job's path, no behaviour.
package app.coroutine

abstract class d3_2 : android.database.ContentObserver(null)
