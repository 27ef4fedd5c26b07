package typeface

import android.graphics.Typeface

/** A typeface with the family name it is listed under. */
class NamedTypeface(val name: String, val typeface: Typeface)
