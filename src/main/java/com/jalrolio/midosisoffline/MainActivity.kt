package com.jalrolio.midosisoffline

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.di.IndexedLambda
import app.di.NavGraphLambda
import app.ui.theme.AppTheme
import navigation.NavigationController

/**
 * The launcher activity: the app's navigation host, whose graph [NavGraphLambda] builds, starting
 * at home. An `extra_open_route` extra (as the caregiver notification sends) opens that route.
 */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = (application as MiDosisApp).appContainer()
        val openRoute = intent.getStringExtra(EXTRA_OPEN_ROUTE)
        setContent {
            AppTheme {
                val host = rememberNavController()
                val controller = remember(host) { NavigationController(host) }
                @Suppress("UNCHECKED_CAST")
                val graph = NavGraphLambda(container, controller, { finish() }, {}, 0) as NavGraphBuilder.() -> Unit
                NavHost(host, startDestination = "home", builder = graph)
                LaunchedEffect(openRoute) {
                    if (!openRoute.isNullOrBlank()) controller.navigate(openRoute, IndexedLambda(0))
                }
            }
        }
    }

    companion object {
        const val EXTRA_OPEN_ROUTE = "extra_open_route"
    }
}
