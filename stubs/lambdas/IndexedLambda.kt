// Plain declaration under an invented name for the merged lambda (kind 18: the torch-as-flash strategy's lazy value) that app/camera/core/SwitchingProvider hands to lazy; on no job's path, no behaviour.
package lambdas

class IndexedLambda(kind: Int, owner: Any?) : () -> Any? {
   override fun invoke(): Any? = throw UnsupportedOperationException("no camera")
}
