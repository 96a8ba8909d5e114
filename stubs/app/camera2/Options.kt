// Plain declaration under an invented name for the camera's capture options that app/page/InfoBundle holds; on no job's path, no behaviour.
package app.camera2

class Options
