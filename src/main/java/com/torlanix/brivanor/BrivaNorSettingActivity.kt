package com.torlanix.brivanor

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.torlanix.R
import com.torlanix.settings.SettingsFragment
import unnamed.MultiClickListener

/** The member zone's settings screen, opened by BrivaNorSettingActivityRoute: its back button and the member settings page. */
class BrivaNorSettingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.brivanor_setting_activity)
        findViewById<android.view.View>(R.id.brivanor_setting_back).setOnClickListener(MultiClickListener(this))
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.brivanor_setting_content, SettingsFragment()).commit()
        }
    }
}
