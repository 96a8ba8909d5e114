/*
 * Holds one remote file's id, name and optional metadata, with absent fields defaulting to null or
 * an empty map.
 */
package com.jalrolio.midosisoffline.drive

data class DriveFile(
    val id: String,
    val name: String,
    val mimeType: String? = null,
    val modifiedTime: String? = null,
    val appProperties: Map<String, String> = emptyMap(),
    val md5Checksum: String? = null,
)
