// Plain declaration for a text field's selection manager (Compose foundation's TextFieldSelectionManager, internal there) that the text field pieces hand on; on no job's path, no behaviour.
package app.page

interface TextFieldState
