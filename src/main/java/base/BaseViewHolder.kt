package base

/** A sale-page row holder that takes its element untyped and casts it itself. */
typealias BaseViewHolder = adapter.BaseViewHolder<Any>
