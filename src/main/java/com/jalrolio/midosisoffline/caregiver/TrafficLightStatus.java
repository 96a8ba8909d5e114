package com.jalrolio.midosisoffline.caregiver;

import enums.EnumEntriesHelper;

import entries.EnumEntries;

public enum TrafficLightStatus {
    TAKEN,
    PENDING,
    DELAYED;

    /**
     * Built once from values(), so getEntries() always returns the same list, in declaration
     * order. Reordering the constants changes that order.
     */
    private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesHelper.of(values());

    private TrafficLightStatus() {
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

}
