package app.di

/** A settings switch's change: hands the new value to [writer] (a PreferenceWriter, whose own index picks the setting). */
@Suppress("UNUSED_PARAMETER")
class PreferenceToggleAction(val writer: (Any?) -> Any?, val index: Int) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        writer(value)
    }
}
