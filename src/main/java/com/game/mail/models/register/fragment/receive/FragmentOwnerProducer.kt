/*
 * Returns the fragment it was built with, to serve as the ViewModel owner.
 */
package com.game.mail.models.register.fragment.receive

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
