package com.torlanix.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.startup.R
import app.webapi.activityDetailCoroutine
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import unnamed.MultiClickListener

/**
 * One of the shop's activities (events): its title, text and whether the member has joined, loaded
 * for the ids in [EXTRA_MEMBER_ID] and [EXTRA_ACTIVITY_ID]. The close button leaves the page.
 */
class ActivityDetailActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail)
        findViewById<View>(R.id.activity_detail_close).setOnClickListener(MultiClickListener(this))
        val memberId = intent.getIntExtra(EXTRA_MEMBER_ID, 0)
        val activityId = intent.getIntExtra(EXTRA_ACTIVITY_ID, 0)
        lifecycleScope.launch {
            val detail = try {
                activityDetailCoroutine(memberId, activityId)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Toast.makeText(this@ActivityDetailActivity, e.localizedMessage ?: e.toString(), Toast.LENGTH_LONG).show()
                return@launch
            } ?: return@launch
            findViewById<TextView>(R.id.activity_detail_title).text = detail.Title
            findViewById<TextView>(R.id.activity_detail_content).text = detail.Content
            findViewById<TextView>(R.id.activity_detail_joined).visibility = if (detail.IsJoined) View.VISIBLE else View.GONE
        }
    }

    companion object {
        const val EXTRA_MEMBER_ID = "com.torlanix.activity.ActivityDetailActivity.memberId"
        const val EXTRA_ACTIVITY_ID = "com.torlanix.activity.ActivityDetailActivity.activityId"

        /** A click on the page's close button leaves it, as back does. */
        @JvmStatic
        fun handleViewClick(activity: ActivityDetailActivity, view: View) {
            if (view.id == R.id.activity_detail_close) activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
