// Plain declaration under an invented name for the camera's capture template that app/page/InfoBundle holds; on no job's path, no behaviour.
package app.template

class Template
