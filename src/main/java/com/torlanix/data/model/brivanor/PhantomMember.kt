package com.torlanix.data.model.brivanor

/** Whether the logged-in account is a phantom member (a shell without member data). */
data class PhantomMember(val ReturnCode: String? = null, val Data: Boolean = false)
