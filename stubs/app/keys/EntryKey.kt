// Plain declaration for a map key that DeferredRunnable names; on no job's path, no behaviour.
package app.keys

interface EntryKey
