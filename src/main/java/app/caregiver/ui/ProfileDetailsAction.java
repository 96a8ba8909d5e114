/*
 * Click callback that puts a ProfileEntity into one MutableState and its doctor notes into
 * another. Both modes do the same writes.
 */
package app.caregiver.ui;

import com.jalrolio.midosisoffline.data.db.ProfileEntity;

public final class ProfileDetailsAction implements kotlin.jvm.functions.Function0<Object> {

    public final int mode;
    public final ProfileEntity profile;
    public final androidx.compose.runtime.MutableState profileState;
    public final androidx.compose.runtime.MutableState doctorNotesState;

    /**
     * The first argument becomes profile, the second profileState and the third doctorNotesState.
     * The last one sets mode.
     */
    public ProfileDetailsAction(ProfileEntity message, androidx.compose.runtime.MutableState doctorNotesState, androidx.compose.runtime.MutableState messageId, int size) {
        this.mode = size;

        this.profile = message;
        this.profileState = doctorNotesState;
        this.doctorNotesState = messageId;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:

                // The profile is stored before its notes are read, so profile must be non-null. A
                // null would leave profileState null and then throw on getDoctorNotes.
                profileState.setValue(profile);
                String notesText = profile.getDoctorNotes();


                this.doctorNotesState.setValue(notesText);


                break;
            default:
                profileState.setValue(profile);
                String notes = profile.getDoctorNotes();


                this.doctorNotesState.setValue(notes);


                break;
        }

        return kotlin.Unit.INSTANCE;
    }
}
