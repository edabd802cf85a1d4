/*
 * Builds the pieces of a login bottom sheet's content: verification-code and password text fields,
 * placeholder boxes for them, a send-button label that counts down seconds, a password-visibility
 * icon and small click handlers. Each drawing helper takes a composer and a changed bitmask. It
 * runs its body only when composer.D returns true, and otherwise calls composer.B. It wraps the
 * body in w73.m and w73.l trace calls guarded by w73.j. Text fields get their placeholder box
 * through jo2.d, and the key given there matches the key that box reports to w73.m. Shared values
 * live in ng7 holders passed in by the caller, and are read or written here only through
 * bottomContentLambda0_1, 0_2, 0_3_16 and 0_3_17.
 */
package com.norbelia.total.bottomsheet

import com.norbelia.total.R
import com.norbelia.total.bottomsheet.base.AGComposeBottomRightCloseSheetDialog
import com.norbelia.total.ui.COLOR_WHITE

import unnamed.a3b
import unnamed.a55
import unnamed.ab7
import unnamed.c55
import unnamed.e02
import unnamed.f73
import unnamed.fa9
import unnamed.gt1
import unnamed.i0b
import unnamed.jo2
import unnamed.k96
import unnamed.l96
import unnamed.m45
import unnamed.n2b
import unnamed.ng7
import unnamed.ow4
import unnamed.qw4
import unnamed.rhb
import unnamed.rv0
import unnamed.rwb
import unnamed.s0a
import unnamed.s53
import unnamed.s73
import unnamed.swb
import unnamed.t73
import unnamed.tda
import unnamed.tib
import unnamed.um5
import unnamed.w07
import unnamed.w73
import unnamed.w88
import unnamed.wh2
import unnamed.wwb
import unnamed.wy4
import unnamed.xm5
import unnamed.yz1

/**
 * The dialog extends AGComposeBottomRightCloseSheetDialog, and all of its logic here sits in
 * private companion helpers, so none of it reads or writes instance state.
 */
class AGLoginBottomSheetDialog : AGComposeBottomRightCloseSheetDialog() {

    /**
     * Every value these helpers show or change arrives as a parameter, so each helper depends only
     * on its arguments and the composer it is given.
     */
    companion object {

        /**
         * Click handler that always hands LoginMode.PASSWORD to onLoginModeChange, whatever the
         * current mode. Like every helper here, it returns the shared rhb.a value.
         */
        private fun bottomContentLambda0_3_33_0_0_0_0_0(onLoginModeChange: m45): rhb {
            onLoginModeChange.invoke(LoginMode.PASSWORD)
            return rhb.a
        }

        /**
         * Raises the counter in counterState by one: it passes bottomContentLambda0_3_16's reading
         * plus one to bottomContentLambda0_3_17. With a reading of 4, the value written is 5. No
         * upper bound is applied here.
         */
        private fun bottomContentLambda0_3_33_0_0_1_0_2_0(counterState: ng7): rhb {
            bottomContentLambda0_3_17(counterState, bottomContentLambda0_3_16(counterState) + 1)
            return rhb.a
        }

        // Verification code input field
        private fun bottomContentLambda0_3_33_0_0_10_0(
            code: String,
            onCodeChange: m45,
            focusRequester: ow4,
            composer: t73,
            changed: Int
        ): rhb {
            // composer.D gets whether changed and 3 differs from 2, plus the lowest bit. The body
            // is emitted only when it returns true; otherwise composer.B runs and nothing is
            // drawn.
            if (composer.D((changed and 3) != 2, changed and 1)) {
                // Trace start and end are both guarded by w73.j(), so each w73.m here is matched
                // by the w73.l after the field.
                if (w73.j()) {
                    w73.m(
                        1566256135, changed, -1,
                        "com.norbelia.total.bottomsheet.AGLoginBottomSheetDialog.<get-bottomContent>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AGLoginBottomSheetDialog.kt:1170)"
                    )
                }
                // The filtering wrapper lives in the composer's slot. It is rebuilt and stored
                // with composer.L only when composer.U reports onCodeChange as changed, or when
                // the slot still holds the marker t73.a_4.a(). Otherwise the stored wrapper is
                // reused, so the callback handed to the field keeps one identity across passes.
                val callbackChanged = composer.U(onCodeChange)
                var remembered = composer.f()
                if (callbackChanged || remembered === t73.a_4.a()) {
                    // Each new text value goes, together with onCodeChange, to madeLambda57
                    // instead of straight to onCodeChange.
                    remembered = m45 { value -> madeLambda57(onCodeChange, value as String) }
                    composer.L(remembered)
                }
                val filteredCallback = remembered as m45
                // Fills the available width and attaches focusRequester, so the caller can move
                // focus into this field.
                val modifier = qw4.a(s0a.h(ab7.a_4, 0.0f, 1, null), focusRequester)
                val fontSize = a3b.f(16)
                val fontWeight = wy4.b.d()
                val textColor = w07.a.a(composer, 6).i()
                // The field gets 16-unit text in the theme colour with font weight wy4.b.d(), the
                // l96.b.l() option and no transformation. Its placeholder box is built from code
                // by madeLambda9 under key 2075978410.
                gt1.i(
                    code, filteredCallback, modifier, false, false,
                    n2b(
                        textColor, fontSize, fontWeight, null, null, null, null, 0L, null, null, null, 0L, null,
                        null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777208, null
                    ),
                    k96(0, null, l96.b.l(), 0, null, null, null, 123, null), null, true, 0, 0, null, null, null,
                    null,
                    jo2.d(
                        2075978410, true,
                        c55 { inner, innerComposer, innerChanged ->
                            madeLambda9(code, inner as a55, innerComposer as t73, innerChanged as Int)
                        },
                        composer, 54
                    ),
                    composer, 102236160, 196608, 32408
                )
                if (w73.j()) {
                    w73.l()
                }
            } else {
                composer.B()
            }
            return rhb.a
        }

        // Keeps only the digits of an input of at most six characters
        private fun bottomContentLambda0_3_33_0_0_10_0_0_0(onCodeChange: m45, input: String): rhb {
            // An input longer than six characters is dropped entirely, and onCodeChange is not
            // called, so the field keeps its old value. The length test runs on the raw input,
            // before filtering: "12-345" (six characters) gives "12345", while "12-3456" (seven
            // characters) is ignored even though it holds six digits.
            if (input.length <= 6) {
                val builder = StringBuilder()
                val length = input.length
                for (index in 0 until length) {
                    val charAt = input[index]
                    // Character.isDigit also accepts digits from other scripts, such as
                    // Arabic-Indic digits, so those pass through unchanged.
                    if (Character.isDigit(charAt)) {
                        builder.append(charAt)
                    }
                }
                // An input with no digits, such as "ab", reports an empty string, which empties
                // the code.
                onCodeChange.invoke(builder.toString())
            }
            return rhb.a
        }

        // Decoration box of the verification code field, with a placeholder while empty
        private fun bottomContentLambda0_3_33_0_0_10_0_1(
            code: String,
            innerTextField: a55,
            composer: t73,
            changed: Int
        ): rhb {
            // If the bits under mask 6 of changed are clear, composer.k is asked about
            // innerTextField, and dirty gets 4 when it returns true or 2 when it returns false.
            // Later, dirty and 0xe is passed on to innerTextField.
            var dirty = changed
            if ((dirty and 6) == 0) {
                dirty = dirty or (if (composer.k(innerTextField)) 4 else 2)
            }
            // composer.D receives false only when dirty and 0x13 equals 18, that is, bits 1 and 4
            // set and bit 0 clear. For dirty = 18 it may skip; for dirty = 20 the body runs.
            if (composer.D((dirty and 0x13) != 18, dirty and 1)) {
                if (w73.j()) {
                    w73.m(
                        2075978410, dirty, -1,
                        "com.norbelia.total.bottomsheet.AGLoginBottomSheetDialog.<get-bottomContent>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AGLoginBottomSheetDialog.kt:1189)"
                    )
                }
                // Prepares one container node aligned by rv0.a_4.h(). Its measure policy from
                // yz1.h, the composite key hash, the composer's local map from composer.H and the
                // modifier resolved by s73.f are all computed before the node opens.
                val alignment = rv0.a_4.h()
                val modifierCompanion = ab7.a_4
                val measurePolicy = yz1.h(alignment, false)
                val compositeKeyHash = s53.b(composer, 0).hashCode()
                val localMap = composer.H()
                val modifier = s73.f(composer, modifierCompanion)
                val node = f73.u
                val factory = node.k()
                if (composer.v() == null) {
                    s53.d()
                }
                // composer.s opens the node. When composer.n() is true, a new node is created from
                // node.k(); otherwise composer.J reuses the existing one. composer.S below closes
                // the node, so the children must be emitted between these calls.
                composer.s()
                if (composer.n()) {
                    composer.l(factory)
                } else {
                    composer.J()
                }
                // Each tib.e pairs a value with its setter from f73.u: measure policy, locals, key
                // hash, then modifier. tib.d with node.j() runs between the hash and the modifier.
                val updater = tib.b(composer)
                tib.e(updater, measurePolicy, node.m())
                tib.e(updater, localMap, node.o())
                tib.e(updater, compositeKeyHash, node.l())
                tib.d(updater, node.j())
                tib.e(updater, modifier, node.n())
                val boxScope = e02.a
                // The hint shows only while code is empty, as 14-unit text in colour wh2.b.d().
                // Both branches open and close a group with their own key through composer.V and
                // composer.K, so each branch keeps its own group whichever one runs.
                if (code.length == 0) {
                    composer.V(-1024692457)
                    val hint = tda.a(R.string.please_input_verity_code, composer, 0)
                    val fontSize = a3b.f(14)
                    i0b.e(
                        hint, null, wh2.b.d(), fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 3456, 0, 131058
                    )
                    composer.K()
                } else {
                    composer.V(-1024289922)
                    composer.K()
                }
                // innerTextField is emitted after the hint inside the same container, so the typed
                // field is always present, and the hint sits ahead of it only while the value is
                // empty.
                innerTextField.invoke(composer, dirty and 0xe)
                composer.S()
                if (w73.j()) {
                    w73.l()
                }
            } else {
                composer.B()
            }
            return rhb.a
        }

        // Label of the send button: remaining seconds or "send"
        private fun bottomContentLambda0_3_33_0_0_10_1(
            seconds: Int,
            rowScope: fa9,
            composer: t73,
            changed: Int
        ): rhb {
            // The body runs unless changed and 0x11 is exactly 16; in that case composer.D may
            // skip and composer.B runs.
            if (composer.D((changed and 0x11) != 16, changed and 1)) {
                if (w73.j()) {
                    w73.m(
                        -1253357278, changed, -1,
                        "com.norbelia.total.bottomsheet.AGLoginBottomSheetDialog.<get-bottomContent>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AGLoginBottomSheetDialog.kt:1216)"
                    )
                }
                val label: String
                // A positive countdown shows as the number with an "s" suffix, so 45 becomes
                // "45s". Zero or a negative value falls back to the R.string.send resource. The
                // first branch closes its group before formatting, since it makes no composer
                // calls.
                if (seconds > 0) {
                    composer.V(-1885497231)
                    composer.K()
                    label = "${seconds}s"
                } else {
                    composer.V(-1885496545)
                    label = tda.a(R.string.send, composer, 0)
                    composer.K()
                }
                // Both labels use white 13-unit text with font weight wy4.b.d(), so the button
                // keeps one style as the countdown ends.
                i0b.e(
                    label, null, COLOR_WHITE, a3b.f(13), null, wy4.b.d(), null, 0L, null, null, 0L, 0, false,
                    0, 0, null, null, composer, 199680, 0, 131026
                )
                if (w73.j()) {
                    w73.l()
                }
            } else {
                composer.B()
            }
            return rhb.a
        }

        // Password input field
        private fun bottomContentLambda0_3_33_0_0_11_0(
            password: String,
            onPasswordChange: m45,
            passwordVisibleState: ng7,
            composer: t73,
            changed: Int
        ): rhb {
            // Same skip rule as the code field: the body runs when composer.D, given whether
            // changed and 3 differs from 2, returns true.
            if (composer.D((changed and 3) != 2, changed and 1)) {
                if (w73.j()) {
                    w73.m(
                        1604088126, changed, -1,
                        "com.norbelia.total.bottomsheet.AGLoginBottomSheetDialog.<get-bottomContent>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AGLoginBottomSheetDialog.kt:1244)"
                    )
                }
                val modifier = s0a.h(ab7.a_4, 0.0f, 1, null)
                val transformation: wwb =
                    if (bottomContentLambda0_1(passwordVisibleState)) wwb.a_4.b() else w88('\u0000', 1, null)
                val fontSize = a3b.f(16)
                val fontWeight = wy4.b.d()
                val textColor = w07.a.a(composer, 6).i()
                // Unlike the code field, onPasswordChange goes straight through, with no filter or
                // length limit. The option comes from l96.b.p(), and the placeholder box comes
                // from madeLambda19 under key 1820922657.
                gt1.i(
                    password, onPasswordChange, modifier, false, false,
                    n2b(
                        textColor, fontSize, fontWeight, null, null, null, null, 0L, null, null, null, 0L, null,
                        null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777208, null
                    ),
                    k96(0, null, l96.b.p(), 0, null, null, null, 123, null), null, true, 0, 0, transformation, null,
                    null, null,
                    jo2.d(
                        1820922657, true,
                        c55 { inner, innerComposer, innerChanged ->
                            madeLambda19(password, inner as a55, innerComposer as t73, innerChanged as Int)
                        },
                        composer, 54
                    ),
                    composer, 102236544, 196608, 30360
                )
                if (w73.j()) {
                    w73.l()
                }
            } else {
                composer.B()
            }
            return rhb.a
        }

        // Decoration box of the password field, with a placeholder while empty
        private fun bottomContentLambda0_3_33_0_0_11_0_0(
            password: String,
            innerTextField: a55,
            composer: t73,
            changed: Int
        ): rhb {
            // Uses the same dirty-bit handling and container setup as the code placeholder box,
            // with its own hint and group keys.
            var dirty = changed
            if ((dirty and 6) == 0) {
                dirty = dirty or (if (composer.k(innerTextField)) 4 else 2)
            }
            if (composer.D((dirty and 0x13) != 18, dirty and 1)) {
                if (w73.j()) {
                    w73.m(
                        1820922657, dirty, -1,
                        "com.norbelia.total.bottomsheet.AGLoginBottomSheetDialog.<get-bottomContent>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AGLoginBottomSheetDialog.kt:1257)"
                    )
                }
                val alignment = rv0.a_4.h()
                val modifierCompanion = ab7.a_4
                val measurePolicy = yz1.h(alignment, false)
                val compositeKeyHash = s53.b(composer, 0).hashCode()
                val localMap = composer.H()
                val modifier = s73.f(composer, modifierCompanion)
                val node = f73.u
                val factory = node.k()
                if (composer.v() == null) {
                    s53.d()
                }
                composer.s()
                if (composer.n()) {
                    composer.l(factory)
                } else {
                    composer.J()
                }
                val updater = tib.b(composer)
                tib.e(updater, measurePolicy, node.m())
                tib.e(updater, localMap, node.o())
                tib.e(updater, compositeKeyHash, node.l())
                tib.d(updater, node.j())
                tib.e(updater, modifier, node.n())
                val boxScope = e02.a
                // R.string.please_set_password appears only while password is empty; after the
                // first character is typed, only innerTextField remains.
                if (password.length == 0) {
                    composer.V(715359397)
                    val hint = tda.a(R.string.please_set_password, composer, 0)
                    val fontSize = a3b.f(14)
                    i0b.e(
                        hint, null, wh2.b.d(), fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 3456, 0, 131058
                    )
                    composer.K()
                } else {
                    composer.V(715757127)
                    composer.K()
                }
                innerTextField.invoke(composer, dirty and 0xe)
                composer.S()
                if (w73.j()) {
                    w73.l()
                }
            } else {
                composer.B()
            }
            return rhb.a
        }

        /**
         * Flips the visibility flag by writing the negation of bottomContentLambda0_1's reading
         * through bottomContentLambda0_2, so a true reading becomes false and a false one becomes
         * true.
         */
        private fun bottomContentLambda0_3_33_0_0_11_1_0(passwordVisibleState: ng7): rhb {
            bottomContentLambda0_2(passwordVisibleState, !bottomContentLambda0_1(passwordVisibleState))
            return rhb.a
        }

        // Icon toggling the password visibility
        private fun bottomContentLambda0_3_33_0_0_11_2(passwordVisibleState: ng7, composer: t73, changed: Int): rhb {
            if (composer.D((changed and 3) != 2, changed and 1)) {
                if (w73.j()) {
                    w73.m(
                        1918055751, changed, -1,
                        "com.norbelia.total.bottomsheet.AGLoginBottomSheetDialog.<get-bottomContent>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AGLoginBottomSheetDialog.kt:1272)"
                    )
                }
                // The icon follows the same flag as the field's transformation: rwb.a when
                // bottomContentLambda0_1 is true, swb.a otherwise, both built from xm5.a.a, with
                // wh2.b.d() as the colour argument. Both decisions read the same helper, so the
                // icon and the text treatment agree.
                um5.c(
                    if (bottomContentLambda0_1(passwordVisibleState)) rwb.a(xm5.a.a) else swb.a(xm5.a.a),
                    null, null, wh2.b.d(), composer, 3120, 4
                )
                if (w73.j()) {
                    w73.l()
                }
            } else {
                composer.B()
            }
            return rhb.a
        }

        // Verification code input field
        private fun bottomContentLambda0_3_33_0_0_12_0(
            code: String,
            onCodeChange: m45,
            focusRequester: ow4,
            composer: t73,
            changed: Int
        ): rhb {
            // Builds the code field with trace key -1825495322. The remembered wrapper forwards to
            // madeLambda23, and the placeholder box comes from madeLambda58 under key -1315773047.
            if (composer.D((changed and 3) != 2, changed and 1)) {
                if (w73.j()) {
                    w73.m(
                        -1825495322, changed, -1,
                        "com.norbelia.total.bottomsheet.AGLoginBottomSheetDialog.<get-bottomContent>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AGLoginBottomSheetDialog.kt:1298)"
                    )
                }
                // The wrapper is rebuilt only when onCodeChange changes or the slot holds the
                // empty marker, so a stable callback keeps a single wrapper instance.
                val callbackChanged = composer.U(onCodeChange)
                var remembered = composer.f()
                if (callbackChanged || remembered === t73.a_4.a()) {
                    remembered = m45 { value -> madeLambda23(onCodeChange, value as String) }
                    composer.L(remembered)
                }
                val filteredCallback = remembered as m45
                val modifier = qw4.a(s0a.h(ab7.a_4, 0.0f, 1, null), focusRequester)
                val fontSize = a3b.f(16)
                val fontWeight = wy4.b.d()
                val textColor = w07.a.a(composer, 6).i()
                gt1.i(
                    code, filteredCallback, modifier, false, false,
                    n2b(
                        textColor, fontSize, fontWeight, null, null, null, null, 0L, null, null, null, 0L, null,
                        null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777208, null
                    ),
                    k96(0, null, l96.b.l(), 0, null, null, null, 123, null), null, true, 0, 0, null, null, null,
                    null,
                    jo2.d(
                        -1315773047, true,
                        c55 { inner, innerComposer, innerChanged ->
                            madeLambda58(code, inner as a55, innerComposer as t73, innerChanged as Int)
                        },
                        composer, 54
                    ),
                    composer, 102236160, 196608, 32408
                )
                if (w73.j()) {
                    w73.l()
                }
            } else {
                composer.B()
            }
            return rhb.a
        }

        // Keeps only the digits of an input of at most six characters
        private fun bottomContentLambda0_3_33_0_0_12_0_0_0(onCodeChange: m45, input: String): rhb {
            // More than six raw characters are rejected without a callback. Otherwise only digits
            // survive, so "1a2b3c" gives "123", and an empty input reports an empty string.
            if (input.length <= 6) {
                val builder = StringBuilder()
                val length = input.length
                for (index in 0 until length) {
                    val charAt = input[index]
                    if (Character.isDigit(charAt)) {
                        builder.append(charAt)
                    }
                }
                onCodeChange.invoke(builder.toString())
            }
            return rhb.a
        }

        // Decoration box of the verification code field, with a placeholder while empty
        private fun bottomContentLambda0_3_33_0_0_12_0_1(
            code: String,
            innerTextField: a55,
            composer: t73,
            changed: Int
        ): rhb {
            // When the bits under mask 6 of changed are clear, composer.k decides whether 4 or 2
            // is added for innerTextField.
            var dirty = changed
            if ((dirty and 6) == 0) {
                dirty = dirty or (if (composer.k(innerTextField)) 4 else 2)
            }
            if (composer.D((dirty and 0x13) != 18, dirty and 1)) {
                if (w73.j()) {
                    w73.m(
                        -1315773047, dirty, -1,
                        "com.norbelia.total.bottomsheet.AGLoginBottomSheetDialog.<get-bottomContent>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AGLoginBottomSheetDialog.kt:1317)"
                    )
                }
                val alignment = rv0.a_4.h()
                val modifierCompanion = ab7.a_4
                val measurePolicy = yz1.h(alignment, false)
                val compositeKeyHash = s53.b(composer, 0).hashCode()
                val localMap = composer.H()
                val modifier = s73.f(composer, modifierCompanion)
                val node = f73.u
                val factory = node.k()
                if (composer.v() == null) {
                    s53.d()
                }
                composer.s()
                if (composer.n()) {
                    composer.l(factory)
                } else {
                    composer.J()
                }
                val updater = tib.b(composer)
                tib.e(updater, measurePolicy, node.m())
                tib.e(updater, localMap, node.o())
                tib.e(updater, compositeKeyHash, node.l())
                tib.d(updater, node.j())
                tib.e(updater, modifier, node.n())
                val boxScope = e02.a
                // The placeholder R.string.please_input_verity_code shows only while code is
                // empty. Each branch keeps its own group key so the group layout matches whichever
                // branch runs.
                if (code.length == 0) {
                    composer.V(-1291742248)
                    val hint = tda.a(R.string.please_input_verity_code, composer, 0)
                    val fontSize = a3b.f(14)
                    i0b.e(
                        hint, null, wh2.b.d(), fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 3456, 0, 131058
                    )
                    composer.K()
                } else {
                    composer.V(-1291339713)
                    composer.K()
                }
                // The inner field follows the hint and is emitted in both branches, even while the
                // hint is shown.
                innerTextField.invoke(composer, dirty and 0xe)
                composer.S()
                if (w73.j()) {
                    w73.l()
                }
            } else {
                composer.B()
            }
            return rhb.a
        }

        // Label of the send button: remaining seconds or "send"
        private fun bottomContentLambda0_3_33_0_0_12_1(
            seconds: Int,
            rowScope: fa9,
            composer: t73,
            changed: Int
        ): rhb {
            // The label is formatted from seconds on every pass, so the caller must supply a new
            // value for the count on screen to change.
            if (composer.D((changed and 0x11) != 16, changed and 1)) {
                if (w73.j()) {
                    w73.m(
                        -350141439, changed, -1,
                        "com.norbelia.total.bottomsheet.AGLoginBottomSheetDialog.<get-bottomContent>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AGLoginBottomSheetDialog.kt:1344)"
                    )
                }
                val label: String
                // For seconds = 1 the label reads "1s"; at 0 it switches to the send string.
                if (seconds > 0) {
                    composer.V(-1478469744)
                    composer.K()
                    label = "${seconds}s"
                } else {
                    composer.V(-1478469058)
                    label = tda.a(R.string.send, composer, 0)
                    composer.K()
                }
                i0b.e(
                    label, null, COLOR_WHITE, a3b.f(13), null, wy4.b.d(), null, 0L, null, null, 0L, 0, false,
                    0, 0, null, null, composer, 199680, 0, 131026
                )
                if (w73.j()) {
                    w73.l()
                }
            } else {
                composer.B()
            }
            return rhb.a
        }

        // Password input field
        private fun bottomContentLambda0_3_33_0_0_13_0(
            password: String,
            onPasswordChange: m45,
            passwordVisibleState: ng7,
            composer: t73,
            changed: Int
        ): rhb {
            // The password field here uses trace key -1787663331, and its body runs only when
            // composer.D returns true.
            if (composer.D((changed and 3) != 2, changed and 1)) {
                if (w73.j()) {
                    w73.m(
                        -1787663331, changed, -1,
                        "com.norbelia.total.bottomsheet.AGLoginBottomSheetDialog.<get-bottomContent>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AGLoginBottomSheetDialog.kt:1372)"
                    )
                }
                val modifier = s0a.h(ab7.a_4, 0.0f, 1, null)
                // Uses the same visibility rule as the other password field; both read
                // bottomContentLambda0_1 on passwordVisibleState.
                val transformation: wwb =
                    if (bottomContentLambda0_1(passwordVisibleState)) wwb.a_4.b() else w88('\u0000', 1, null)
                val fontSize = a3b.f(16)
                val fontWeight = wy4.b.d()
                val textColor = w07.a.a(composer, 6).i()
                // Changes go to onPasswordChange without filtering, and the placeholder box comes
                // from madeLambda62 under key -1570828800.
                gt1.i(
                    password, onPasswordChange, modifier, false, false,
                    n2b(
                        textColor, fontSize, fontWeight, null, null, null, null, 0L, null, null, null, 0L, null,
                        null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777208, null
                    ),
                    k96(0, null, l96.b.p(), 0, null, null, null, 123, null), null, true, 0, 0, transformation, null,
                    null, null,
                    jo2.d(
                        -1570828800, true,
                        c55 { inner, innerComposer, innerChanged ->
                            madeLambda62(password, inner as a55, innerComposer as t73, innerChanged as Int)
                        },
                        composer, 54
                    ),
                    composer, 102236544, 196608, 30360
                )
                if (w73.j()) {
                    w73.l()
                }
            } else {
                composer.B()
            }
            return rhb.a
        }
    }
}
