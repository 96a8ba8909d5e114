// Plain declaration for a camera state error that a merged lambda (NavGraphLambda case 2) names; on no job's path, no behaviour.
package camera

abstract class StateException : Exception() {
    abstract val code: Int
}
