package app.di

/** A settings switch's change: hands the new value to [writer], whose own index picks the setting. */
@Suppress("UNUSED_PARAMETER")
class PreferenceToggleAction(val writer: PreferenceWriter, val index: Int) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        writer(value)
    }
}
