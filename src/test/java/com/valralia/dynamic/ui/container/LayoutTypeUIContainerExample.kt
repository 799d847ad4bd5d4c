/*
 * Opens a desktop window that shows LayoutTypeUIContainer over twelve labelled items, each drawn
 * with AppText.
 */
package com.valralia.dynamic.ui.container

import androidx.compose.ui.window.singleWindowApplication
import com.valralia.designsystem.text.AppText
import com.valralia.dynamic.models.enums.LayoutType

/**
 * The first argument must match a LayoutType constant name exactly, or valueOf throws
 * IllegalArgumentException; with no argument, POSITION_3_VERTICAL is used.
 */
fun main(args: Array<String>) = singleWindowApplication(title = "LayoutTypeUIContainer") {
    LayoutTypeUIContainer(
        type = LayoutType.valueOf(args.firstOrNull() ?: "POSITION_3_VERTICAL"),
        items = (1..12).map { "Item $it" },
    ) {
        AppText(it)
    }
}
