// Stand-in under R8's short name for Compose's PasswordVisualTransformation (androidx.compose.ui.text.input), the backup passphrase field's mask (ProfileScreenContent); hands on to it.
package f4

typealias s_2 = androidx.compose.ui.text.input.PasswordVisualTransformation
