// Plain declaration under an invented name for the composable lambda that DefaultsHolder's shared instance wraps; on no job's path, no behaviour.
package app.di

object UnauthorizedScreen
