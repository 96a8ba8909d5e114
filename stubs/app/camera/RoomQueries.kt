// Plain declarations under invented names for the observable query and the switch function that Room's database helpers (androidx/room/f_2) name; on no job's path, no behaviour.
package app.camera

abstract class ObservableQuery

class SwitchFunction(@JvmField val kind: Int)
