/*
 * Parts of the login screens: the one-key login button and the test-environment sign-in card.
 */
package com.norbelia.total.ui.compose.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norbelia.total.R

/** The one-key login button: an icon and [text] on [color], full width. */
@Composable
fun AGOneKeyLoginButton(text: String, @DrawableRes iconRes: Int, color: Color, onClick: () -> Unit) {
    // The colours are fixed rather than themed: the caller's colour fills the button, and white is
    // its content colour. The Text below therefore reads white without setting a colour of its
    // own.
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp),
        shape = RoundedCornerShape(24.dp),
        colors = ButtonDefaults.buttonColors(containerColor = color, contentColor = Color.White),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // contentDescription is null because the text beside it already names the action. The
            // image is not tinted, so the drawable keeps its own colours on any fill.
            Image(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(20.dp))
            // The 8 dp gap between the 20 dp icon and the label counts toward the row's width. The
            // row is centred in the button, so icon and text stay together as one block.
            Spacer(Modifier.width(8.dp))
            Text(text = text, fontSize = 16.sp, fontWeight = FontWeight.Medium)
        }
    }
}

/**
 * The test environment's sign-in card: [onLogin] signs in the fixed test number, [onRandomLogin]
 * a new random one.
 */
@Composable
fun AGTestLoginCard(onLogin: () -> Unit, onRandomLogin: () -> Unit) {
    // tertiaryContainer sets the test card apart from the real sign-in options while still
    // following light, dark and dynamic themes.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.tertiaryContainer),
    ) {
        // spacedBy puts 8 dp between the title and the button row, with 12 dp padding inside the
        // card on every side.
        Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(
                text = stringResource(R.string.test_login_title),
                color = MaterialTheme.colorScheme.onTertiaryContainer,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
            )
            // Both buttons take weight(1f), so they split the width left after the 8 dp gap
            // equally. On a card 324 dp wide, the padding leaves 300 dp, so each button gets (300
            // - 8) / 2 = 146 dp.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Button(onClick = onLogin, modifier = Modifier.weight(1f)) {
                    Text(stringResource(R.string.test_login_fixed), fontSize = 13.sp)
                }
                // The random sign-in is outlined and the fixed one filled, so the two actions
                // differ at a glance even though they are the same size.
                OutlinedButton(onClick = onRandomLogin, modifier = Modifier.weight(1f)) {
                    // Both labels use 13 sp, the same as the title, so a long translation fits a
                    // half-width button more easily.
                    Text(stringResource(R.string.test_login_random), fontSize = 13.sp)
                }
            }
        }
    }
}
