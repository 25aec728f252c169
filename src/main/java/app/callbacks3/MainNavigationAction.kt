/*
 * Runs one of several actions for MainActivity, chosen by the integer kind given at construction.
 * Kind 0 returns the app component from the application's container. Kinds 1 and 2 do nothing.
 * Kind 3 opens PromptAIActivity. Any other kind opens an avatar screen, depending on how many
 * avatars PersonStore holds. Every kind except 0 returns Unit.
 */
package app.callbacks3

import android.content.Intent
import com.zennevik.minovan.MinoVan
import com.zennevik.minovan.activity.MainActivity
import com.zennevik.minovan.activity.PromptAIActivity
import com.zennevik.minovan.avatar.MyAvatarActivity
import com.zennevik.minovan.avatar.SampleAvatarActivity
import app.callbacks2.PersonStore

class MainNavigationAction(

    private val activity: MainActivity,
    private val kind: Int

) : () -> Any {

    override fun invoke(): Any {

        when (kind) {

            0 -> {

                // Throws ClassCastException unless the application is a MinoVan.
                return (activity.application as MinoVan).appContainer.appComponent
            }

            1 -> Unit

            2 -> Unit

            3 -> {

                activity.startActivity(
                    Intent(
                        activity.applicationContext,
                        PromptAIActivity::class.java
                    )
                )
            }

            else -> {

                // For example, kind 4 with no stored avatars opens SampleAvatarActivity, and kind
                // 4 with one or more avatars opens MyAvatarActivity.
                if (PersonStore.getInstance().getAvatars().size == 0) {

                    activity.startActivity(
                        Intent(
                            activity.applicationContext,
                            SampleAvatarActivity::class.java
                        )
                    )

                } else {

                    activity.startActivity(
                        Intent(
                            activity.applicationContext,
                            MyAvatarActivity::class.java
                        )
                    )
                }
            }
        }

        return Unit
    }
}
