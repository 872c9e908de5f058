/*
 * Creates a fresh empty string list on each call, so it can serve as ImageAdapter's lazy
 * initializer.
 */
package com.game.mail.models.pick.image

object ArrayListInitializer : () -> ArrayList<String> {

    override fun invoke(): ArrayList<String> = ArrayList()
}
