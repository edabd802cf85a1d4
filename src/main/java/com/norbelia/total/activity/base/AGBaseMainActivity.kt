/*
 * Base of the app's main activity; inject() is where a subclass runs its dependency injection.
 */
package com.norbelia.total.activity.base

open class AGBaseMainActivity : AGBaseActivity() {
    protected open fun inject() {}
}
