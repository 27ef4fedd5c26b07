package app.util

import android.content.Context
import android.view.LayoutInflater

/** The inflater of this context. */
val Context.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(this)
