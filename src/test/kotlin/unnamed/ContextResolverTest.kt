/*
 * Checks that ContextResolver.INSTANCE.findHostContext looks through two nested ContextWrapper
 * layers and returns the very same Activity instance, compared by identity.
 */
package unnamed

import android.app.Activity
import android.content.ContextWrapper
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContextResolverTest {
    @Test
    fun findsActivityBehindWrappers() {
        val activity = Robolectric.buildActivity(Activity::class.java).create().get()
        assertSame(activity, ContextResolver.INSTANCE.findHostContext(ContextWrapper(ContextWrapper(activity))))
    }
}
