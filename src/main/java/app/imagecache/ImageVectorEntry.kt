/*
 * Immutable value pairing an f_2 image vector with a configFlags integer; equality covers both
 * fields.
 */
package app.imagecache

import e3.f_2

data class ImageVectorEntry(
    val imageVector: f_2,
    val configFlags: Int,
)
