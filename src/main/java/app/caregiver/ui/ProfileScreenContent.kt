/*
 * Renders one of two column bodies, chosen by a mode that only the constructors set: 0 for the
 * local backup section, 1 for the profile list. Both constructors fill the same fields, so mode 0
 * stores values under names that do not describe them, and invoke casts each field back to the
 * type its mode stored. Mode 0 edits localBackupPath in a masked text field and, while a Boolean
 * state is true, shows export and import buttons backed by BackupLauncherAction handlers. Mode 1
 * shows the active profile on an accented card, then one switch card per stored profile.
 */
package app.caregiver.ui

import app.di.AppContainer
import com.jalrolio.midosisoffline.R
import com.jalrolio.midosisoffline.data.db.ProfileEntity
import app.ui.ComposeButtons
import app.ui.StringResources
import app.ui.primaryButton
import app.ui.secondaryButton
import app.ui.toggleSurface as MDC3ShowGlassCard
import app.caregiver.ui.InputSetter as StateChangeHandler
import app.caregiver.ui.BackupLauncherAction as BackupActionHandler
import e4.l
import f2.*
import z3.a
import theme.AppColors
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.material3.Typography

/**
 * Column content shared by two screens: mode 0 draws the local backup section
 * (path field plus export and import buttons), mode 1 draws the current profile
 * and the profiles that can be switched to.
 */
class ProfileScreenContent : Function3<q1.t_2, f2.m_2, Int, Unit> {
    /**
     * Set to 1 by the profile constructor and 0 by the backup constructor. invoke treats 0 as the
     * backup section and any other value as the profile list.
     */
    val mode: Int
    /**
     * Mode 0 stores the location string here, the export launcher in profiles, the import launcher
     * in scope and pathState in container. Mode 1 stores what the names say, and active may be
     * null.
     */
    val active: Any?
    val profiles: Any?
    val scope: Any?
    val container: Any?
    val localBackupPath: MutableState<*>
    /**
     * Both modes hand localBackupPath and localBackupChanged down: mode 0 to the text field and
     * both backup handlers, mode 1 to every profile card.
     */
    val localBackupChanged: MutableState<*>
    /**
     * Mode 0 keeps the showActions State here, which is read as a Boolean to gate the buttons.
     * Mode 1 keeps a () -> Unit that becomes each switch card's callback.
     */
    val onExport: Any?

    constructor(
        active: ProfileEntity?,
        profiles: ArrayList<ProfileEntity>,
        scope: CoroutineScope,
        container: AppContainer,
        localBackupPath: MutableState<*>,
        localBackupChanged: MutableState<*>,
        onExport: () -> Unit,
    ) {
        // Profile-list constructor. Each argument lands in the field of the same name.
        mode = 1
        this.active = active
        this.profiles = profiles
        this.scope = scope
        this.container = container
        this.localBackupPath = localBackupPath
        this.localBackupChanged = localBackupChanged
        this.onExport = onExport
    }

    override fun invoke(receiver: q1.t_2, composer: f2.m_2, changed: Int) {
        when (mode) {
            0 -> {
                val location = active as String
                // The 0x11 mask compared with 16 needs bit 4 set and bit 0 clear. So changed = 16
                // or 18 reaches x(), while 17 does not, and only then can L() end the call before
                // anything is drawn.
                if ((changed and 0x11) == 16) {
                    val skipping = composer as f2.q_2
                    if (skipping.x()) {
                        skipping.L()
                        return
                    }
                }
                val title = StringResources.string(composer, R.string.backup_local_section_title)
                val typography = c2.v3_2.a
                val impl = composer as f2.q_2
                val titleStyle = (impl.k(typography) as Typography).titleLarge
                c2.q3_2.b(title, null, AppColors.textPrimary, 0L, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 65530)
                val pathValue = localBackupPath.value as String
                // The path text is passed through PasswordVisualTransformation, so its characters
                // are masked in the field.
                val fieldOptions = PasswordVisualTransformation()
                val fieldStyle = (impl.k(typography) as Typography).titleMedium
                val fieldModifier = androidx.compose.foundation.layout.c_2.b(r2.l_2.g, 1.0f)
                // Between Q and p(false), the value returned by G() is compared by identity with
                // f2.l_2.a. Only on a match is a new InputSetter with variant 1 built and passed
                // to a0; otherwise the value from G() itself becomes the change callback. The
                // export and import handlers below follow the same pattern.
                impl.Q(533737051)
                var onPathChange = impl.G()
                val empty = f2.l_2.a
                if (onPathChange === empty) {
                    onPathChange = StateChangeHandler(localBackupPath as MutableState<String?>, localBackupChanged as MutableState<String?>, 1)
                    impl.a0(onPathChange)
                }
                @Suppress("UNCHECKED_CAST")
                val onValueChange = onPathChange as (String) -> Unit
                impl.p(false)
                c2.z1.a(
                    pathValue, onValueChange, fieldModifier, false, fieldStyle, BackupSectionComposables.pathLabel, null, null,
                    BackupSectionComposables.pathIcon, fieldOptions, null, null, false, 0, 0, null,
                    null, impl, 1573296, 384, 8368024,
                )
                // The export and import buttons appear only while the showActions state holds
                // true. A value that is not a Boolean throws on the cast.
                if ((onExport as State<*>).value as Boolean) {
                    val exportLabel = StringResources.string(impl, R.string.backup_export_button)
                    // The upload icon is built only on a call that finds f9.la_2.a null: a 24 by
                    // 24 vector named Rounded.Upload with one solid fill. It is then stored back
                    // in f9.la_2.a, so later calls skip the path commands entirely.
                    var uploadIcon = f9.la_2.a
                    if (uploadIcon == null) {
                        val builder = e3.e_2("Rounded.Upload", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fillType = e3.i0_2.a
                        val black = y2.t_2.b
                        val fill = y2.o0_2(black)
                        val pathBuilder = e3.g_2(0)
                        pathBuilder.m(10.0f, 16.0f)
                        pathBuilder.j(4.0f)
                        pathBuilder.h(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                        pathBuilder.s(-5.0f)
                        pathBuilder.j(1.59f)
                        pathBuilder.h(0.89f, 0.0f, 1.34f, -1.08f, 0.71f, -1.71f)
                        pathBuilder.k(12.71f, 3.7f)
                        pathBuilder.h(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
                        pathBuilder.k(6.71f, 8.29f)
                        pathBuilder.h(-0.63f, 0.63f, -0.19f, 1.71f, 0.7f, 1.71f)
                        pathBuilder.k(9.0f, 10.0f)
                        pathBuilder.s(5.0f)
                        pathBuilder.h(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                        pathBuilder.f()
                        pathBuilder.m(6.0f, 18.0f)
                        pathBuilder.j(12.0f)
                        pathBuilder.h(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f)
                        pathBuilder.o(-0.45f, 1.0f, -1.0f, 1.0f)
                        pathBuilder.k(6.0f, 20.0f)
                        pathBuilder.h(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f)
                        pathBuilder.o(0.45f, -1.0f, 1.0f, -1.0f)
                        pathBuilder.f()
                        e3.e_2.a(builder, pathBuilder.g, fill)
                        uploadIcon = builder.b()
                        f9.la_2.a = uploadIcon
                    }
                    impl.Q(533759475)
                    // Uses or rather than ||, so both f and h run on every call. A true from
                    // either, or an empty slot, replaces the stored export handler with a new one.
                    val exportInvalid = impl.f(location) or impl.h(profiles as ManagedActivityResultLauncher<*, *>)
                    val exportLocation = active as String
                    val exportLauncher = profiles as ManagedActivityResultLauncher<*, *>
                    val exportState = container as MutableState<*>
                    var onExportClick = impl.G()
                    if (exportInvalid || onExportClick === empty) {
                        // Variant 0 is used for export. The import handler below is built the same
                        // way with variant 1 and the import launcher. Both share the location,
                        // both backup states and pathState.
                        onExportClick = BackupActionHandler(exportLocation, exportLauncher, localBackupPath, exportState, localBackupChanged, 0)
                        impl.a0(onExportClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val exportAction = onExportClick as () -> Unit
                    impl.p(false)
                    // Export uses primaryButton with the cached upload icon. Import uses
                    // secondaryButton with the icon from f9.v0.a().
                    ComposeButtons.primaryButton(exportLabel, exportAction, null, uploadIcon, 0L, 0L, 0.0f, false, impl, 0, 244)
                    val importLabel = StringResources.string(impl, R.string.backup_import_button)
                    val importIcon = f9.v0.a()
                    impl.Q(533776297)
                    val importInvalid = impl.f(location) or impl.h(scope as ManagedActivityResultLauncher<*, *>)
                    val importLocation = active as String
                    val importLauncher = scope as ManagedActivityResultLauncher<*, *>
                    val importState = container as MutableState<*>
                    var onImportClick = impl.G()
                    if (importInvalid || onImportClick === empty) {
                        onImportClick = BackupActionHandler(importLocation, importLauncher, localBackupPath, importState, localBackupChanged, 1)
                        impl.a0(onImportClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val importAction = onImportClick as () -> Unit
                    impl.p(false)
                    ComposeButtons.secondaryButton(importLabel, importAction, null, importIcon, 0L, 0L, 0.0f, false, impl, 0, 244)
                }
            }
            else -> {
                // Mode 1 casts scope to CoroutineScope and profiles to ArrayList before the skip
                // check, so both casts run on every call.
                val coroutineScope = scope as CoroutineScope
                val list = profiles as ArrayList<*>
                if ((changed and 0x11) == 16) {
                    val skipping = composer as f2.q_2
                    if (skipping.x()) {
                        skipping.L()
                        return
                    }
                }
                val impl = composer as f2.q_2
                // This group is closed by p(false) whether or not an active profile exists, so the
                // switch section after it always follows the same group.
                impl.Q(-1335009497)
                // With no active profile, the current-profile heading and card are left out, and
                // the switch section starts the column.
                if (active as ProfileEntity? != null) {
                    val title = StringResources.string(impl, R.string.profiles_section_current)
                    // Starts from the theme's titleMedium and passes e4.j.l as the weight. The
                    // switch heading below builds its style the same way.
                    val titleStyle = z3.h0_2.a(
                        (impl.k(c2.v3_2.a) as Typography).titleMedium, 0L, 0L, e4.j.l, null, 0L, 0L, null,
                        16777211,
                    )
                    val accent = AppColors.accent
                    c2.q3_2.b(title, null, accent, 0L, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, impl, 0, 0, 65530)
                    val background = AppColors.accentSurface
                    val entity = active as ProfileEntity
                    val appContainer = container as AppContainer
                    // The current profile's card gets accentSurface, accent and 2.5f, where switch
                    // cards get cardSurface, cardBorder and 0.0f. Its content is
                    // CurrentProfileCardContent with variant 0, built from the profile, scope,
                    // container and both backup states.
                    ComposeButtons.MDC3ShowGlassCard(
                        null, background, accent, 2.5f, null,
                        n2.f_2.b(
                            500865568,
                            CurrentProfileCardContent(entity, coroutineScope, appContainer, localBackupPath, localBackupChanged, 0),
                            impl,
                        ),
                        impl, 199680, 17,
                    )
                }
                impl.p(false)
                // An empty profiles list draws neither the switch heading nor any cards.
                if (!list.isEmpty()) {
                    val title = StringResources.string(impl, R.string.profiles_section_switch)
                    val titleStyle = z3.h0_2.a(
                        (impl.k(c2.v3_2.a) as Typography).titleMedium, 0L, 0L, e4.j.l, null, 0L, 0L, null,
                        16777211,
                    )
                    val secondary = AppColors.textSecondary
                    // Unlike the current-profile heading, this one takes textSecondary and a
                    // modifier built with 6f.
                    c2.q3_2.b(
                        title, androidx.compose.foundation.layout.a_2.i(r2.l_2.g, 0.0f, 6f, 0.0f, 0.0f, 13), secondary, 0L,
                        null, 0L, null, 0L, 0, false, 0, 0, titleStyle, impl, 48, 0, 65528,
                    )
                    val appContainer = container as AppContainer
                    @Suppress("UNCHECKED_CAST")
                    val onSwitch = onExport as () -> Unit
                    // Emits one card per entry, in list order. Each entry must be a ProfileEntity,
                    // or the cast throws.
                    for (item in list) {
                        val entity = item as ProfileEntity
                        val surface = AppColors.cardSurface
                        val border = AppColors.cardBorder
                        ComposeButtons.MDC3ShowGlassCard(
                            null, surface, border, 0.0f, null,
                            n2.f_2.b(
                                749502252,
                                ProfileSwitchCardContent(entity, appContainer, onSwitch, coroutineScope, localBackupPath, localBackupChanged),
                                impl,
                            ),
                            impl, 196608, 25,
                        )
                    }
                }
            }
        }
    }

    /**
     * Backup-section constructor. Mode 0 reads its arguments back from the fields mapped above,
     * not from fields with matching names.
     */
    constructor(
        location: String,
        exportLauncher: ManagedActivityResultLauncher<*, *>,
        importLauncher: ManagedActivityResultLauncher<*, *>,
        localBackupPath: MutableState<*>,
        localBackupChanged: MutableState<*>,
        showActions: State<*>,
        pathState: MutableState<*>,
    ) {
        mode = 0
        this.active = location
        this.profiles = exportLauncher
        this.scope = importLauncher
        this.localBackupPath = localBackupPath
        this.localBackupChanged = localBackupChanged
        this.onExport = showActions
        this.container = pathState
    }
}
