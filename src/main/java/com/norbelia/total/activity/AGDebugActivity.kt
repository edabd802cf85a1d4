/*
 * The debug page (AGPageUtils.openNetworkMonitor opens it in debug builds): the app theme around
 * a column with the debug description, both pieces from ComposableSingletons$AGDebugActivityKt.
 */
package com.norbelia.total.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.ui.compose.asJavaLambda

class AGDebugActivity : AGBaseActivity() {
    override val actionBarAndStatusBar: ActionBarAndStatusBar = ActionBarAndStatusBar.NoActionBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(content = asJavaLambda(`ComposableSingletons$AGDebugActivityKt`.INSTANCE.themedContentLambda))
    }
}
