// Plain declaration under an invented name for the scope holder that app/camera/core/SwitchingProvider names; on no job's path, no behaviour.
package scopes

class ScopeHolder
