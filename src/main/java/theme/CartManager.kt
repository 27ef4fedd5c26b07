package theme

import android.app.Application
import util.ShopTemplateHolder

/** The app's theme colours: those of the shop's home template, by [ThemeColorKey] name. */
class CartManager(val application: Application) {
    private val colors: Map<String, String>
        get() = ShopTemplateHolder.getInstance().shopHomeTemplate?.themeColors.orEmpty()

    fun hasThemeColors(): Boolean = colors.isNotEmpty()

    /** The theme's preferences (the debug menu's CMS link colour lock). */
    val preferences: android.content.SharedPreferences?
        get() = application.getSharedPreferences("com.torlanix.theme", android.content.Context.MODE_PRIVATE)

    fun getColorString(key: String): String? = colors[key]

    /** The theme's main colour when the shop's theme has one, else [defaultColor]. */
    fun resolveColor(@androidx.annotation.ColorInt defaultColor: Int): Int =
        getColorString(ThemeColorKey.mainThemeColor.name)?.let { android.graphics.Color.parseColor(it) } ?: defaultColor

    /** The same as [getThemeColor] with a themed default (the search page names it so). */
    fun resolveColor(@androidx.annotation.ColorInt defaultColor: Int, @androidx.annotation.ColorRes themedDefaultColor: Int): Int =
        getThemeColor(defaultColor, themedDefaultColor)

    /** The theme's main colour, else the built-in one. */
    fun getThemeColor(): Int = resolveColor(ColorDefaults.getDefaultColor())

    fun defaultColor(): Int = getThemeColor()

    /** The same as [resolveColor]: the theme's main colour, else [defaultColor]. */
    fun getThemeColor(@androidx.annotation.ColorInt defaultColor: Int): Int = resolveColor(defaultColor)

    /** The theme's colour [key], else the colour resource [defaultColor]. */
    fun getThemeColor(key: String, @androidx.annotation.ColorRes defaultColor: Int): Int = getColor(key, defaultColor)

    /** The theme's main colour; a shop theme without one gives [themedDefaultColor], no shop theme [defaultColor]. */
    fun getThemeColor(@androidx.annotation.ColorInt defaultColor: Int, @androidx.annotation.ColorRes themedDefaultColor: Int): Int =
        getThemeColorValue(ThemeColorKey.mainThemeColor.name, defaultColor, themedDefaultColor)

    /**
     * The theme's colour [key]; a shop theme without that key gives the colour resource
     * [themedDefaultColor], and no shop theme at all gives [defaultColor].
     */
    fun getThemeColorValue(key: String, @androidx.annotation.ColorInt defaultColor: Int, @androidx.annotation.ColorRes themedDefaultColor: Int): Int =
        getColorString(key)?.let { android.graphics.Color.parseColor(it) }
            ?: if (hasThemeColors()) application.getColor(themedDefaultColor) else defaultColor
    /** The accent of checked controls: the theme's main colour, else [defaultColor]. */
    fun getAccentColor(@androidx.annotation.ColorInt defaultColor: Int): Int = resolveColor(defaultColor)

    /** The colour of regular text: [defaultColor] in this theme's shade of it. */
    fun getFontColor(@androidx.annotation.ColorInt defaultColor: Int): Int = themeColors().adjustColor(defaultColor)

    /** The colour of themed text, such as the search page's keyword tags. */
    fun getTextColor(): Int = getThemeColor()

    /** Fills [button] with the theme's main colour (the built-in one before the shop's is known), with white text. */
    fun applyButtonTheme(button: android.widget.TextView) {
        button.setBackgroundColor(resolveColor(ColorDefaults.getDefaultColor()))
        button.setTextColor(android.graphics.Color.WHITE)
    }

    /** A primary button's background: a rounded fill in the theme's main colour. */
    fun getPrimaryButtonBackground(context: android.content.Context): android.graphics.drawable.Drawable =
        buttonShape(context).apply { setColor(resolveColor(ColorDefaults.getDefaultColor())) }

    fun getPrimaryButtonTextColor(): Int = android.graphics.Color.WHITE

    /** A secondary button's background: white, outlined in the theme's main colour. */
    fun getSecondaryButtonBackground(context: android.content.Context): android.graphics.drawable.Drawable =
        buttonShape(context).apply {
            setColor(android.graphics.Color.WHITE)
            setStroke((context.resources.displayMetrics.density + 0.5f).toInt(), resolveColor(ColorDefaults.getDefaultColor()))
        }

    fun getSecondaryButtonTextColor(): Int = resolveColor(ColorDefaults.getDefaultColor())

    fun setPrimaryStyle(button: android.widget.TextView) {
        button.background = getPrimaryButtonBackground(button.context)
        button.setTextColor(getPrimaryButtonTextColor())
    }

    fun setSecondaryStyle(button: android.widget.TextView) {
        button.background = getSecondaryButtonBackground(button.context)
        button.setTextColor(getSecondaryButtonTextColor())
    }

    private fun buttonShape(context: android.content.Context) = android.graphics.drawable.GradientDrawable().apply {
        cornerRadius = 4 * context.resources.displayMetrics.density
    }

    /** The colour of a row title: [defaultColor] in this theme's shade of it. */
    fun titleTint(@androidx.annotation.ColorInt defaultColor: Int): Int = themeColors().adjustColor(defaultColor)

    /** The colour of a stressed title: [defaultColor] in this theme's shade of it. */
    fun strongTint(@androidx.annotation.ColorInt defaultColor: Int): Int = themeColors().adjustColor(defaultColor)

    /** The colour of a secondary title: [defaultColor] in this theme's shade of it. */
    fun lightTint(@androidx.annotation.ColorInt defaultColor: Int): Int = themeColors().adjustColor(defaultColor)

    /** The colour of red amounts: [defaultColor] in this theme's shade of it. */
    fun redTint(@androidx.annotation.ColorInt defaultColor: Int): Int = themeColors().adjustColor(defaultColor)

    /** A notice badge that asks for attention: white text on the regular red. */
    fun setEmphasized(view: android.widget.TextView) {
        view.setBackgroundColor(application.getColor(app.startup.R.color.cms_color_regularRed))
        view.setTextColor(android.graphics.Color.WHITE)
    }

    /** A plain notice badge: white text on the theme's main colour. */
    fun setNormal(view: android.widget.TextView) {
        view.setBackgroundColor(getPrimaryColor())
        view.setTextColor(android.graphics.Color.WHITE)
    }

    /** An icon button (a sheet's close) in the theme's main colour. */
    fun applyIconStyle(view: android.widget.TextView) = view.setTextColor(getThemeColor())

    /** The same as [applyButtonTheme], under the name the coupon and dialog screens use. */
    fun applyButtonStyle(button: android.widget.TextView) = applyButtonTheme(button)

    /** Colours a tag: the theme's tag background and text colours, else the light and the strong regular red. */
    fun applyTagStyle(view: android.widget.TextView) {
        view.setBackgroundColor(getColor(ThemeColorKey.generalTagBgColor.name, app.startup.R.color.cms_color_regularRed_alpha_8))
        view.setTextColor(getColor(ThemeColorKey.generalTagTextColor.name, app.startup.R.color.cms_color_regularRed_alpha_60))
    }

    /** Themes a page's main action (the wallet welcome's next step) as a button. */
    fun attachTitle(view: android.widget.TextView) = applyButtonTheme(view)

    /** A cart button drawn in the theme's colours. */
    fun registerBadgeView(view: android.widget.TextView) = applyButtonTheme(view)

    /** Draws [view]'s text in the theme's main colour, when the shop's theme has one. */
    fun applyThemeColor(view: android.widget.TextView) = view.setTextColor(resolveColor(view.currentTextColor))

    /** The theme's main colour (the app's default before the shop's theme is known). */
    fun getPrimaryColor(): Int = themeColors().primaryColor

    /** The band drawn behind the member card: the theme's main colour. */
    fun getDecorateBackgroundColor(): Int = getPrimaryColor()

    /** The colour of highlighted amounts: [defaultColor] in this theme's shade of it. */
    fun getHighlightColor(@androidx.annotation.ColorInt defaultColor: Int): Int = themeColors().adjustColor(defaultColor)

    /** The theme colours views are drawn with. */
    class Config(val primaryColor: Int) {
        /** The shade a view draws the regular colour [color] in under this theme: as it is. */
        fun adjustColor(@androidx.annotation.ColorInt color: Int): Int = color
    }

    /** The filled heart of a favourite: the theme's main colour, else the regular red. */
    fun getFavoriteCheckedColor(): Int = resolveColor(application.getColor(app.startup.R.color.cms_color_regularRed))

    /** The outline heart of a product not in the favourites. */
    fun getFavoriteUncheckedColor(): Int = application.getColor(app.startup.R.color.cms_color_grey_220)

    /** The theme's colour [key], else the colour resource [defaultColor]. */
    fun getColor(key: String, @androidx.annotation.ColorRes defaultColor: Int): Int =
        getColorString(key)?.let { android.graphics.Color.parseColor(it) } ?: application.getColor(defaultColor)

    /** The colour [color] when the shop's theme is known, else the colour resource [defaultColor]. */
    fun themeColor(@androidx.annotation.ColorInt color: Int, @androidx.annotation.ColorRes defaultColor: Int): Int =
        if (hasThemeColors()) color else application.getColor(defaultColor)

    fun mainColor(@androidx.annotation.ColorInt color: Int, @androidx.annotation.ColorRes defaultColor: Int): Int = themeColor(color, defaultColor)

    /** The shop's main colour where its theme has one, else [color]. */
    fun themeColor(@androidx.annotation.ColorInt color: Int): Int = if (hasThemeColors()) getPrimaryColor() else color

    /** The point-swap button (loyalty-point screen): an outline in the theme's colour. */
    fun swapBackground(context: android.content.Context): android.graphics.drawable.Drawable =
        android.graphics.drawable.GradientDrawable().apply {
            cornerRadius = 8 * context.resources.displayMetrics.density
            setStroke(2, swapTextColor())
        }

    fun swapTextColor(): Int = themeColor(application.getColor(app.startup.R.color.cms_color_regularRed))

    /** The theme's colour [key], else [defaultColor] (see [getThemeColorValue]). */
    fun colorForKey(key: String, @androidx.annotation.ColorInt defaultColor: Int, @androidx.annotation.ColorRes themedDefaultColor: Int): Int =
        getThemeColorValue(key, defaultColor, themedDefaultColor)

    // The shades side-bar views draw a colour in under this theme: as for text (see getFontColor).
    fun textColor(@androidx.annotation.ColorInt color: Int): Int = getFontColor(color)
    fun greyTone(@androidx.annotation.ColorInt color: Int): Int = getFontColor(color)
    fun redTone(@androidx.annotation.ColorInt color: Int): Int = getFontColor(color)
    fun toAlpha(@androidx.annotation.ColorInt color: Int): Int = getFontColor(color)
    fun tintFor(@androidx.annotation.ColorInt color: Int): Int = getFontColor(color)
    fun accentColor(@androidx.annotation.ColorInt color: Int): Int = getFontColor(color)

    /** The colour [colorRes] in the shop's theme. */
    fun getColor(@androidx.annotation.ColorRes colorRes: Int): Int = resolveColor(application.getColor(colorRes))

    /** A card's button text in the theme's main colour. */
    fun applyTextStyle(view: android.widget.TextView) = view.setTextColor(getThemeColor())

    /** A price in the shop's theme ([color] when it has none). */
    fun adjustPriceColor(@androidx.annotation.ColorInt color: Int): Int = themeColors().adjustColor(color)

    /** A button's outline in the shop's theme ([color] when it has none). */
    fun adjustStrokeColor(@androidx.annotation.ColorInt color: Int): Int = themeColors().adjustColor(color)

    /** An add-to-cart button takes the theme's colours. */
    fun register(button: android.widget.TextView) = applyButtonTheme(button)

    /** An enabled button takes the theme colour. */
    fun applyEnabledStyle(view: android.view.View) {
        view.backgroundTintList = android.content.res.ColorStateList.valueOf(getThemeColor())
    }

    companion object {
        @JvmField
        var instance: CartManager? = null

        /** The first colour string seen for each key. */
        @JvmField
        val colorCache = HashMap<String, String?>()

        @JvmStatic
        fun getInstance(): CartManager = instance!!

        fun instance(): CartManager = instance!!

        fun defaultInstance(): CartManager = instance!!

        /** The theme colours views are drawn with now. */
        @JvmStatic
        fun themeColors(): Config = config

        /** The theme's main colour, the app's default before the shop's theme is known. */
        @JvmStatic
        val config: Config
            get() = Config(
                instance?.getColorString(ThemeColorKey.mainThemeColor.name)?.let { android.graphics.Color.parseColor(it) }
                    ?: android.graphics.Color.parseColor(app.config.AppConfig.defaultThemeColor)
            )

        /** The app's theme, none before the app has started (previews, tests). */
        @JvmStatic
        val defaultInstance: CartManager?
            get() = instance

        /** The same theme under the name the Compose parts use. */
        val Default: CartManager?
            get() = instance
    }
}
