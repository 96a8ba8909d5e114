package com.jalrolio.midosisoffline.data.db

import androidx.annotation.Keep

// -----------------------------------------------------------------------------------------------
// Patient / profil
// -----------------------------------------------------------------------------------------------

@Keep
data class ProfileEntity(
    val id: Long = 0L,
    val name: String,
    val relation: String = "",
    val isPrimary: Boolean = false,
    val createdAtMillis: Long = System.currentTimeMillis(),
    // Notes du médecin sur le profil
    val doctorNotes: String = "",
)
