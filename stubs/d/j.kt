// Stand-in under R8's short name for androidx.activity.compose's ManagedActivityResultLauncher, whatever its input and output; hands on to it.
package d

typealias j = androidx.activity.compose.ManagedActivityResultLauncher<*, *>
