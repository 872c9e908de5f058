/*
 * Group "wallet": the backend's wallet config (`v1/mail/dewallet/config`, MailApi.getWalletConfig). It lists the
 * chains the wallet supports with their JSON-RPC node (here the EthNodeStandIn of this JVM) and token contracts (the
 * node's own coin, then the ERC-20 tokens deployed on the node), and the recommended dApps of the browser.
 */
package standin

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.concurrent.ConcurrentHashMap
import javax.imageio.ImageIO

/** The recommended dApps of each stand-in (name, chain, url), as the browser lists them; a test adds to them. */
val recommendedDapps = ConcurrentHashMap<BackendStandIn, MutableList<Map<String, String>>>()

/** The explorer page of an address on the local chain; the app puts the address where `gameappwalletaddress` is. */
fun BackendStandIn.explorerUrl(): String = url + "explorer/address/gameappwalletaddress"

/** The chain's icon: a plain blue disc, served from the stand-in's files. */
private val chainIcon: ByteArray by lazy {
    val image = BufferedImage(48, 48, BufferedImage.TYPE_INT_ARGB)
    image.createGraphics().apply { color = Color(0x3B, 0x5B, 0xDB); fillOval(0, 0, 48, 48); dispose() }
    ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
}

internal fun BackendStandIn.walletRoutes() {
    route("v1/mail/dewallet/config") {
        // only the Android client (platform 2) has a wallet
        if (field("platform") != "2") throw ApiError(10400, "unknown platform")
        files["chain/local.png"] = chainIcon
        val icon = url + "files/chain/local.png"
        val node = EthNodeStandIn.instance
        val coin = mapOf(
            "address" to "", "name" to "Ether", "symbol" to "ETH", "coinImage" to "", "decimals" to 18,
            "tokenType" to "", "coinRate" to "0", "transferHistoryUrl" to "",
        )
        val tokens = node.tokens.values.sortedBy { it.symbol }.map {
            mapOf(
                "address" to it.address, "name" to it.name, "symbol" to it.symbol, "coinImage" to "",
                "decimals" to it.decimals, "tokenType" to "ERC20", "coinRate" to "0", "transferHistoryUrl" to explorerUrl(),
            )
        }
        val chain = mapOf(
            "urlStr" to node.url, "node" to node.chainId, "chainUrlId" to 1, "name" to "Local", "symbol" to "ETH",
            "sign" to "LOCAL", "iconNormal" to icon, "iconSelected" to icon, "bgColors" to "#FF3B5BDB,#FF6941FF",
            "bgIcon" to "", "nameColor" to "#FFFFFFFF", "addressColor" to "#FFFFFFFF", "mainChain" to 1,
            "transferHistoryUrl" to explorerUrl(), "transferSign" to "ETH", "contracts" to listOf(coin) + tokens,
        )
        val dapps = recommendedDapps[this@walletRoutes].orEmpty().map { it + ("iconUrl" to "") }
        mapOf("chain" to listOf(chain), "recommend_list" to dapps)
    }
}
