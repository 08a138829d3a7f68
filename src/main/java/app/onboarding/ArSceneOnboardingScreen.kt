/*
 * Draws one full-screen onboarding page as a vertical stack on the given background colour. The
 * stack holds a cropped picture across the full width, then a title and a description, both inset
 * 24 dp from the sides. The caller supplies all text, the drawable id and the description's style,
 * so the same layout serves every page.
 */
package app.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** One onboarding page: its picture, then the title and the description below it. */
@Composable
fun ArSceneOnboardingScreen(
    title: AnnotatedString,
    description: String,
    image: Int,
    label: TextStyle,
    color: Color,
) {
    Column(modifier = Modifier.fillMaxSize().background(color)) {
        // Aspect ratio 0.9 makes the picture's height its width divided by 0.9, so a 360 dp wide
        // screen gives a 400 dp tall image. Crop fills that box and trims the overflow instead of
        // leaving bars.
        Image(
            painter = painterResource(image),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxWidth().aspectRatio(0.9f),
        )
        Spacer(Modifier.height(24.dp))
        // The explicit 26 sp replaces the headline style's own size and keeps its other
        // attributes.
        Text(
            text = title,
            style = MaterialTheme.typography.headlineSmall,
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 26.sp,
            modifier = Modifier.padding(horizontal = 24.dp),
        )
        Spacer(Modifier.height(12.dp))
        Text(text = description, style = label, modifier = Modifier.padding(horizontal = 24.dp))
    }
}
