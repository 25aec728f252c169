package community

/**
 * Runs once a community page has arrived (kind 0 the first page, 1 a later one): the fragment
 * hides its progress bar and may page again.
 */
class CommunityPageCallback(private val fragment: CommunityFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        fragment.hideProgress()
    }
}
