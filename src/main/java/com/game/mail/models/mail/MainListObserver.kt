package com.game.mail.models.mail

class MainListObserver(private val host: MainActivity): (List<*>) -> Unit {
    override fun invoke(it: List<*>) {
        // An empty list is ignored, so the current list stays shown rather than being cleared.
        if (it.isEmpty()) {
            return
        }
        host.viewModel.submitList(it)
    }
}
