/*
 * Runs one settings-screen action per click, chosen by kind: opening the profile editor, going
 * back with a vibration, opening store, share, developer, terms and social pages, composing a
 * support email, showing a two-card dialog or a notice about battery optimization, and starting
 * the ad-removal purchase. Branches 2, 3, 4, 6 and 7 set AppOpenAdManager.isEnabled to false
 * before doing anything else; the other branches leave it unchanged.
 */
package app.callbacks3

import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import app.ads.AppOpenAdManager
import app.callbacks2.CallbackDispatcher
import app.callbacks2.vibrate
import app.sticker.StickerHelper
import billing.AppComponent
import app.ui2.AlertDialogBuilder
import com.zennevik.minovan.activity.EditProfileActivity
import com.zennevik.minovan.activity.SettingActivity
import app.callbacks3.ToggleClickListener

// Click listener for the entries of the settings screen; `kind` selects the entry.
class SettingClickListener(
    val activity: SettingActivity,
    val kind: Int,
) : View.OnClickListener {

  /**
   * Any kind above 11, or below 0, falls into the else branch.
   */
  override fun onClick(v: View) {
    val activity = this.activity
    when (kind) {
      0 -> {
        activity.startActivity(Intent(activity.applicationContext, EditProfileActivity::class.java))
        return
      }

      1 -> {
        val applicationContext = activity.applicationContext
        // Vibration comes first, then the back dispatcher runs its registered callbacks or
        // finishes the activity.
        vibrate(applicationContext)
        activity.onBackPressedDispatcher.onBackPressed()
        return
      }

      2 -> {
        // The flag is cleared before startActivity, so it stays false even when the start fails.
        AppOpenAdManager.isEnabled = false
        val uri = Uri.parse("market://details?id=com.example.minovan")
        val intent = Intent("android.intent.action.VIEW", uri)
        // NO_HISTORY keeps the store screen off the back stack once left, and MULTIPLE_TASK with
        // NEW_DOCUMENT opens it as a separate task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        // Only ActivityNotFoundException triggers the browser fallback, and that fallback's own
        // failure is not caught.
        try {
          activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
          // No store app installed: open the store page in a browser instead.
          activity.startActivity(
              Intent(
                  "android.intent.action.VIEW",
                  Uri.parse("http://play.google.com/store/apps/details?id=com.example.minovan")
              )
          )
        }
        return
      }

      3 -> {
        AppOpenAdManager.isEnabled = false
        try {
          val intent = Intent("android.intent.action.SEND")
          intent.type = "text/plain"
          // trimIndent drops the blank first and last lines and the common leading spaces, leaving
          // the app name, the recommendation line and the store link.
          intent.putExtra(
              "android.intent.extra.TEXT",
              "\n                    Sticker Maker \n Let me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=com.example.minovan\n                    ".trimIndent()
          )
          activity.startActivity(Intent.createChooser(intent, "choose one"))
        } catch (e: Exception) {
          e.printStackTrace()
        }
        return
      }

      4 -> {
        AppOpenAdManager.isEnabled = false
        val intent = Intent("android.intent.action.VIEW")
        intent.data = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")
        // There is no try here, so a missing browser throws from the click.
        activity.startActivity(intent)
        return
      }

      5 -> {
        // The view is inflated again on every click, so each dialog binds fresh listeners to its
        // own layouts.
        val view = LayoutInflater.from(activity).inflate(2131493138, null)
        val firstCard = view.findViewById<CardView>(2131297319)
        val secondCard = view.findViewById<CardView>(2131296607)
        val firstLayout = view.findViewById<LinearLayout>(2131297315)
        val secondLayout = view.findViewById<LinearLayout>(2131296604)
        // Each card gets a ToggleClickListener bound to its own layout.
        firstCard.setOnClickListener(ToggleClickListener(firstLayout, 2))
        secondCard.setOnClickListener(ToggleClickListener(secondLayout, 3))
        // The dialog is created from the inflated view only, with no title or buttons.
        val alertDialog: Dialog = AlertDialog.Builder(activity).setView(view).create()
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(0))
        alertDialog.show()
        return
      }

      6 -> {
        // For example "Android 14" and a manufacturer-plus-model string are placed into the mail
        // body next to the fixed version line.
        val osVersion = "Android " + Build.VERSION.RELEASE
        val device = Build.MANUFACTURER + " " + Build.MODEL
        val content = ("\n                Sticker Maker for Whatsapp\n                Device: " + osVersion +
            "\n                Build: " + device + "\n                Version: 9.2\n            ").trimIndent()
        AppOpenAdManager.isEnabled = false
        val intent = Intent("android.intent.action.SEND")
        intent.data = Uri.parse("mailto:")
        intent.type = "plain/text"
        intent.putExtra(
            "android.intent.extra.EMAIL",
            arrayOf<String>("support@mail.example")
        )
        intent.putExtra("android.intent.extra.TEXT", content)
        // A chooser lists the apps that can handle the send intent, with the support address in
        // EXTRA_EMAIL.
        activity.startActivity(Intent.createChooser(intent, "Send mail..."))
        return
      }

      7 -> {
        AppOpenAdManager.isEnabled = false
        // Title, message, button and dismiss listener are all set on the helper before show, which
        // makes the dialog visible.
        val dialog = AlertDialogBuilder(activity)
        AlertDialogBuilder.title(dialog, "Couldn't load stickers?")
        AlertDialogBuilder.message(
            dialog,
            "We've recognized our app is optimized by Android's Doze system.\n\nIn order for the app to work correctly, please disable the optimization for \"Sticker Maker\" after clicking the button."
        )
        // Tapping Settings runs CallbackDispatcher with kind 1, the activity and this dialog.
        AlertDialogBuilder.positiveButton(dialog, "Settings", CallbackDispatcher(1, activity, dialog), 1)
        AlertDialogBuilder.onDismissListener(dialog, DismissDialogCallback(dialog, 1))
        dialog.show()
        return
      }

      8 -> {
        (activity.lazyValue.value as AppComponent).launchPurchase(activity, "remove_ads", StickerHelper())
        return
      }

      9 -> {
        val intent = Intent("android.intent.action.VIEW")
        // Like branch 4, this start is not guarded.
        intent.data = Uri.parse("https://site.example/terms.php")
        activity.startActivity(intent)
        return
      }

      10 -> {
        try {
          // Any exception from starting the page is printed and the click does nothing else.
          activity.startActivity(
              Intent(
                  "android.intent.action.VIEW",
                  Uri.parse("http://www.facebook.com/example-page/")
              )
          )
        } catch (e: Exception) {
          e.printStackTrace()
        }
        return
      }

      11 -> {
        val uri = Uri.parse("https://www.instagram.com/example.page/")
        val intent = Intent("android.intent.action.VIEW", uri)
        // setPackage restricts the intent to that one app, so when it is absent the caught
        // exception leaves nothing opened and no browser is tried.
        intent.setPackage("com.instagram.android")
        try {
          activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
          e.printStackTrace()
        }
        return
      }

      else -> {
        try {
          // Throws when the Twitter app is not installed.
          activity.packageManager.getPackageInfo("com.twitter.android", 0)
          // Only a successful package lookup reaches startActivity; any failure, from the lookup
          // or the start, ends the click silently.
          val url = "https://twitter.com/example_account"
          val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
          // NEW_TASK starts the link in a separate task.
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
          activity.startActivity(intent)
        } catch (e: Exception) {
          // do nothing
        }
        return
      }
    }
  }
}
