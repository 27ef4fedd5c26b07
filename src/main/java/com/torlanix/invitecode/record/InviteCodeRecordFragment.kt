package com.torlanix.invitecode.record

import androidx.fragment.app.Fragment

/** The member's invitation records: the invitations still in progress and those completed. */
class InviteCodeRecordFragment : Fragment()
