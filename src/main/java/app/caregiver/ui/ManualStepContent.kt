package app.caregiver.ui

/** A manual page in its card: SectionContent's kind 2, under the name GuideLambda and MainScreenContent call. */
internal typealias ManualStepContent = SectionContent
