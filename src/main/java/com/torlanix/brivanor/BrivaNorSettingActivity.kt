package com.torlanix.brivanor

import androidx.appcompat.app.AppCompatActivity

/** The member zone's settings screen, opened by BrivaNorSettingActivityRoute. */
class BrivaNorSettingActivity : AppCompatActivity()
