/*
 * Holds a shared Factory instance and a helper that turns a null string into the empty
 * string.
 */
package unnamed;

abstract class SafeStrings {
    private static final Factory DEFAULT = createDefault();

    private static final class NoOpImpl implements Factory {
    }

    private static Factory createDefault() {
        return new NoOpImpl();
    }

    static String nullToEmpty(String string) {
        return string == null ? "" : string;
    }
}
