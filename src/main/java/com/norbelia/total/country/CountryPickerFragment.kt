/*
 * Picks a country or region calling code (e.g. "86", "44") for a phone number: a list in a dialog;
 * the chosen code goes to the callback given to newInstance.
 */
package com.norbelia.total.country

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.norbelia.total.R

class CountryPickerFragment : DialogFragment() {

    private var onPicked: ((String) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val items = COUNTRIES.map { "${it.first} (+${it.second})" }.toTypedArray()
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.area_code)
            .setItems(items) { _, which ->
                onPicked?.invoke(COUNTRIES[which].second)
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    companion object {
        /** Calling codes offered, as (name, code); mainland China first. */
        @JvmField
        val COUNTRIES: List<Pair<String, String>> = listOf(
            "China mainland" to "86",
            "Hong Kong, China" to "852",
            "Macao, China" to "853",
            "Taiwan, China" to "886",
            "United States / Canada" to "1",
            "United Kingdom" to "44",
            "Japan" to "81",
            "Korea" to "82",
            "Singapore" to "65",
            "Malaysia" to "60",
            "Australia" to "61",
            "Germany" to "49",
            "France" to "33",
        )

        /** The picker; [onPicked] receives the chosen code without "+", e.g. "86". */
        @JvmStatic
        fun newInstance(onPicked: (String) -> Unit): CountryPickerFragment =
            CountryPickerFragment().also { it.onPicked = onPicked }
    }
}
