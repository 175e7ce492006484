/*
 * Renders one icon of each kind in a row, captures each one by its content description and
 * compares its center pixel with the expected color, covering the tint on vector and painter icons
 * and Color.Unspecified on a bitmap.
 */
package dev.quaderen.tooling.compose.platform

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test

class PlatformIconTest {
    @get:Rule
    val rule = createComposeRule()

    private fun centerOf(description: String): Color {
        val pixels = rule.onNodeWithContentDescription(description).captureToImage().toPixelMap()
        // Sampling the center keeps the check away from the icon's edges.
        return pixels[pixels.width / 2, pixels.height / 2]
    }

    @Test
    fun drawsEachKindInItsTintAndLeavesBitmapColorsUntinted() {
        // The path covers the whole 24-by-24 viewport, so the center pixel is filled and shows the
        // tint rather than the background.
        val square = ImageVector.Builder(defaultWidth = 24.dp, defaultHeight = 24.dp, viewportWidth = 24f, viewportHeight = 24f)
            .path(fill = SolidColor(Color.Black)) { moveTo(0f, 0f); lineTo(24f, 0f); lineTo(24f, 24f); lineTo(0f, 24f); close() }
            .build()
        // The bitmap is filled entirely with blue, so its center reads blue only if the
        // Unspecified tint leaves the bitmap's colors as they are.
        val blue = ImageBitmap(24, 24).also { Canvas(it).drawRect(0f, 0f, 24f, 24f, Paint().apply { color = Color.Blue }) }
        rule.setContent {
            Row {
                PlatformIcon(square, "vector", Modifier.size(24.dp), Color.Red)
                PlatformIcon(blue, "bitmap", Modifier.size(24.dp), Color.Unspecified)
                PlatformIcon(ColorPainter(Color.Black), "painter", Modifier.size(24.dp), Color.Green)
            }
        }
        // The black fill must come out red, so the tint has to replace the vector's own color.
        assertEquals(Color.Red, centerOf("vector"))
        assertEquals(Color.Blue, centerOf("bitmap"))
        assertEquals(Color.Green, centerOf("painter"))
    }
}
