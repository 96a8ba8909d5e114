package com.jalrolio.midosisoffline.data.db;

import androidx.annotation.Keep;

/**
 * String constants for caregiver roles, stored in the role column of caregiver links.
 */
@Keep
public final class CaregiverRole {
    private CaregiverRole() {}

    /**
     * Stored verbatim in the role column; renaming a value stops matching existing rows.
     */
    public static final String OWNER      = "OWNER";

    public static final String CAREGIVER  = "CAREGIVER";

    public static final CaregiverRole INSTANCE = new CaregiverRole();
}
