/*
 * The smallest equivalent of the base class that Hilt generates for VipOpenActivity (no Hilt
 * annotation processing runs in this build). The generated base injects the activity's @Inject
 * fields once, when its context becomes available; VipOpenActivity has none and its view models
 * take no arguments (the default ViewModelProvider factory makes them), so inject() does nothing.
 */
package com.norbelia.total.activity

import com.norbelia.total.activity.base.AGBaseActivity

abstract class Hilt_VipOpenActivity : AGBaseActivity() {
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
