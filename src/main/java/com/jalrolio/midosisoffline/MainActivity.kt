package com.jalrolio.midosisoffline

import androidx.activity.ComponentActivity

/**
 * The launcher activity. Its Compose content, the navigation host whose graph
 * `app/di/NavGraphLambda.kt` builds, comes in with that file (README, not built yet).
 */
class MainActivity : ComponentActivity()
