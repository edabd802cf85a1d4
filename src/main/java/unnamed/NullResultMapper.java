/*
 * Shared function that ignores its argument and returns null. buildBatchList uses it as the
 * content type for every queue row.
 */
package unnamed;

public final class NullResultMapper implements m45 {
    public static final NullResultMapper instance = new NullResultMapper();

    @Override
    public final Void invoke(Object obj) {
        return null;
    }
}
