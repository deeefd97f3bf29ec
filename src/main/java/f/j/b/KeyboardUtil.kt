/*
 * Focuses an EditText, first making it focusable even by touch, then asks the input method manager
 * to show the soft keyboard for it.
 */
package f.j.b

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object KeyboardUtil {

    /** Focuses [et] and opens the soft keyboard for it. */
    @JvmStatic
    fun showKeyboard(et: EditText) {
        et.isFocusable = true
        et.isFocusableInTouchMode = true
        // requestFocus refuses an unfocusable view, so both flags are set first.
        et.requestFocus()
        val imm = et.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT)
    }
}
