// Plain declaration under an invented name for a style argument that the restart lambdas ScreenContentLambda and SwitchLambda hand to composables no file holds; on no job's path, no behaviour.
package style

interface ComponentStyle
