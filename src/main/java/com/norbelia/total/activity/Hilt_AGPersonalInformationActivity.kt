/*
 * The smallest equivalent of the base class that Hilt generates for AGPersonalInformationActivity
 * (no Hilt annotation processing runs in this build). The generated base injects the activity's
 * @Inject fields once, when its context becomes available; AGPersonalInformationActivity has none
 * and its view models are made by the default ViewModelProvider factory (AGFileViewModel through
 * its no-argument constructor), so inject() does nothing.
 */
package com.norbelia.total.activity

import com.norbelia.total.activity.base.AGBaseActivity

abstract class Hilt_AGPersonalInformationActivity : AGBaseActivity() {
    private var injected = false

    init {
        addOnContextAvailableListener { inject() }
    }

    protected open fun inject() {
        if (!injected) {
            injected = true
        }
    }
}
