// Plain declaration for a saver built of a save and a restore lambda (Compose's listSaver) that ScrollState's Saver is; on no job's path, no behaviour.
package saver

class CompositeSaver(val save: Any, val kind: Int, val restore: Any?)
