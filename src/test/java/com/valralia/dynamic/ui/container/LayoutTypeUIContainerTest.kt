/*
 * Checks the item sizes and 8dp spacing that LayoutTypeUIContainer gives each LayoutType, inside a
 * 360dp-wide host whose items are integers tagged by index. Each test calls show once, reads the
 * unclipped root bounds of items by tag, and compares them within 1dp. Every expected size is a
 * percentage of 344dp, which is the host width less 16.
 */
package com.valralia.dynamic.ui.container

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.height
import androidx.compose.ui.unit.width
import com.valralia.dynamic.models.enums.LayoutType
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test

class LayoutTypeUIContainerTest {
    /**
     * Owns the Compose test host. setContent may run only once per test, so each test calls show a
     * single time.
     */
    @get:Rule
    val rule = createComposeRule()

    /**
     * Hosts the container in a Box of the given width with items 0 until count, each a Box tagged
     * with its own index. The default fillMaxSize lets an item's bounds match the space it is
     * given.
     */
    private fun show(
        type: LayoutType,
        width: Dp = 360.dp,
        count: Int = 3,
        item: Modifier = Modifier.fillMaxSize(),
    ) {
        rule.setContent {
            Box(modifier = Modifier.width(width)) {
                LayoutTypeUIContainer(type, (0 until count).toList()) {
                    Box(modifier = item.testTag("$it"))
                }
            }
        }
    }

    /**
     * Unclipped bounds keep an item's full measured size even where the host cuts it off.
     */
    private fun bounds(tag: String) = rule.onNodeWithTag(tag).getUnclippedBoundsInRoot()

    private fun assertNear(expected: Float, actual: Dp) = assertEquals(expected, actual.value, 1f)

    /**
     * Checks the first item's width, the 8dp gap to the second item's left edge and, when given,
     * its height. For example, 98 percent of 344 gives 337.12.
     */
    private fun assertPages(type: LayoutType, pageWidth: Float, pageHeight: Float? = null) {
        show(type)
        val first = bounds("0")
        assertNear(pageWidth, first.width)
        assertNear(8f, bounds("1").left - first.right)
        pageHeight?.let { assertNear(it, first.height) }
    }

    @Test
    fun position3HorizontalLargeHasPages98PercentWide() =
        assertPages(LayoutType.POSITION_3_HORIZONTAL_LARGE, 337.12f)

    @Test
    fun position3HorizontalSmallHasPages49PercentWide() =
        assertPages(LayoutType.POSITION_3_HORIZONTAL_SMALL, 168.56f)

    @Test
    fun position2HorizontalHasPages24Point5PercentWideAnd40PercentTall() =
        assertPages(LayoutType.POSITION_2_HORIZONTAL, 84.28f, 137.6f)

    @Test
    fun position4HorizontalHasPages49PercentWideAnd61PercentTall() =
        assertPages(LayoutType.POSITION_4_HORIZONTAL, 168.56f, 209.84f)

    @Test
    fun position5HorizontalHasPages98PercentWideAnd42Point5PercentTall() =
        assertPages(LayoutType.POSITION_5_HORIZONTAL, 337.12f, 146.2f)

    /**
     * Each of the 11 pairs of neighbouring items must be 8dp apart vertically.
     */
    @Test
    fun verticalShowsEveryItemInAColumn() {
        show(LayoutType.POSITION_3_VERTICAL, count = 12, item = Modifier.height(20.dp))
        for (index in 1 until 12) {
            assertNear(8f, bounds("$index").top - bounds("${index - 1}").bottom)
        }
    }

    @Test
    fun position10VerticalHasRows43Point5PercentTall() {
        show(LayoutType.POSITION_10_VERTICAL)
        val first = bounds("0")
        // 149.64 is 43.5 percent of 344.
        assertNear(149.64f, first.height)
        assertNear(8f, bounds("1").top - first.bottom)
    }

    @Test
    fun noneShowsOnlyItsText() {
        show(LayoutType.NONE)
        rule.onNodeWithText("LayoutTypeContainer LayoutType.NONE").assertIsDisplayed()
        rule.onNodeWithTag("0").assertDoesNotExist()
    }

    /**
     * A 16dp host equals the 16dp difference seen in the other expected values, and here no item
     * may exist.
     */
    @Test
    fun containerOf16DpShowsNothing() {
        show(LayoutType.POSITION_3_VERTICAL, width = 16.dp, item = Modifier.height(20.dp))
        rule.onNodeWithTag("0").assertDoesNotExist()
    }
}
