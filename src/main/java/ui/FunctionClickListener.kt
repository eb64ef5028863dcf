package ui

import android.view.View

/**
 * A ClickListener that runs the given function on a click, so Kotlin callers can pass a lambda.
 */
class FunctionClickListener(private val onClick: (View) -> Unit) : ClickListener() {
    override fun onClicked(v: View) = onClick.invoke(v)
}
