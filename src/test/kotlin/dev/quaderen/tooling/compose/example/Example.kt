/*
 * Data flows one way through remembered state: the text field writes path, a change of path
 * relaunches the listing, a new names value relaunches the title update, and the window reads
 * title, uiThread and names when it recomposes.
 */
package dev.quaderen.tooling.compose.example

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import dev.quaderen.tooling.compose.LaunchedMain
import dev.quaderen.tooling.compose.LaunchedVirtualIO
import dev.quaderen.tooling.compose.platform.PlatformIcon
import java.io.File

/** Lists the folder in the field off the UI thread, then titles the window on it; draws one icon of each kind. */
fun main(args: Array<String>) = application {
    // With no argument, the empty relative path resolves against the working directory, so the
    // window opens on that folder.
    var path by remember { mutableStateOf(args.firstOrNull() ?: File("").absolutePath) }
    // Null until the first listing finishes, and whenever File.list returns null, which happens
    // for a path that is not a directory or cannot be read.
    var names by remember { mutableStateOf<List<String>?>(null) }
    var title by remember { mutableStateOf("Example") }
    var uiThread by remember { mutableStateOf("") }

    // Every keystroke changes path, so each edit cancels the previous listing and starts another
    // one.
    LaunchedVirtualIO(path) { names = File(path).list()?.sorted() }
    LaunchedMain(names) {
        // A null listing counts as 0, so an invalid folder titles the window "0 names".
        title = "${names?.size ?: 0} names"
        uiThread = Thread.currentThread().name
    }

    val triangle = remember {
        ImageVector.Builder(defaultWidth = 24.dp, defaultHeight = 24.dp, viewportWidth = 24f, viewportHeight = 24f)
            .path(fill = SolidColor(Color.Black)) { moveTo(12f, 2f); lineTo(22f, 22f); lineTo(2f, 22f); close() }
            .build()
    }
    val dot = remember {
        // A radius of 10 around the center leaves a 2-pixel margin inside the 24-by-24 bitmap, and
        // remember keeps it from being redrawn on each recomposition.
        ImageBitmap(24, 24).also { Canvas(it).drawCircle(Offset(12f, 12f), 10f, Paint()) }
    }

    Window(onCloseRequest = ::exitApplication, title = title) {
        MaterialTheme {
            Column(Modifier.padding(8.dp)) {
                OutlinedTextField(path, { path = it }, Modifier.fillMaxWidth(), label = { Text("Folder") })
                Row(Modifier.padding(vertical = 8.dp)) {
                    PlatformIcon(triangle, "vector", Modifier.size(32.dp), Color.Red)
                    PlatformIcon(dot, "bitmap", Modifier.size(32.dp), Color(0xFF008000))
                    PlatformIcon(ColorPainter(Color.Black), "painter", Modifier.size(32.dp), Color.Blue)
                }
                Text("LaunchedMain ran on: $uiThread")
                // The local copy allows a smart cast, which Kotlin does not perform on a delegated
                // property such as names.
                val listed = names
                if (listed == null) Text("Not a folder: $path") else LazyColumn { items(listed) { Text(it) } }
            }
        }
    }
}
