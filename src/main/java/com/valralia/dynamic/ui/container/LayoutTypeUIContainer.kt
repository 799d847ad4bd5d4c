/*
 * Lays out a list of items in one of several arrangements chosen by a LayoutType, drawing each
 * item through a caller-supplied composable. The outer Box measures its own width, subtracts 16dp
 * and keeps the result in remembered state. Nothing is laid out until that width is nonzero.
 * Horizontal types use a HorizontalPager whose fixed page width, and sometimes height, are
 * percentages of that stored width. Vertical types stack every item in a Column with 8dp spacing,
 * and NONE shows placeholder text.
 */
package com.valralia.dynamic.ui.container

import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valralia.designsystem.text.AppText
import com.valralia.dynamic.models.enums.LayoutType

@Composable
fun <T> LayoutTypeUIContainer(
    type: LayoutType,
    items: List<T>,
    content: @Composable (T) -> Unit,
) {
    val localDensity = LocalDensity.current

    // 0.dp serves as the "not yet measured" marker. Writing this state from onSizeChanged triggers
    // the recomposition that actually draws the content.
    var width by remember { mutableStateOf<Dp>(0.dp) }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .onSizeChanged {
                with (localDensity) {
                    // Converts pixels to dp with the current density. For example, 1080px at
                    // density 3 gives 360dp, which becomes 344dp. A box exactly 16dp wide leaves
                    // 0.dp here, so nothing is drawn.
                    width = it.width.toDp() - 16.dp
                }
            }
    ) {
        // Nothing is drawn until the first measurement has set the width.
        if (width == 0.dp) return

        when (type) {
            LayoutType.POSITION_3_HORIZONTAL_LARGE -> {
                // Keyed on width, so the size is recomputed only when the width changes. For
                // example, 98% of 344dp is 337.12dp, nearly one card per view, centred when
                // snapping.
                val cardSize = remember(width) { width / 100 * 98 }

                // Pages are indexed straight into items, so page n shows items[n].
                val pagerState = rememberPagerState(
                    pageCount = { items.size },
                )

                HorizontalPager(
                    state = pagerState,
                    pageSize = PageSize.Fixed(cardSize),
                    pageSpacing = 8.dp,
                    snapPosition = SnapPosition.Center,
                ) { page ->
                    content(items[page])
                }
            }
            LayoutType.POSITION_3_HORIZONTAL_SMALL -> {
                // At 49% of 344dp, each card is 168.56dp, about two per view, with snapping to the
                // start edge.
                val cardSize = remember(width) { width / 100 * 49 }

                val pagerState = rememberPagerState(
                    pageCount = { items.size },
                )

                HorizontalPager(
                    state = pagerState,
                    pageSize = PageSize.Fixed(cardSize),
                    pageSpacing = 8.dp,
                    snapPosition = SnapPosition.Start
                ) { page ->
                    content(items[page])
                }
            }
            LayoutType.POSITION_2_HORIZONTAL -> {
                // The width is computed as a raw Float and wrapped back into dp. For example,
                // 24.5% of 344 is 84.28dp, about four cards per view, and the pager height is 40%,
                // or 137.6dp.
                val cardSize = remember(width) { (width.value / 100 * 24.5).dp }
                val cardHeight = remember(width) { width / 100 * 40 }

                val pagerState = rememberPagerState(
                    pageCount = { items.size },
                )

                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.height(cardHeight),
                    pageSize = PageSize.Fixed(cardSize),
                    pageSpacing = 8.dp,
                    snapPosition = SnapPosition.Start
                ) { page ->
                    content(items[page])
                }
            }
            LayoutType.POSITION_4_HORIZONTAL -> {
                val cardSize = remember(width) { width / 100 * 49 }
                // At 344dp, each card is 168.56dp wide and the pager is 209.84dp tall.
                val cardHeight = remember(width) { width / 100 * 61 }

                val pagerState = rememberPagerState(
                    pageCount = { items.size },
                )

                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.height(cardHeight),
                    pageSize = PageSize.Fixed(cardSize),
                    pageSpacing = 8.dp,
                    snapPosition = SnapPosition.Start
                ) { page ->
                    content(items[page])
                }
            }
            // Both vertical types share this branch. Every item in the list is composed, whatever
            // count the type name suggests.
            LayoutType.POSITION_3_VERTICAL,
            LayoutType.POSITION_5_VERTICAL -> {
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    items.forEach {
                        content(it)
                    }
                }
            }
            LayoutType.POSITION_5_HORIZONTAL -> {
                val cardSize = remember(width) { width / 100 * 98 }
                // Kept as a Float and converted to dp where the height is applied. For example,
                // 42.5% of 344 gives 146.2dp.
                val cardHeight = remember(width) { width.value / 100 * 42.5 }

                val pagerState = rememberPagerState(
                    pageCount = { items.size },
                )

                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.height(cardHeight.dp),
                    pageSize = PageSize.Fixed(cardSize),
                    pageSpacing = 8.dp,
                    snapPosition = SnapPosition.Center
                ) { page ->
                    content(items[page])
                }
            }
            LayoutType.POSITION_10_VERTICAL -> {
                // Each item is wrapped in a Box of this height. At 344dp, that is 149.64dp, with
                // no paging and no width limit.
                val cardHeight = remember(width) { width.value / 100 * 43.5 }

                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    items.forEach {
                        Box(
                            modifier = Modifier.height(cardHeight.dp)
                        ) {
                            content(it)
                        }
                    }
                }
            }
            // No layout is applied here, and the items themselves are not rendered.
            LayoutType.NONE -> {
                AppText("LayoutTypeContainer LayoutType.NONE")
            }
        }
    }
}
