/*
 * Java bridges for androidx.compose.runtime.Updater, a value class whose members compile to
 * names with '-' (constructor-impl, set-impl) that Java cannot call.
 */
@file:JvmName("Updater")

package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

/** Updater.constructor-impl: the updater of a node is its composer. */
@JvmName("constructor")
fun <T> updaterConstructorForJava(composer: Composer): Updater<T> = Updater(composer)

/** Updater.set-impl(Composer, V, block). */
@JvmName("set")
fun <T, V> updaterSetForJava(updater: Updater<T>, value: V, block: T.(V) -> Unit) = updater.set(value, block)

/** Updater.set-impl(Composer, Int, block), the overload used for the composite key hash. */
@JvmName("set")
fun <T> updaterSetIntForJava(updater: Updater<T>, value: Int, block: T.(Int) -> Unit) = updater.set(value, block)
