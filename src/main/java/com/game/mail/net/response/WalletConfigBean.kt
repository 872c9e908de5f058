/*
 * Data classes of the wallet config. Each ChainBean carries its ChainContractBean list, whose
 * fields WalletContractEntity.updateFrom copies one by one, and recommend_list holds the
 * RecommendBean entries.
 */
package com.game.mail.net.response

/**
 * The wallet's chains with their token contracts, and the recommended dApps of the browser.
 */
data class WalletConfigBean(
    val chain: List<ChainBean>,
    val recommend_list: List<RecommendBean>,
)

/** A chain as ChainEntity stores it; urlStr is its JSON-RPC node. */
data class ChainBean(
    val urlStr: String,
    val node: Int,
    val chainUrlId: Int,
    val name: String,
    val symbol: String,
    val sign: String,
    val iconNormal: String,
    val iconSelected: String,
    val bgColors: String,
    val bgIcon: String,
    val nameColor: String,
    val addressColor: String,
    val mainChain: Int,
    val transferHistoryUrl: String,
    val transferSign: String,
    val contracts: List<ChainContractBean>,
)

/** A token contract of a chain; an empty address is the chain's own coin. */
data class ChainContractBean(
    val address: String,
    val name: String,
    val symbol: String,
    val coinImage: String,
    val decimals: Int,
    val tokenType: String,
    val coinRate: String,
    var transferHistoryUrl: String,
)

/**
 * A recommended dApp entry: icon, name, chain and url, all given as plain strings.
 */
data class RecommendBean(
    val iconUrl: String,
    val name: String,
    val chain: String,
    val url: String,
)
