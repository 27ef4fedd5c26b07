package com.torlanix.referee

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.startup.R
import b8.SheetLauncher
import referee.ReferralQrListener

/**
 * Shows the employee's name, code and referral code, with the referral code as a QR code. While
 * the code is drawn the screen is at full brightness (ReferralQrListener); the close click
 * (referee.ClickDispatcher) sets it back.
 */
class EmployeeReferralCodePopup : DialogFragment() {

    class Binding(val root: View) {
        val employeeName: TextView = root.findViewById(R.id.employee_name)
        val employeeCode: TextView = root.findViewById(R.id.employee_code)
        val qrCodeImage: ImageView = root.findViewById(R.id.qr_code_image)
        val referralCode: TextView = root.findViewById(R.id.employee_referral_code)
        val close: View = root.findViewById(R.id.employee_referral_close)
    }

    lateinit var binding: Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Binding(inflater.inflate(R.layout.popup_employee_referral_code, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        binding.employeeName.text = args.getString("arg_employee_name")
        binding.employeeCode.text = args.getString("arg_employee_code")
        val referralCode = args.getString("arg_employee_referral_code").orEmpty()
        binding.referralCode.text = referralCode
        SheetLauncher(QR_SIZE).load(referralCode, 0, ReferralQrListener(this))
    }

    private companion object {
        const val QR_SIZE = 640
    }
}
