// Plain declaration for an image request's size that SuspendBlock case 0 names; on no job's path, no behaviour.
package app.image.size

interface Size
