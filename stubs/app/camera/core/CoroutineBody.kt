// Plain declaration under an invented name for a merged coroutine body (kind 22: the effect that a compiled-form screen column, ConsultSheetLambda 0, launches on its scroll state); on no job's path, no behaviour.
package app.camera.core

class CoroutineBody(val state: Any?, val continuation: Any?, val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? = Unit
}
