package com.torlanix.data.model.referee

/** How a member was registered through a referee; None when no referee took part. */
enum class RefereeRegisterType { None }
