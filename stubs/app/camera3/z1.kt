// Plain declaration under an invented name for the camera's request that DispatchRunnable's kinds 4, 5 and 10 hand on; on no job's path, no behaviour.
package app.camera3

class z1
