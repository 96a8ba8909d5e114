package app.ui

import android.graphics.Bitmap
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalrolio.midosisoffline.R

/** A data screen's frame: back, [title] and [body], the top bar's [actions], then [content] scrolling. */
@Composable
fun SectionCard(title: String, body: String, onBack: () -> Unit, actions: @Composable () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Row {
            TextButton(onClick = onBack) { Text(stringResource(R.string.action_back)) }
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) { actions() }
        }
        Text(title, style = MaterialTheme.typography.titleLarge)
        Text(body)
        content()
    }
}

/** A QR image of [text]; no QR encoder is served here, so none is drawn (the text is shown). */
fun qrBitmap(text: String): Bitmap? = null
