/*
 * Stands in for the Ethereum JSON-RPC node the wallet reaches through web3j (the `urlStr` of a chain in the backend's
 * wallet config, `v1/mail/dewallet/config`). A small working node on 127.0.0.1 with in-memory state: ether balances,
 * nonces, ERC-20 token contracts with their balances, and the transactions it has mined. Signed transactions are
 * decoded with web3j's own TransactionDecoder, checked (chain id, nonce, funds) and applied at once in a block of
 * their own; their receipts are then at hand. Started by the wallet tests and by the start command.
 */
package standin

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.math.BigInteger
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import org.web3j.abi.FunctionEncoder
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.Type
import org.web3j.abi.datatypes.Utf8String
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.abi.datatypes.generated.Uint8
import org.web3j.crypto.Hash
import org.web3j.crypto.SignedRawTransaction
import org.web3j.crypto.TransactionDecoder
import org.web3j.utils.Numeric

/** An ERC-20 token deployed on the node: its metadata and balances by lower-case address. */
class Erc20Token(val address: String, val name: String, val symbol: String, val decimals: Int) {
    val balances = ConcurrentHashMap<String, BigInteger>()
}

/** A mined transaction as eth_getTransactionReceipt reports it. */
class MinedTransaction(
    val hash: String, val blockNumber: Long, val from: String, val to: String?, val value: BigInteger,
    val data: String, val gasUsed: BigInteger, val success: Boolean,
) {
    /**
     * The block hash is the Keccak hash of the block number padded to 32 bytes. On Ethereum it is
     * the hash of the block header, so here equal block numbers always give equal hashes.
     */
    val blockHash: String = Numeric.toHexString(Hash.sha3(Numeric.toBytesPadded(BigInteger.valueOf(blockNumber), 32)))
}

/** A JSON-RPC error the node answers with (code and message as geth words them). */
class RpcError(val code: Int, message: String) : Exception(message)

class EthNodeStandIn(val chainId: Long = 1337, var gasPrice: BigInteger = BigInteger.valueOf(1_000_000_000)) {

    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val gson = Gson()

    /** The node's URL, as the wallet config hands it to the app. */
    val url: String = "http://127.0.0.1:${server.address.port}/"

    /** Ether balances (wei) and nonces by lower-case address. */
    val balances = ConcurrentHashMap<String, BigInteger>()
    val nonces = ConcurrentHashMap<String, BigInteger>()

    /** Token contracts by lower-case address. */
    val tokens = ConcurrentHashMap<String, Erc20Token>()

    /** Mined transactions by hash, in the order they came. */
    val transactions = java.util.Collections.synchronizedMap(LinkedHashMap<String, MinedTransaction>())

    /** Every method the node was asked for, in order. */
    val calls: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    @Volatile var blockNumber: Long = 1

    init {
        server.createContext("/") { exchange -> answer(exchange) }
        server.start()
    }

    fun balanceOf(address: String): BigInteger = balances[address.lowercase()] ?: BigInteger.ZERO

    fun fund(address: String, wei: BigInteger) {
        balances.merge(address.lowercase(), wei, BigInteger::add)
    }

    /** Deploys a token at a fresh address derived from its symbol. */
    fun deployToken(name: String, symbol: String, decimals: Int = 18): Erc20Token {
        val address = "0x" + Numeric.toHexStringNoPrefix(Hash.sha3(symbol.toByteArray())).takeLast(40)
        return Erc20Token(address, name, symbol, decimals).also { tokens[address] = it }
    }

    /** Empties the chain between tests. */
    fun reset() {
        balances.clear(); nonces.clear(); tokens.clear(); transactions.clear(); calls.clear()
        blockNumber = 1
    }

    fun close() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        val request = gson.fromJson(exchange.requestBody.readBytes().toString(Charsets.UTF_8), JsonObject::class.java)
        val method = request["method"].asString
        val params = request["params"]?.takeIf { it.isJsonArray }?.asJsonArray?.toList().orEmpty()
        calls.add(method)
        val response = mutableMapOf<String, Any?>("jsonrpc" to "2.0", "id" to request["id"]?.let { gson.fromJson(it, Any::class.java) })
        try {
            response["result"] = call(method, params)
        } catch (e: RpcError) {
            response["error"] = mapOf("code" to e.code, "message" to e.message)
        }
        // a null result must still be written out (a receipt not yet there)
        val bytes = gson.newBuilder().serializeNulls().create().toJson(response).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /**
     * The block tag parameter is ignored: eth_getBalance and eth_getTransactionCount always answer
     * with the current state, where geth answers for the block asked. eth_getCode gives a fixed
     * short bytecode for any token rather than the contract's real code.
     */
    private fun call(method: String, params: List<JsonElement>): Any? = when (method) {
        "eth_chainId" -> quantity(BigInteger.valueOf(chainId))
        "net_version" -> chainId.toString()
        "eth_blockNumber" -> quantity(BigInteger.valueOf(blockNumber))
        "eth_gasPrice" -> quantity(gasPrice)
        "eth_getBalance" -> quantity(balanceOf(params[0].asString))
        "eth_getTransactionCount" -> quantity(nonces[params[0].asString.lowercase()] ?: BigInteger.ZERO)
        "eth_getCode" -> if (tokens.containsKey(params[0].asString.lowercase())) "0x6080604052" else "0x"
        "eth_estimateGas" -> params[0].asJsonObject.let { tx ->
            quantity(gasOf(tx["to"]?.takeUnless { it.isJsonNull }?.asString, tx["data"]?.takeUnless { it.isJsonNull }?.asString ?: ""))
        }
        "eth_call" -> params[0].asJsonObject.let { tx ->
            val token = tokens[tx["to"].asString.lowercase()] ?: return@let "0x"
            tokenCall(token, (tx["data"] ?: tx["input"]).asString)
        }
        "eth_sendRawTransaction" -> apply(params[0].asString)
        "eth_getTransactionReceipt" -> transactions[params[0].asString]?.let { receipt(it) }
        else -> throw RpcError(-32601, "the method $method does not exist/is not available")
    }

    /** Gas a call takes: the intrinsic 21000 and its data bytes, and a token's transfer run. */
    private fun gasOf(to: String?, data: String): BigInteger {
        val bytes = Numeric.hexStringToByteArray(data)
        val dataGas = bytes.sumOf { if (it.toInt() == 0) 4L else 16L }
        // A token call is estimated at a flat 30000 gas whatever its selector or arguments. A real
        // node gets its estimate by running the call.
        val run = if (to != null && tokens.containsKey(to.lowercase()) && bytes.isNotEmpty()) 30_000L else 0L
        return BigInteger.valueOf(21_000L + dataGas + run)
    }

    private fun tokenCall(token: Erc20Token, data: String): String {
        val selector = data.removePrefix("0x").take(8)
        val args = data.removePrefix("0x").drop(8)
        val result: Type<*> = when (selector) {
            "70a08231" -> Uint256(token.balances[word(args, 0).toAddress()] ?: BigInteger.ZERO)
            "313ce567" -> Uint8(token.decimals.toLong())
            "95d89b41" -> Utf8String(token.symbol)
            "06fdde03" -> Utf8String(token.name)
            "18160ddd" -> Uint256(token.balances.values.fold(BigInteger.ZERO, BigInteger::add))
            else -> throw RpcError(3, "execution reverted")
        }
        return "0x" + FunctionEncoder.encodeConstructor(listOf(result))
    }

    /** Decodes a signed transaction, checks it against the state and mines it; answers its hash. */
    @Synchronized
    private fun apply(raw: String): String {
        val tx = TransactionDecoder.decode(raw) as? SignedRawTransaction ?: throw RpcError(-32000, "transaction not signed")
        val from = tx.from.lowercase()
        tx.chainId?.let { if (it != chainId) throw RpcError(-32000, "invalid chain id") }
        val nonce = nonces[from] ?: BigInteger.ZERO
        if (tx.nonce != nonce) throw RpcError(-32000, if (tx.nonce < nonce) "nonce too low" else "nonce too high")
        val to = tx.to?.takeIf { it.isNotEmpty() && it != "0x" }?.lowercase()
        val data = tx.data ?: ""
        val need = gasOf(to, data)
        if (tx.gasLimit < need) throw RpcError(-32000, "intrinsic gas too low")
        val fee = need * tx.gasPrice
        if (balanceOf(from) < tx.value + tx.gasLimit * tx.gasPrice) throw RpcError(-32000, "insufficient funds for gas * price + value")

        balances[from] = balanceOf(from) - fee
        nonces[from] = nonce + BigInteger.ONE
        val token = to?.let { tokens[it] }
        // On this branch the transaction's ether value is never moved. On Ethereum a call either
        // passes its value to the contract or reverts as a whole.
        val success = if (token != null && data.removePrefix("0x").startsWith("a9059cbb")) {
            // ERC-20 transfer(address,uint256): moves the tokens when the sender holds them, else reverts
            val args = data.removePrefix("0x").drop(8)
            val receiver = word(args, 0).toAddress()
            val amount = word(args, 1)
            val held = token.balances[from] ?: BigInteger.ZERO
            (held >= amount).also {
                if (it) {
                    token.balances[from] = held - amount
                    token.balances.merge(receiver, amount, BigInteger::add)
                }
            }
        } else {
            if (to != null) {
                balances[from] = balanceOf(from) - tx.value
                fund(to, tx.value)
            }
            true
        }
        val hash = Numeric.toHexString(Hash.sha3(Numeric.hexStringToByteArray(raw)))
        blockNumber += 1
        transactions[hash] = MinedTransaction(hash, blockNumber, from, to, tx.value, data, need, success)
        return hash
    }

    /**
     * Logs are always empty, so a token transfer shows no ERC-20 Transfer event. effectiveGasPrice
     * reports the node's gas price at the time of asking, not the price the transaction paid.
     */
    private fun receipt(tx: MinedTransaction): Map<String, Any?> = mapOf(
        "transactionHash" to tx.hash, "transactionIndex" to "0x0", "blockHash" to tx.blockHash,
        "blockNumber" to quantity(BigInteger.valueOf(tx.blockNumber)), "from" to tx.from, "to" to tx.to,
        "cumulativeGasUsed" to quantity(tx.gasUsed), "gasUsed" to quantity(tx.gasUsed),
        "effectiveGasPrice" to quantity(gasPrice), "contractAddress" to null, "logs" to emptyList<Any>(),
        "logsBloom" to "0x" + "0".repeat(512), "status" to if (tx.success) "0x1" else "0x0", "type" to "0x0",
    )

    private fun quantity(value: BigInteger): String = Numeric.encodeQuantity(value)

    private fun word(args: String, index: Int): BigInteger = BigInteger(args.substring(index * 64, index * 64 + 64), 16)

    private fun BigInteger.toAddress(): String = Address(this).toString().lowercase()

    companion object {
        /** The node of this JVM, started on a free port on first use; tests call [reset] and seed what they need. */
        val instance: EthNodeStandIn by lazy { EthNodeStandIn() }
    }
}
