/*
 * The VIP unlock popup's caller: what opening VIP and a granted unlock do, and what points cost.
 */
package com.norbelia.total.interfacee

import com.norbelia.total.bean.UnLockFunctionMode

interface OpenVipTipsDialogListener {
    /** The user chose to buy VIP (the popup closes itself). */
    fun onOpenVipClick()

    /** The unlock was granted: run the gated job. */
    fun onDoSomething()

    /** Points that the gated job costs. */
    fun costIntegral(): Int

    /** What may unlock the gated job. */
    fun costIntegralMode(): UnLockFunctionMode
}
