/*
 * Stores one value for a delegated property, letting subclasses veto a write in beforeChange and
 * react to it in afterChange with both the old and the new value.
 */
package app.property

import com.inmobi.media.I9
import reflection.PropertyRef

abstract class ObservableProperty(initialValue: I9?) : PropertyDelegate {
    private var value: Any? = initialValue

    abstract fun afterChange(property: PropertyRef, oldValue: Any?, newValue: Any?)

    open fun beforeChange(property: PropertyRef, oldValue: Any?, newValue: Any?): Boolean {
        return true
    }

    open fun getValue(thisRef: Any?, property: PropertyRef): Any? {
        return value
    }

    open fun setValue(thisRef: Any?, property: PropertyRef, value: Any?) {
        val oldValue = this.value
        // When beforeChange returns false, the stored value stays as it was and afterChange is not
        // called.
        if (!beforeChange(property, oldValue, value)) return
        this.value = value
        afterChange(property, oldValue, value)
    }

    override fun toString(): String {
        return "ObservableProperty(value=" + value + ")"
    }
}
