package dev.quaderen.tooling.compose.platform

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector

/** Draws [imageVector] as an icon in [tint], with Material 3's Icon defaults. */
@Composable
expect fun PlatformIcon(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current
)

/** Draws [bitmap] as an icon in [tint]; Color.Unspecified keeps the bitmap's own colors. */
@Composable
expect fun PlatformIcon(
    bitmap: ImageBitmap,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current
)

/** Draws [painter] as an icon in [tint]. */
@Composable
expect fun PlatformIcon(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current
)
