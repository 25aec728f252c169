package app.ui

import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge as enableEdgeToEdgeOn

/** Lets the activity draw behind the system bars (the Android 14+ look of the own-pack screen). */
fun enableEdgeToEdge(activity: ComponentActivity) = activity.enableEdgeToEdgeOn()
