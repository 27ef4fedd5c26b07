package com.torlanix.brivanor.v3.cardmanager

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.startup.R

/** The member-card manager screen (route ...args.MemberCardManagerActivity): hosts the card list in content_frame. */
class MemberCardManagerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_member_card_manager)
        setTitle(R.string.member_card_manager_title)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.content_frame, MemberCardManagerFragment(), "MemberCardManagerFragment")
                .commit()
        }
    }

    /** The toolbar's navigation: back to the screen before, or to the card list from the bind screen. */
    fun handleNavigationClick() = onBackPressedDispatcher.onBackPressed()

    fun showLoading(isLoading: Boolean) {
        findViewById<View>(R.id.progress_bar).visibility = if (isLoading) View.VISIBLE else View.GONE
    }
}
