/*
 * Draws one onboarding page inside a parent Box: an image resource fills the area, and a title and
 * subtitle sit at the top over a gradient band. The band uses textColor, while the title stays
 * white and the subtitle defaults to white at 55% alpha.
 */
package app.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * unitIndex is passed straight to painterResource, so it must be a drawable resource id.
 */
@Composable
fun BoxScope.OnboardingPage(
    unitIndex: Int,
    textTitle: AnnotatedString,
    textSubtitle: String,
    subtitleStyle: TextStyle = TextStyle(
        color = Color.White.copy(alpha = 0.55f),
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        letterSpacing = 0.sp,
        lineHeight = 20.sp,
    ),
    textColor: Color = MaterialTheme.colorScheme.surface,
) {
    // matchParentSize takes the parent Box's size without adding to its measurement, which is why
    // the function needs a BoxScope receiver.
    Box(Modifier.fillMaxWidth().matchParentSize()) {
        // FillWidth scales the image to the box width; it is drawn first, so the text band below
        // overlays its top part.
        Image(
            painter = painterResource(unitIndex),
            contentDescription = null,
            modifier = Modifier.fillMaxSize().padding(top = 32.dp),
            contentScale = ContentScale.FillWidth,
        )
        // The texts sit on a gradient that fades out towards the image below.
        Box(
            Modifier.fillMaxWidth().background(
                Brush.verticalGradient(
                    0.2f to textColor,
                    0.7f to textColor.copy(alpha = 0.7f),
                    1.0f to Color.Transparent,
                )
            )
        ) {
            Column(Modifier.fillMaxWidth().padding(16.dp)) {
                Text(
                    text = textTitle,
                    color = Color.White,
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.sp,
                    lineHeight = 36.sp,
                )
                Spacer(Modifier.height(16.dp))
                // Bottom padding of 32 dp plus the 32 dp spacer and 16 dp column padding leave 80
                // dp under the subtitle, stretching the band so its transparent end falls below
                // the text.
                Text(
                    text = textSubtitle,
                    modifier = Modifier.padding(bottom = 32.dp),
                    style = subtitleStyle,
                )
                Spacer(Modifier.height(32.dp))
            }
        }
    }
}
