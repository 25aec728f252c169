/*
 * A ViewModelProvider.Factory whose kind picks the behaviour. Kind 0 always builds a
 * DefaultViewModel, whatever class is requested. Kind 1 answers only the KClass overload, with a
 * new T_2. Other kinds hand the class to ListUtils.createViewModel. For kinds other than 1, the
 * KClass overload goes through the Class-with-extras overload, which drops the extras and calls
 * create(Class).
 */
package app.viewmodel

import androidx.lifecycle.T_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.java
import utils.ListUtils
import java.lang.UnsupportedOperationException
import kotlin.reflect.KClass

open class ViewModelFactory(val kind: Int) : ViewModelProvider.Factory {

    /**
     * Holds a shared instance; nothing in this file sets it.
     */
    companion object {
        @JvmField
        var instance: ViewModelFactory? = null
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (kind) {
            0 -> DefaultViewModel() as T
            1 -> throw UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.")
            else -> ListUtils.createViewModel(modelClass) as T
        }
    }

    final override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        return when (kind) {
            0 -> create(modelClass.java as Class<T>, extras)
            1 -> T_2() as T
            else -> create(modelClass.java as Class<T>, extras)
        }
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return when (kind) {
            0 -> create(modelClass)
            // create(modelClass) always throws for kind 1, so the NullPointerException line is
            // never reached.
            1 -> {
                create(modelClass)
                throw NullPointerException()
            }

            else -> create(modelClass)
        }
    }
}
