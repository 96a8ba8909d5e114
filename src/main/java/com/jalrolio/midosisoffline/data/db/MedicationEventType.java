/*
 * Holds the five fixed event type strings (STARTED, DOSE_CHANGED, PAUSED, STOPPED, COMPLETED) as
 * constants on a class with one shared instance and a private constructor.
 */
package com.jalrolio.midosisoffline.data.db;

import androidx.annotation.Keep;

@Keep
public final class MedicationEventType {
   public static final int $stable = 0;
   public static final MedicationEventType INSTANCE = new MedicationEventType();
   public static final String STARTED = "STARTED";
   public static final String DOSE_CHANGED = "DOSE_CHANGED";
   public static final String PAUSED = "PAUSED";
   public static final String STOPPED = "STOPPED";
   public static final String COMPLETED = "COMPLETED";

   private MedicationEventType() {
   }
}
