package mediation

/** The events of one full-screen ad, as a mediated ad network reports them. */
interface FullScreenAdListener {
    fun onAdOpened()
    fun onAdClosed()
    fun onAdFailedToShow(code: Int, message: String)
    fun onAdImpression()
    fun onAdClicked()
}
