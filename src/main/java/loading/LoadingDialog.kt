/*
 * Lets a screen show or hide its loading indicator on request.
 */
package loading

/**
 * A screen with its own loading indicator, shown or hidden on request (the mini-program host).
 */
interface LoadingDialog {
    fun showLoading(show: Boolean)
}
