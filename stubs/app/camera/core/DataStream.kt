// Plain declaration under an invented name for the data stream that app/camera/core/SwitchingProvider's third constructor takes; on no job's path, no behaviour.
package app.camera.core

class DataStream
