package app.page

import app.camera2.Options
import app.template.Template

/**
 * Holds the options, tags, listeners and an optional template.
 */
data class InfoBundle(
    val options: Options = Options(),
    val tags: Map<Any?, Any?> = mutableMapOf(),
    val listeners: Set<Any?> = mutableSetOf(),
    var template: Template? = null,
)
