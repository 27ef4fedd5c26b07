package com.torlanix.activity

import activitylevel.ActivityLevel
import androidx.annotation.IdRes
import androidx.appcompat.widget.Toolbar
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** A drawer page (its hamburger opens the navigation page) that makes server calls: its subscriptions end with it. */
abstract class RetrofitActivity : NyBaseDrawerActivity() {
    private val disposables = CompositeDisposable()

    /** What the page needs of the member. */
    open fun getRequiredLevel(): ActivityLevel = ActivityLevel.LevelZero

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /** The page's toolbar, found by its id. */
    fun setupToolbar(@IdRes id: Int): Toolbar = findViewById(id)

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }
}
