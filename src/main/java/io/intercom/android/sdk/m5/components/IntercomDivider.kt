/*
 * Draws a 1 dp divider in the theme's onSurface colour at 4% opacity, so it stays faint against
 * the surface.
 */
package io.intercom.android.sdk.m5.components

import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun IntercomDivider(modifier: Modifier = Modifier) {
    Divider(
        modifier = modifier,
        color = MaterialTheme.colors.onSurface.copy(alpha = 0.04f),
        thickness = 1.dp
    )
}
