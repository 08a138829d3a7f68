/*
 * Builds the Compose onboarding UI. MainOnboardingScreen creates the pager state, the review
 * helper and an overscroll flag, then passes them to the content and to an event handler. The
 * handler turns view-model events into a pager scroll, an exit, or an in-app review followed by an
 * exit. When the overscroll flag becomes true, the screen asks the view model to exit, and the
 * Exit event comes back through the same flow. The other composables draw the pages, a progress
 * bar with a close button, and a bottom button over a gradient.
 */
package onboarding

import android.app.Activity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.onboarding.ArSceneOnboardingScreen
import app.review.InAppReviewHelper
import app.ui.components.CloseIconButton
import app.ui.components.PrimaryButton
import app.ui.ProgressRow
import app.ui.pager.pagerPageTransform
import app.ui.text.highlightBracketedText
import kotlinx.coroutines.flow.SharedFlow

@Composable
fun BoxScope.OnboardingBottomButton(onClick: () -> Unit) {
    // The column is pinned to the bottom of the enclosing Box. Its vertical gradient is
    // transparent at the top and reaches the surface colour at 88% of its height, so whatever lies
    // behind fades out before the button.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .align(Alignment.BottomCenter)
            .background(
                Brush.verticalGradient(
                    0f to Color.Transparent,
                    0.88f to MaterialTheme.colorScheme.surface,
                )
            )
            .padding(bottom = 40.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The container colour matches the gradient's end colour and elevation is zero, so the
        // button blends into the faded strip.
        PrimaryButton(
            stringResource(2131886220),
            onClick,
            Modifier
                .fillMaxWidth()
                .height(48.dp)
                .padding(horizontal = 40.dp),
            false,
            containerColor = MaterialTheme.colorScheme.surface,
            trailingIcon = { Icon(Icons.AutoMirrored.Filled.ArrowForward, contentDescription = null) },
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            elevation = 0.dp,
        )
    }
}

@Composable
fun OnboardingEventsHandler(
    events: SharedFlow<MainOnboardingViewModel.Event>,
    onScrollToPage: suspend (Int) -> Unit,
    onExit: () -> Unit,
    onReviewRequested: suspend (Activity?) -> Unit,
) {
    // Read during composition, so the review callback gets the hosting Activity, or null when
    // there is none.
    val activity = LocalActivity.current
    // Keyed on Unit, the collector starts once on entering composition and keeps the lambdas and
    // activity captured then. Events are handled one at a time, so a suspending scroll or review
    // delays later events. Because the flow is unbuffered, it also delays the emitter.
    LaunchedEffect(Unit) {
        events.collect { event ->
            when (event) {
                MainOnboardingViewModel.Event.Exit -> onExit()
                MainOnboardingViewModel.Event.ReviewRequested -> onReviewRequested(activity)
                is MainOnboardingViewModel.Event.ScrollToPage -> onScrollToPage(event.page)
            }
        }
    }
}

@Composable
fun MainOnboardingScreen(
    onExit: () -> Unit,
    viewModel: MainOnboardingViewModel = hiltViewModel(),
) {
    // The page count is read lazily from the view model's list, which has two pages.
    val pagerState = rememberPagerState(pageCount = viewModel.pages::size)
    val context = LocalContext.current
    val reviewHelper = remember { InAppReviewHelper(context) }
    // This flag is given to the nested-scroll connection, and the effect below reacts when it
    // becomes true.
    val overscrolledPastEnd = remember { mutableStateOf(false) }
    val nestedScrollConnection = remember { OnboardingNestedScrollConnection(overscrolledPastEnd) }
    // snapshotFlow re-emits only when the value changes, so a flag that stays true requests exit
    // once, passing the current page index for analytics.
    LaunchedEffect(pagerState) {
        snapshotFlow { overscrolledPastEnd.value }.collect { overscrolled ->
            if (overscrolled) {
                viewModel.onExitRequested(pagerState.currentPage)
            }
        }
    }
    // onExit is not called here directly; onExitRequested emits Exit, and this handler turns it
    // into the onExit call.
    OnboardingEventsHandler(
        events = viewModel.events,
        onScrollToPage = { page -> pagerState.animateScrollToPage(page) },
        onExit = onExit,
        onReviewRequested = { activity ->
            reviewHelper.requestReview(activity)
            onExit()
        },
    )
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background,
    ) {
        MainOnboardingContent(pagerState, viewModel, nestedScrollConnection)
    }
}

@Composable
fun OnboardingPagerContent(
    pages: List<MainOnboardingPage>,
    pagerState: PagerState,
    nestedScrollConnection: NestedScrollConnection,
) {
    // With pages.size - 1 extra pages, every page stays composed even when off screen. For
    // example, with two pages one extra page is kept beyond the visible one.
    HorizontalPager(
        state = pagerState,
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(nestedScrollConnection),
        beyondViewportPageCount = pages.size - 1,
    ) { page ->
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .pagerPageTransform(
                        page = page,
                        pagerState = pagerState,
                    )
        ) {
            // page ranges over pagerState's page count, so pages must hold at least that many
            // entries.
            val item = pages[page]
            val title = highlightBracketedText(
                stringResource(item.titleId),
                SpanStyle(color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.Bold),
            )
            val description = stringResource(item.subtitleId)
            ArSceneOnboardingScreen(
                title = title,
                description = description,
                image = item.imageId,
                label = TextStyle(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Normal,
                    letterSpacing = 0.sp,
                    lineHeight = 24.sp,
                ),
                color = MaterialTheme.colorScheme.background,
            )
        }
    }
}

@Composable
fun OnboardingTopBar(
    currentPage: Int,
    pageCount: Int,
    onProgressFinished: () -> Unit,
    onClose: () -> Unit,
) {
    ProgressRow(
        pageCount,
        currentPage,
        onProgressFinished,
        Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp),
        5000,
        MaterialTheme.colorScheme.primary,
        Color.White.copy(alpha = 0.12f),
        0.dp,
        null,
        null,
    )
    Spacer(Modifier.height(8.dp))
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(end = 16.dp)
    ) {
        // The weighted spacer takes all free width, pushing the close button to the row's end, 16
        // dp from the edge.
        Spacer(Modifier.weight(1f))
        CloseIconButton(
            onClose,
            Modifier
                .padding(top = 8.dp)
                .size(34.dp),
            0.dp,
            null,
            12,
            false,
            34.dp,
            0.dp,
            Color.Transparent,
            MaterialTheme.colorScheme.onBackground,
        )
    }
}
