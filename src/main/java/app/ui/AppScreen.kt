/*
 * Lays out a standard screen on a Material3 Scaffold: a top bar only when a title or back action
 * is given, a body column that scrolls, and a bottom bar. The bottom bar always sits in a Column
 * padded by 16dp, so an empty bottomBar still takes 32dp of height.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorPalette

/**
 * A screen: an optional top bar with the title, a back button when [onNavigationClick] is given
 * and the [actions]; the scrolling [content]; the [bottomBar] below it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppScreen(
    title: String? = null,
    onNavigationClick: (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    containerColor: Color = ColorPalette.background,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The Scaffold's padding is applied before verticalScroll, so the scroll area stays between
    // the bars. The inner 16dp comes after it, so that margin scrolls with the content.
    Scaffold(
        topBar = {
            if (title != null || onNavigationClick != null) {
                // With only onNavigationClick given, the title is empty text through orEmpty.
                TopAppBar(
                    title = { Text(title.orEmpty()) },
                    navigationIcon = {
                        if (onNavigationClick != null) {
                            // The AutoMirrored arrow flips in right-to-left layouts.
                            IconButton(onClick = onNavigationClick) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
                        }
                    },
                    actions = actions,
                )
            }
        },
        bottomBar = { Column(Modifier.padding(16.dp)) { bottomBar() } },
        containerColor = containerColor,
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            content = content,
        )
    }
}
