/*
 * Walks a context's chain of ContextWrapper bases, one level at a time, to find the Activity or
 * InputMethodService that hosts it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.inputmethodservice.InputMethodService;

public final class ContextResolver {
    public static final ContextResolver INSTANCE = new ContextResolver();

    private ContextResolver() {
    }

    public final Context findHostContext(Context context) {
        // A null argument fails here, before the loop starts.
        context.getClass();
        Context currentContext = context;
        while (currentContext instanceof ContextWrapper) {
            if (currentContext instanceof Activity) {
                return currentContext;
            }
            if (currentContext instanceof InputMethodService) {
                return currentContext;
            }
            ContextWrapper contextWrapper = (ContextWrapper) currentContext;
            // A wrapper with no base ends the walk at that wrapper, not at the original argument.
            if (contextWrapper.getBaseContext() == null) {
                return currentContext;
            }
            currentContext = contextWrapper.getBaseContext();
            currentContext.getClass();
        }
        // Reached when the chain ends in a context that is not a ContextWrapper before any host is
        // met; the original argument is returned, not the innermost base.
        return context;
    }
}
