package app.editor

/** Names the screen whose next page LoadMoreScrollListener asks for (target, a TenorActivity). */
class OnLoadMoreListener(val target: Any)
