/*
 * The type of SafeStrings' shared default instance. It plays the part of Guava's package-private
 * base.PatternCompiler (in com.google.common.base, so it cannot be used from here); SafeStrings
 * calls none of its members, so it declares none.
 */
package unnamed;

interface Factory {
}
