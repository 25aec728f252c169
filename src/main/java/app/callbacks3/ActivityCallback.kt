/*
 * Runs one of twenty numbered actions on an untyped target, picked by kind when invoke runs, so
 * one class can serve as many different no-argument callbacks. Most kinds cast the target to a
 * specific activity, fragment or the application, then return its app component, show one of its
 * dialogs or move to another screen. Kinds run only for their side effect return Unit. A target of
 * the wrong type for its kind fails with ClassCastException. Any kind outside 0 to 19 treats the
 * target as an array and returns its iterator.
 */
package app.callbacks3

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import app.callbacks2.SwitchCallback
import app.callbacks2.debugLog
import app.callbacks2.finishAllActivities
import app.callbacks2.findActivity
import app.editor2.EmojiListFragment
import app.editor2.TextBackgroundFragment
import app.home.HomeFragment
import minovan.home.HomeFragment as PacksFragment
import billing.AppComponent
import com.zennevik.minovan.MinoVan
import com.zennevik.minovan.activity.FavouriteActivity
import com.zennevik.minovan.activity.PromptAIActivity
import com.zennevik.minovan.activity.SavedStickerDetailActivity
import com.zennevik.minovan.activity.SettingActivity
import com.zennevik.minovan.activity.StickerSelectActivity
import com.zennevik.minovan.avatar.PackageActivity
import com.zennevik.minovan.editor.EditorActivity
import com.zennevik.minovan.editor.activity.EmojiActivity
import com.zennevik.minovan.editor.activity.TenorActivity
import com.zennevik.minovan.editor.activity.TextBackgroundActivity

class ActivityCallback(val target: Any, val kind: Int) : () -> Any? {
	override fun invoke(): Any? {
		// Kinds that return the app component reach it through the application object, which must
		// be a MinoVan.
		return when (kind) {
			0 -> {
				// Read only for the class initialization side effect
				FavouriteActivity.defaultValue
				((target as FavouriteActivity).application as MinoVan).appContainer.appComponent as AppComponent
			}
			1 -> {
				PromptAIActivity.defaultValue
				((target as PromptAIActivity).application as MinoVan).appContainer.appComponent as AppComponent
			}
			2 -> {
				SettingActivity.defaultValue
				((target as SettingActivity).application as MinoVan).appContainer.appComponent as AppComponent
			}
			3 -> {
				PackageActivity.defaultValue
				((target as PackageActivity).application as MinoVan).appContainer.appComponent as AppComponent
			}
			4 -> {
				// The owner is cast as a SavedStateRegistryOwner, which is also a LifecycleOwner,
				// and the observer built from it is added to its own lifecycle, so it gets that
				// owner's later lifecycle events.
				val owner: LifecycleOwner = target as androidx.savedstate.SavedStateRegistryOwner
				owner.lifecycle.addObserver(P0.b_2(owner, 0))
				Unit
			}
			5 -> {
				val activity = target as EditorActivity
				val identifier = activity.identifier
				// isNullOrEmpty sends both a null and an empty identifier to the sticker-select
				// branch; for example, a null identifier opens StickerSelectActivity with only the
				// isAnimated extra.
				if (!identifier.isNullOrEmpty()) {
					debugLog("identifier 3 : " + activity.identifier)
					// The saved sticker's identifier, animation flag, position and image id go as
					// extras, with isSave fixed to true.
					val intent = Intent(activity.applicationContext, SavedStickerDetailActivity::class.java)
					intent.putExtra("identifier", activity.identifier)
					intent.putExtra("isSave", true)
					intent.putExtra("isAnimated", activity.isAnimated)
					intent.putExtra("stickerPosition", activity.stickerPosition)
					intent.putExtra("imageId", activity.imageId)
					activity.startActivity(intent)
					activity.finish()
				} else {
					val intent = Intent(activity, StickerSelectActivity::class.java)
					intent.putExtra("isAnimated", activity.isAnimated)
					activity.startActivity(intent)
					activity.finish()
				}
				// Runs in both branches, after this activity has already been started away from
				// and finished.
				finishAllActivities()
				Unit
			}
			6 -> {
				EmojiActivity.defaultValue
				(target as EmojiActivity).dialog.show()
				Unit
			}
			7 -> {
				TenorActivity.defaultValue
				(target as TenorActivity).dialog.show()
				Unit
			}
			8 -> {
				TextBackgroundActivity.defaultValue
				(target as TextBackgroundActivity).dialog.show()
				Unit
			}
			9 -> {
				(target as EmojiListFragment).dialog.show()
				Unit
			}
			10 -> {
				(target as TextBackgroundFragment).progressDialog.show()
				Unit
			}
			// Kind 11 passes the target on as a ViewModelStoreOwner and returns whatever that call
			// gives.
			11 -> androidx.lifecycle.Q_2.f(target as androidx.lifecycle.ViewModelStoreOwner)
			12 -> {
				val serializer = target as kotlinx.serialization.PolymorphicSerializer<*>
				// Kind 12 builds a descriptor under the serial name
				// kotlinx.serialization.Polymorphic with no element descriptors and a
				// SwitchCallback of kind 8 over the serializer, then pairs it with the
				// serializer's base class.
				val descriptor: d9.h_2 = com.facebook.imagepipeline.nativecode.c_2.d(
					"kotlinx.serialization.Polymorphic",
					d9.c_2.f,
					arrayOf<d9.g_2>(),
					SwitchCallback(serializer, 8)
				)
				d9.b_2(descriptor, serializer.baseClass)
			}
			// Only the first element of the list is used; an empty list throws
			// IndexOutOfBoundsException.
			13 -> ((target as ArrayList<*>)[0] as L8.o_2).c()
			// A fragment reaches the component through its host activity; requireActivity throws
			// IllegalStateException when the fragment is not attached.
			14 -> ((target as HomeFragment).requireActivity().application as MinoVan).appContainer.appComponent as AppComponent
			15 -> {
				val descriptor = target as d9.h_2
				f9.a0_2.e(descriptor, descriptor.k)
			}
			16 -> com.facebook.imagepipeline.nativecode.c_2.d(
				"kotlin.Unit",
				d9.k_2.i,
				arrayOf<d9.g_2>(),
				SwitchCallback(target as app.buffer.Y_2, 12)
			)
			17 -> ((target as PacksFragment).requireActivity().application as MinoVan).appContainer.appComponent as AppComponent
			18 -> {
				// findActivity can yield null, and the !! on the next line then throws
				// NullPointerException before the component is reached.
				val activity = findActivity(target as androidx.appcompat.app.j_2)
				(activity!!.application as MinoVan).appContainer.appComponent as AppComponent
			}
			// A null target passes the nullable cast and then throws NullPointerException at !!.
			19 -> (target as MinoVan?)!!.appContainer.appComponent as AppComponent
			else -> (target as Array<*>).iterator()
		}
	}
}
