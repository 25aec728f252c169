package app.launcher

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/** A screen's launcher for an Intent whose result comes back (registerForActivityResult). */
typealias ActivityLauncher = ActivityResultLauncher<Intent>
