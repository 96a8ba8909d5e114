// Plain declaration under an invented name for the pair (Kotlin's Pair) that app/camera/core/SuspendLambdaWrapper names; on no job's path.
package pairs

typealias DataPair = Pair<Any?, Any?>
