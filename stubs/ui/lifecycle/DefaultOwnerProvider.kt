// Plain declaration for the default of ViewLifecycleOwners' lifecycle owner local (ui/lifecycle): no owner provided, so its reader falls back to the view's; called by nothing (the screens read the served LocalLifecycleOwner).
package ui.lifecycle

object DefaultOwnerProvider : () -> Any? {
    override fun invoke(): Any? = null
}
