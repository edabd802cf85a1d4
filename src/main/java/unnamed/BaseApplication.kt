/*
 * Base of the app's Application class: the framework's own start-up runs from the subclass
 * (MyApp calls AnGuo.init after super.onCreate).
 */
package unnamed

import android.app.Application

open class BaseApplication : Application()
