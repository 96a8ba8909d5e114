// Plain declaration under an invented name for a style argument that the restart lambdas ButtonLambda and ScreenContentLambda hand to composables no file holds; on no job's path, no behaviour.
package fonts

interface FontFamilyResolver
