package com.jalrolio.midosisoffline

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.caregiver.ui.OnboardingScreen
import app.di.IndexedLambda
import app.di.NavGraphLambda
import app.ui.theme.AppTheme
import navigation.NavigationController

/**
 * The launcher activity: the app's navigation host, whose graph [NavGraphLambda] builds, starting
 * at home. An `extra_open_route` extra (as the caregiver notification sends) opens that route.
 * The first run shows the onboarding first (until its start is pressed, or it is skipped), and the
 * manual's replay shows it again; a route extra goes straight to its route. An AppCompatActivity, so
 * that the settings' language choice (AppCompatDelegate.setApplicationLocales) reaches it.
 */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = (application as MiDosisApp).appContainer()
        val openRoute = intent.getStringExtra(EXTRA_OPEN_ROUTE)
        val prefs = getSharedPreferences(PREFS_ONBOARDING, MODE_PRIVATE)
        setContent {
            AppTheme {
                var onboarding by remember { mutableStateOf(openRoute.isNullOrBlank() && !prefs.getBoolean(KEY_ONBOARDING_DONE, false)) }
                if (onboarding) {
                    OnboardingScreen.OnboardingContent {
                        prefs.edit().putBoolean(KEY_ONBOARDING_DONE, true).apply()
                        onboarding = false
                    }
                } else {
                    val host = rememberNavController()
                    val controller = remember(host) { NavigationController(host) }
                    @Suppress("UNCHECKED_CAST")
                    val graph = NavGraphLambda(container, controller, { finish() }, { onboarding = true }, 0) as NavGraphBuilder.() -> Unit
                    NavHost(host, startDestination = "home", builder = graph)
                    LaunchedEffect(openRoute) {
                        if (!openRoute.isNullOrBlank()) controller.navigate(openRoute, IndexedLambda(0))
                    }
                }
            }
        }
    }

    companion object {
        const val EXTRA_OPEN_ROUTE = "extra_open_route"

        /** Where the onboarding's "done" flag is kept: set when its start (or skip) is pressed. */
        const val PREFS_ONBOARDING = "midosis_onboarding"
        const val KEY_ONBOARDING_DONE = "onboarding_done"
    }
}
