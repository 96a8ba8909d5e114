/*
 * Holds the crop rect and child sizes used to pick a scaled child size.
 */
package app.camera2

import android.graphics.Rect
import android.util.Size

data class PreferredChildSize(val cropRectBeforeScaling: Rect?, val childSizeToScale: Size, val originalSelectedChildSize: Size)
