package com.jalrolio.midosisoffline.data.db

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "medications")
data class MedicationEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val profileId: Long,
    val name: String,
    val nickname: String = "",
    val strength: String = "",
    val photoPath: String? = null,
    val stockCount: Int? = null,
    val lowStockThreshold: Int = 5,
    val notes: String = "",
    val active: Boolean = true,
    val createdAtMillis: Long = System.currentTimeMillis(),
    /** Principio activo. Opcional. */
    val activeIngredient: String = "",
    /** Texto capturado de la caja. Opcional. */
    val boxCapturedText: String = "",
    /** Duración del tratamiento en días. Opcional. */
    val treatmentDurationDays: Int? = null,
    /** Fecha de fin del tratamiento (epoch ms). Opcional. */
    val treatmentEndEpochMillis: Long? = null,
    /** true cuando el tratamiento está completado. */
    val isCompleted: Boolean = false,
    /** Momento en que se completó el tratamiento (epoch ms). Null si nunca. */
    val completedAtEpochMillis: Long? = null
) {
    /**
     * Nickname wins over name, and both are trimmed, so a blank nickname falls back to the name.
     */
    fun displayTitle(): String = nickname.trim().ifEmpty { name.trim() }

    fun displaySubtitle(): String {
        val n = nickname.trim()
        val g = name.trim()
        return when {
            // When only one of nickname or name is set, the title already shows it, so the
            // subtitle shows only the strength, which may be empty.
            n.isEmpty() || g.isEmpty() -> strength.trim().ifEmpty { "" }
            else -> buildString {
                append(g)
                if (strength.isNotBlank()) append(" · ").append(strength.trim())
            }
        }
    }

    /** Principio activo sin espacios; vacío si falta o coincide con el nombre. */
    fun displayActiveIngredient(): String =
        activeIngredient.trim().takeIf { it.isNotEmpty() }
            ?.takeIf { !it.equals(name.trim(), ignoreCase = true) }
            ?: ""

    /**
     * A null stock means stock is not tracked, so it is never low. The threshold is inclusive: a
     * stock of 5 with a threshold of 5 is low.
     */
    val isLowStock: Boolean get() = stockCount != null && stockCount <= lowStockThreshold
}
