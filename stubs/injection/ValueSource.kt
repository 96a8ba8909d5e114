// Plain declaration under an invented name for the value source (get) that app/camera/core/SwitchingProvider's providers are; no behaviour.
package injection

interface ValueSource {
   fun get(): Any?
}
