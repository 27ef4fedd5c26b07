package s2

/** A content fragment told when its host activity finishes (NyBaseContentFragmentActivity.finish). */
interface ActivityFinishListener {
    fun onActivityFinish()
}
