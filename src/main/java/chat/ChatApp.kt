package chat

/** The chat apps the shop's contacts open, by their Android package. */
enum class ChatApp(val packageName: String) {
    WhatsApp("com.whatsapp")
}
