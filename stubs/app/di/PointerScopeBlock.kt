// Plain declaration under an invented name for the pointer-input block that ResumableLambda's default case runs in a coroutine scope; on no job's path, no behaviour.
package app.di

class PointerScopeBlock(
    @JvmField val scope: k3.e0_2, @JvmField val target: u1.x0_2, @JvmField val completion: Any?, @JvmField val kind: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {}
}
