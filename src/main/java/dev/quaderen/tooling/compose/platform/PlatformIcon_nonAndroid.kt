/*
 * Gives the non-Android actual bodies of the PlatformIcon expect functions, one per image source,
 * each passing its arguments unchanged to the matching Material 3 Icon overload.
 */
package dev.quaderen.tooling.compose.platform

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Any default argument values come from the expect declaration, because an actual function cannot
 * declare its own.
 */
@Composable
actual fun PlatformIcon(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: Modifier,
    tint: Color
) {
    Icon(imageVector, contentDescription, modifier, tint)
}

@Composable
actual fun PlatformIcon(
    bitmap: ImageBitmap,
    contentDescription: String?,
    modifier: Modifier,
    tint: Color
) {
    // Positional arguments must keep Icon's order: source, description, modifier, tint.
    Icon(bitmap, contentDescription, modifier, tint)
}

@Composable
actual fun PlatformIcon(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier,
    tint: Color
) {
    Icon(painter, contentDescription, modifier, tint)
}
