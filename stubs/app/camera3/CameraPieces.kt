// Plain declarations for the camera pieces that CameraInfoCache names (a camera library's info cache and its monitor); on no job's path, no behaviour.
package app.camera3

import android.content.Context

class CameraInfo

class CameraMonitor(context: Context, cache: CameraInfoCache)
