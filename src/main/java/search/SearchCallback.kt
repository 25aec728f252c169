package search

import android.content.Intent

/** Opens what a tapped sticker search result leads to (the intent the adapter builds). */
typealias SearchCallback = (Intent) -> Unit
