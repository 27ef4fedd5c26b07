package message

/** What a message's tap does: open its link (Redirect) or nothing. */
enum class MessageActionType { Redirect, None }
