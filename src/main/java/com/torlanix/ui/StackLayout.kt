package com.torlanix.ui

import android.content.Context
import app.flowlayout.FlowLayout

/** Lays its children out in rows, wrapping to a new row when one is full (the search page's keyword tags, store tags). */
class StackLayout(context: Context) : FlowLayout(context)
