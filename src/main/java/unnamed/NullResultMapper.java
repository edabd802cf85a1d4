/*
 * Shared function that ignores its argument and returns null. buildBatchList and buildHistoryList
 * use it as the content type for every queue row and every history record.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class NullResultMapper implements Function1 {
    public static final NullResultMapper instance = new NullResultMapper();

    @Override
    public final Void invoke(Object obj) {
        return null;
    }
}
