package com.velrino.ui.linkscanning

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import resources.R

/**
 * The status circle at the top of the result screen: the verdict icon, or a progress ring while
 * the link is being scanned.
 */
@Composable
fun LinkScanningStatus(status: LinkScanStatusVisual) {
    Box(
        modifier = Modifier
            .size(dimensionResource(R.dimen.link_scanning_circle))
            .background(colorResource(R.color.row_background), CircleShape),
        contentAlignment = Alignment.Center
    ) {
        val icon = status.iconRes
        if (icon == null) {
            CircularProgressIndicator(modifier = Modifier.size(dimensionResource(R.dimen.link_scanning_status_icon)))
        } else {
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(dimensionResource(R.dimen.link_scanning_status_icon))
            )
        }
    }
}
