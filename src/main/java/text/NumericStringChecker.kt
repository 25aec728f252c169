package text

/** Screens text before Float parsing: a decimal or exponent float literal, or NaN/Infinity, with optional sign and blanks around. */
object NumericStringChecker {
    @JvmField
    val pattern = Regex("[\\x00-\\x20]*[+-]?(NaN|Infinity|((\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?)[fFdD]?)[\\x00-\\x20]*")
}
