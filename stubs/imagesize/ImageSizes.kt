// Plain declarations for an image request's scale and precision that the first commit's merged camera suspend block (app.camera.SuspendBlock) names in case 12.
package imagesize

enum class ScaleMode { FILL, FIT }

enum class PrecisionMode { EXACT, INEXACT }
