package app.compat

import android.os.Build
import android.os.ext.SdkExtensions
import java.util.Locale

/**
 * Always 0: the init block queries extension versions but never assigns the results here.
 */
object VersionUtils {
    @JvmField
    val extensionVersion: Int = 0

    init {
        // The extension versions are only queried here; the results are not used.
        val sdk = Build.VERSION.SDK_INT
        // All four queries share the same API 30 guard, so below API 30 none of them run.
        if (sdk >= 30) {
            SdkExtensions.getExtensionVersion(30)
        }
        if (sdk >= 30) {
            SdkExtensions.getExtensionVersion(31)
        }
        if (sdk >= 30) {
            SdkExtensions.getExtensionVersion(33)
        }
        if (sdk >= 30) {
            SdkExtensions.getExtensionVersion(1000000)
        }
    }

    /**
     * Returns true when the device runs a pre-release build whose codename is at or after
     * [codename]. "BAKLAVA" is ordered after every other codename; the rest are compared
     * alphabetically, ignoring case.
     */
    @JvmStatic
    fun isAtLeastCodename(codename: String): Boolean {
        val buildCodename = Build.VERSION.CODENAME
        // "REL" marks a release build, which never counts as at or after any codename.
        if ("REL" == buildCodename) {
            return false
        }
        val buildUpper = buildCodename.uppercase(Locale.ROOT)
        // For example, build "BAKLAVA" with target "VANILLAICECREAM" gives true, and build
        // "UPSIDEDOWNCAKE" with target "BAKLAVA" gives false.
        val buildBaklava: Int? = if (buildUpper == "BAKLAVA") 0 else null
        val targetBaklava: Int? = if (codename.uppercase(Locale.ROOT) == "BAKLAVA") 0 else null

        return when {
            buildBaklava != null && targetBaklava != null -> buildBaklava >= targetBaklava
            buildBaklava == null && targetBaklava == null ->
                buildUpper.compareTo(codename.uppercase(Locale.ROOT)) >= 0
            else -> buildBaklava != null
        }
    }

    /**
     * True on API 31 and later, or on an API 30 preview build with codename "S" or later.
     */
    @JvmStatic
    fun isAtLeastS(): Boolean {
        val sdk = Build.VERSION.SDK_INT
        // Below API 30 this is always false; on API 30 only a preview codename can make it true.
        if (sdk < 31) {
            return sdk >= 30 && isAtLeastCodename("S")
        }
        return true
    }
}
