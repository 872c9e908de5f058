/*
 * Routes an activity result by type. Type 0 finishes the TaskBottomActivity target and ignores the
 * result. Any other type passes a non-null result list to the PosterActivity target's posterView.
 */
package com.game.mail.models.empty

import com.game.mail.room.entity.ContractEntity
import androidx.activity.result.ActivityResultCallback
import com.game.mail.models.poster.PosterActivity

/**
 * Activity 结果回调：[type] 为 0 时结束 [TaskBottomActivity]，其余情况把结果列表交给 [PosterActivity]
 */
class ActivityResultHandler<O>(private val target: Any, private val type: Int) : ActivityResultCallback<O> {

    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(result: O) {
        // A target that does not match the type throws ClassCastException.
        when (type) {
            0 -> (target as TaskBottomActivity).finish()
            else -> (target as PosterActivity).let { activity -> (result as List<ContractEntity>?)?.let { list -> activity.binding.posterView.setContract(list) } }
        }
    }
}
