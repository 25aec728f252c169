package search

/**
 * Runs once a page of sticker results has arrived (kind 0 a new search, 1 the first page, 2 a
 * later page): the fragment hides its progress bar and may page again.
 */
class ActivityCallback(private val fragment: StickerSearchFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        fragment.hideLoading()
    }
}
