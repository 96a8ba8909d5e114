/*
 * Evaluates one of six fixed predicates on any value, picked by kind; any kind other than 0 to 4
 * tests identity with RunState.ShutDown.
 */
package app.camera.core

import kotlinx.coroutines.flow.SharingCommand as ShareCommand
import runstate.RunState
import status.DoneStatus
import status.ErrorStatus
import status.IdleStatus

class CameraStateChecker(private val kind: Int) {

    fun check(it: Any?): Boolean {
        return when (kind) {
            0 -> it !== ShareCommand.START
            1 -> it is DoneStatus || it is ErrorStatus
            2 -> it is ErrorStatus
            3 -> it !is IdleStatus
            4 -> it != IdleStatus.instance
            else -> it === RunState.ShutDown
        }
    }
}
