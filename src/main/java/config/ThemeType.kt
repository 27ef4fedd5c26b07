package config

/** The app's theme generation: A reads theme_json, the older themes theme_json_old. */
enum class ThemeType { A, B }
