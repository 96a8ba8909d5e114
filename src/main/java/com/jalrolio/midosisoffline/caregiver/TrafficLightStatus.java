/*
 * Lists three caregiver traffic-light statuses; getEntries returns a single entries list built
 * once from values().
 */
package com.jalrolio.midosisoffline.caregiver;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TrafficLightStatus {
    TAKEN,
    PENDING,
    DELAYED;

    private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private TrafficLightStatus() {
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

}
