/*
 * invoke only forwards to run, so step() and step.run() do the same work.
 */
package com.game.mail.viewmodel

/**
 * One step of a mail job (refresh, load more, a status write): [run] does the work, and calling
 * the step, `step()`, runs it.
 */
interface Coroutine<T> {
    suspend fun run(): T

    suspend operator fun invoke(): T = run()
}
