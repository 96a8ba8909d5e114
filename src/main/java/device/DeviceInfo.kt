/*
 * Immutable value that pairs a device manufacturer with a model name.
 */
package device

data class DeviceInfo(val manufacturer: String, val model: String)
