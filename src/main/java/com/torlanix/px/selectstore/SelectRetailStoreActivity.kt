package com.torlanix.px.selectstore

import androidx.appcompat.app.AppCompatActivity

/** The page to choose a retail store on; its back button leaves it (ClickActionListener kind 26). */
class SelectRetailStoreActivity : AppCompatActivity()
