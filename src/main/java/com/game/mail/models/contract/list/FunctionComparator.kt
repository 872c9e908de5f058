package com.game.mail.models.contract.list

/**
 * Adapts a two-argument function to Comparator so sortedWith can use it.
 */
class FunctionComparator(private val function: (ContractGroupBean, ContractGroupBean) -> Int) :
    Comparator<ContractGroupBean> {
    override fun compare(
        a: ContractGroupBean,
        b: ContractGroupBean
    ): Int {
        return function(a, b)
    }
}
