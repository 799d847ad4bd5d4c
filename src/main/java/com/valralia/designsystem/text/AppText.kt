/*
 * Draws a plain string with Compose's BasicText and adds no styling.
 */
package com.valralia.designsystem.text

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable

@Composable
fun AppText(text: String) {
    BasicText(text)
}
