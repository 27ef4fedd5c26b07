package com.torlanix.data.model.brivanor

/** A member-card operation the shop sets rules for. */
enum class MembershipCardOperationType { Binding, Remove, SetDefaultCard, TransferPoint, QuaneLorCode, Unknown }
