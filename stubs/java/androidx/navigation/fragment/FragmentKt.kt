/* Stand-in for androidx.navigation.fragment's Fragment.findNavController() (Navigation is not served here). */
@file:JvmName("FragmentKt")

package androidx.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

/** The controller for this fragment; it has no graph (see NavController). */
fun Fragment.findNavController(): NavController = NavController()
