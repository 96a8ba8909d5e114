// Plain declaration under an invented name for a style argument that the restart lambdas ButtonLambda and ScreenContentLambda hand to composables no file holds; on no job's path, no behaviour. It stands in the files' own package, where their import points: a top-level `fonts` package would hide Robolectric's system fonts (`fonts/` on the class path).
package app.ui.content

interface FontFamilyResolver
