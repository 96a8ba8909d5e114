// Plain declaration for an image request that SuspendBlock case 0 names; on no job's path, no behaviour.
package app.image.request

interface ImageRequest
