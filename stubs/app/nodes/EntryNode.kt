// Plain declaration for a map node that DeferredRunnable names; on no job's path, no behaviour.
package app.nodes

interface EntryNode
