// Plain declarations for the map-entry handler that a merged runnable (DeferredRunnable's other kind) names; on no job's path, no behaviour.
package app.handlers

interface EntryHandler {
    fun handleEntry(first: app.nodes.EntryNode, second: app.nodes.EntryNode, firstKey: app.keys.EntryKey, secondKey: app.keys.EntryKey, entry: Map.Entry<*, *>)
}
