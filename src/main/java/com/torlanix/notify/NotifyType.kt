package com.torlanix.notify

/** The kinds of message list the notify-message page shows. */
enum class NotifyType { MemberMessage }
