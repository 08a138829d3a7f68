/*
 * Composes the AR-scene onboarding: a horizontal pager of the view model's pages, a top row with
 * close, progress and next, and a footer with the checkbox and continue button. Page changes and
 * leaving arrive as events on the view model's flow. A LaunchedEffect collects that flow for as
 * long as the model and pager state stay the same. The collector gets a scroll step built on the
 * pager state and the leaving flag, plus a callback that sets leaving and calls the newest
 * onComplete. The visible content is built by OnboardingContentLambda from the pager state, the
 * model and the checkbox state.
 */
package app.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel as composeViewModel
import app.ui.ProgressRow
import app.ui.components.CloseIconButton
import app.ui.components.PrimaryButton
import app.ui.pager.pagerPageTransform
import com.alreno.lanberix.R

/**
 * The AR-scene onboarding (route "ar_scene_onboarding"): a pager of [OnboardingViewModel.pages]
 * with a "next" and a close button above it and a footer with the "don't show again" box and the
 * button that pages on or, on the last page, leaves. [onComplete] runs when the onboarding is
 * left. Without a [viewModel] one is made for the screen's owner from the app's DataStore.
 */
@Composable
fun OnboardingScreen(onComplete: () -> Unit, viewModel: OnboardingViewModel? = null) {
    // The application context goes into the repository, not the activity, so a view model that
    // outlives the activity holds no reference to it.
    val context = LocalContext.current.applicationContext
    // The factory lambda runs only when the owner has no view model of this type yet;
    // recompositions and configuration changes get the stored one.
    val model = viewModel ?: composeViewModel { OnboardingViewModel(OnboardingRepository(context)) }
    // The pager reads its page count from this lambda; with the three pages it is 3, and indices
    // run from 0 to 2.
    val pagerState = rememberPagerState { model.pages.size }
    // The "don't show again" box.
    val showOnboarding = remember { mutableStateOf(false) }
    // Set once the exit was asked for; page requests after that are dropped.
    val leaving = remember { mutableStateOf(false) }
    // Keeps the newest onComplete, so the long-running effect below calls it without restarting
    // when the caller passes a new lambda.
    val done by rememberUpdatedState(onComplete)
    // Keyed on model and pagerState: if either changes, the old collection is cancelled and a new
    // one starts; otherwise it survives recompositions.
    LaunchedEffect(model, pagerState) {
        // The collector runs with the effect's own scope, so it ends when the effect is cancelled
        // on leaving composition.
        OnboardingEventsCollector(
            model.events,
            OnboardingScrollCoroutine(pagerState, leaving),
            { leaving.value = true; done() },
        ).invoke(this)
    }
    Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.surface) {
        // Builds the content lambda and calls it at once, inside the Surface's content.
        OnboardingContentLambda(pagerState, model, showOnboarding)()
    }
}

/** The row above the pager: the close button, the page progress and the "next" button. */
@Composable
fun OnboardingNavButtons(currentPage: Int, pageCount: Int, onNext: () -> Unit, onClose: () -> Unit) {
    // Close sits at the start and next at the end; the progress row takes all the width left
    // between them through its weight.
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A 40 dp square with 50 percent corners is a circle; it has no border, a transparent fill
        // and a 24 dp icon in onSurface.
        CloseIconButton(
            onClick = onClose,
            modifier = Modifier.size(40.dp),
            padding = 0.dp,
            borderColor = null,
            cornerPercent = 50,
            outlined = false,
            iconSize = 24.dp,
            borderWidth = 0.dp,
            backgroundColor = Color.Transparent,
            iconColor = MaterialTheme.colorScheme.onSurface,
        )
        Spacer(Modifier.width(8.dp))
        // The track is onSurface at 20 percent opacity, the fill moves over 300 ms, and nothing
        // happens when its animation finishes.
        ProgressRow(
            count = pageCount,
            selected = currentPage,
            onAnimationFinished = {},
            modifier = Modifier.weight(1f),
            durationMillis = 300,
            color = MaterialTheme.colorScheme.primary,
            trackColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.2f),
        )
        Spacer(Modifier.width(8.dp))
        // Disabled on the last page: with 3 pages, currentPage 2 fails 2 < 2, so only the footer
        // button acts there.
        TextButton(onClick = onNext, enabled = currentPage < pageCount - 1) {
            Text(stringResource(R.string.ar_onboarding_next))
        }
    }
}

/** The pages, each faded and shrunk as it leaves the centre. */
@Composable
fun OnboardingPager(pages: List<PageState>, pagerState: PagerState) {
    // Pages are composed by index as they come into view; pages[index] needs the list to hold at
    // least the pager's page count.
    HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { index ->
        val page = pages[index]
        // Pages that don't draw behind the bottom controls end above the footer.
        val bottom = if (page.shouldDisplayBehindBottomControls) 0.dp else FOOTER_HEIGHT
        // The bottom padding is either 0 or the footer height. The transform comes after the
        // padding, so it acts on the already padded box.
        Box(Modifier.fillMaxSize().padding(bottom = bottom).pagerPageTransform(index, pagerState)) {
            // Single-image pages reuse OnboardingPage; two-image pages are laid out inline below.
            when (page) {
                is PageState.SingleImagePage -> OnboardingPage(
                    unitIndex = page.imageId,
                    textTitle = AnnotatedString(stringResource(page.titleId)),
                    textSubtitle = stringResource(page.subtitleId),
                )
                is PageState.DoubleImagePage -> Column(Modifier.fillMaxSize().padding(16.dp)) {
                    // White bold title at 28 sp; the 36 sp line height keeps wrapped lines apart.
                    Text(
                        text = stringResource(page.titleId),
                        color = Color.White,
                        fontSize = 28.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 36.sp,
                    )
                    Spacer(Modifier.height(16.dp))
                    // The row takes the column's height left after the title. Each image gets half
                    // the width minus the 8 dp gap, so a 320 dp row gives two 156 dp images.
                    Row(Modifier.fillMaxWidth().weight(1f), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // The negative example comes first and the positive second; each is
                        // cropped to fill its half.
                        Image(
                            painter = painterResource(page.imageNegativeId),
                            contentDescription = null,
                            contentScale = ContentScale.Crop,
                            modifier = Modifier.weight(1f).fillMaxSize(),
                        )
                        Image(
                            painter = painterResource(page.imagePositiveId),
                            contentDescription = null,
                            contentScale = ContentScale.Crop,
                            modifier = Modifier.weight(1f).fillMaxSize(),
                        )
                    }
                }
            }
        }
    }
}

/**
 * The controls at the bottom of the pager: the "don't show again" box ([checked]) and the button
 * that pages on or leaves ([onAdvance]).
 */
@Composable
fun BoxScope.OnboardingFooter(checked: Boolean, onAdvance: () -> Unit, onCheckedChange: (Boolean) -> Unit) {
    // Pinned to the pager box's bottom at the fixed footer height, the same height that pages not
    // drawn behind the controls leave free. The controls stack toward the bottom edge.
    Column(
        Modifier.align(Alignment.BottomCenter).fillMaxWidth().height(FOOTER_HEIGHT).padding(16.dp),
        verticalArrangement = Arrangement.Bottom,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Stateless: the box changes only when the caller updates checked from
            // onCheckedChange.
            Checkbox(checked = checked, onCheckedChange = onCheckedChange)
            Text(stringResource(R.string.ar_onboarding_dont_show), color = Color.White)
        }
        PrimaryButton(
            text = stringResource(R.string.ar_onboarding_continue),
            onClick = onAdvance,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * Shared by the footer's height and the pager's bottom padding, so changing it here moves both
 * together.
 */
private val FOOTER_HEIGHT = 140.dp
