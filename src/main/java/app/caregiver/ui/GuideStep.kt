package app.caregiver.ui

/** The manual's page, as ManualGuide and its content name it. */
typealias GuideStep = ManualStep
