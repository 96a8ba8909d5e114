package app.camera3

import app.camera.CompatId
import app.support.Checks

/**
 * Stores identification information for a camera or camera combination.
 * @property cameraIds The identifiers of the camera or cameras; must not be empty.
 * @property compatId An optional compatibility identifier.
 */
class CameraIdentifier(
    val cameraIds: ArrayList<String>,
    val compatId: CompatId?,
) {
    init {
        // An empty list is rejected at construction, and getInternalId relies on at least one
        // entry.
        Checks.checkArgument("Camera ID set cannot be empty.", !cameraIds.isEmpty())
    }

    /**
     * Returns the single internal ID of the camera.
     */
    fun getInternalId(): String {
        // Multi-camera identifiers fail here rather than returning an arbitrary first ID.
        Checks.checkState("getInternalId() is only available for single-camera identifiers.", cameraIds.size == 1)
        return cameraIds.first()
    }

    /**
     * Two identifiers are equal when their ID lists match in order and their compatIds are equal,
     * including both null.
     */
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is CameraIdentifier) {
                if (cameraIds == other.cameraIds && compatId == other.compatId) {
                    return true
                }
            }
            return false
        }
        return true
    }

    /**
     * This matches equals, and a null compatId contributes 0.
     */
    override fun hashCode(): Int = cameraIds.hashCode() * 31 + (compatId?.hashCode() ?: 0)

    /**
     * For example, IDs "0","1" with no compatId give CameraIdentifier{cameraIds=0,1}.
     */
    override fun toString(): String =
        "CameraIdentifier{cameraIds=" + cameraIds.joinToString(",") +
            (compatId?.let { ", compatId=$it" } ?: "") + '}'
}
