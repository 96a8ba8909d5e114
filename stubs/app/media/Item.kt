// Plain declaration under an invented name for a media item (its date and index) that app/camera2/KeyedComparator's kinds 4 and 5 break ties on; on no job's path, no behaviour.
package app.media

class Item(val date: Long, val index: Int)
