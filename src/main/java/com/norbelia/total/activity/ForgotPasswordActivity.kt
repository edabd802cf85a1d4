/*
 * Password reset as a screen of its own: the phone login sheet opened on its reset form. Signing
 * in afterwards, or closing the sheet, closes the screen.
 */
package com.norbelia.total.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.bottomsheet.AGLoginBottomSheetDialog
import com.norbelia.total.bottomsheet.LoginMode

class ForgotPasswordActivity : AGBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                if (f.tag == TAG && !isChangingConfigurations) finish()
            }
        }, false)
        if (savedInstanceState == null) {
            AGLoginBottomSheetDialog({ finish() }, LoginMode.FORGOT_PASSWORD, false, false, false)
                .show(supportFragmentManager, TAG)
        }
    }

    private companion object {
        const val TAG = "forgot_password"
    }
}
