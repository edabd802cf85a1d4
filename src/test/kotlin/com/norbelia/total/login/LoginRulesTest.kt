/*
 * Checks AGLoginViewModel's rules directly, with no screen involved: countdown timing driven by
 * the Robolectric main looper's clock, area code parsing, and the mapping from login mode to code
 * type.
 */
package com.norbelia.total.login

import com.norbelia.total.bottomsheet.LoginMode
import com.norbelia.total.bottomsheet.isChinaArea
import com.norbelia.total.viewmodel.AGLoginViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The login view model's rules: countdown, area code, code types. */
@RunWith(RobolectricTestRunner::class)
class LoginRulesTest {
    @Test
    fun countdownTicksEverySecondThenFinishes() {
        val model = AGLoginViewModel()
        val ticks = mutableListOf<Int>()
        var done = false
        model.countDownCoroutines(3, { ticks += it }) { done = true }
        // Ten milliseconds of looper time delivers only the first tick, 3, which is emitted at
        // once.
        LoginUi.idle(10)
        assertEquals(listOf(3), ticks)
        // Over the next 3100 ms the ticks 2 and 1 come a second apart and the finish callback then
        // runs; no 0 tick is delivered.
        LoginUi.idle(3100)
        assertEquals(listOf(3, 2, 1), ticks)
        assertTrue(done)
        // a new countdown replaces a running one
        ticks.clear()
        model.startCountdown { ticks += it }
        LoginUi.idle(1500)
        model.countDownCoroutines(1, { ticks += -it }) {}
        LoginUi.idle(61_000)
        // startCountdown starts at 60 and has emitted 60 and 59 by 1500 ms; the one-second
        // countdown then emits -1, and the replaced countdown emits nothing more in the following
        // 61 s.
        assertEquals(listOf(60, 59, -1), ticks)
    }

    @Test
    fun areaCodeTakesDigitsOnly() {
        val model = AGLoginViewModel()
        assertEquals("86", model.areaCode.value)
        model.updateAreaCode("+44")
        assertEquals("44", model.getCountryCode())
        model.updateAreaCode("abc")
        model.updateAreaCode("")
        // Input with no digits, and empty input, leave the previous code of 44 in place.
        assertEquals("44", model.areaCode.value)
        assertTrue(model.regionMap.values.contains("852"))
        assertTrue("86".isChinaArea())
        assertFalse("44".isChinaArea())
    }

    @Test
    fun codeTypeFollowsTheMode() {
        assertEquals("register", AGLoginViewModel.codeType(LoginMode.REGISTER))
        assertEquals("reset", AGLoginViewModel.codeType(LoginMode.FORGOT_PASSWORD))
        assertEquals("login", AGLoginViewModel.codeType(LoginMode.SMS))
        assertEquals("login", AGLoginViewModel.codeType(LoginMode.PASSWORD))
    }
}
