/*
 * Creates, imports and re-encrypts Ethereum wallets, and offers token, address and password
 * helpers. The keystore, mnemonic, private-key and random-entropy paths each turn their input into
 * an ECKeyPair and hand it to buildWalletEntity. That method writes a scrypt keystore file into
 * keystoreDir and fills a WalletEntity, and changePassword reuses the same builder.
 * getERC20Contract loads an ERC20 wrapper whose gas price and limit are fetched once from the
 * node. WalletHelper holds formatting, hashing and password-strength code without state, while the
 * companion object holds a shared HTTP client, keystore file naming, nonce lookup and the mapping
 * from receipt to history row.
 */
package com.game.mail.models.wallet.util

import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.IntRange

import app.mail.core.AccountSession
import app.mail.core.AppState

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.game.mail.R
import com.game.mail.models.wallet.db.entity.TransferHistoryEntity
import com.game.mail.models.wallet.db.entity.WalletEntity
import com.game.mail.utils.MailUtils

import java.io.File
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.net.CookieManager
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.ZonedDateTime
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers

import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient

import org.web3j.contracts.eip20.generated.ERC20
import org.web3j.crypto.Bip32ECKeyPair
import org.web3j.crypto.CipherException
import org.web3j.crypto.Credentials
import org.web3j.crypto.ECKeyPair
import org.web3j.crypto.Hash
import org.web3j.crypto.MnemonicUtils
import org.web3j.crypto.Wallet
import org.web3j.crypto.WalletFile
import org.web3j.crypto.WalletUtils
import org.web3j.protocol.ObjectMapperFactory
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.protocol.core.methods.request.Transaction
import org.web3j.protocol.core.methods.response.TransactionReceipt
import org.web3j.tx.FastRawTransactionManager
import org.web3j.tx.gas.ContractGasProvider
import org.web3j.tx.gas.StaticGasProvider
import org.web3j.utils.Numeric

import logging.ErrorLogger
import kotlinx.coroutines.withContext

class WalletUtil {
    /**
     * Used here only to write keystore files. When it reads, unknown properties are ignored and
     * unquoted field names are accepted, but keystore input is parsed with web3j's own mapper
     * instead.
     */
    private val objectMapper: ObjectMapper by lazy {
        ObjectMapper().apply {
            enable(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES)
            disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
        }
    }

    /**
     * Directory named "W" under the app's files directory, created on first access; every keystore
     * written by buildWalletEntity lands here.
     */
    val keystoreDir: File by lazy {
        File(MailUtils.getAppContext().filesDir.absolutePath + File.separator + "W").apply {
            if (!exists()) mkdirs()
        }
    }

    private val secureRandom: SecureRandom by lazy {
        SecureRandomHolder.secureRandom
    }

    /**
     * Loads an ERC20 wrapper that signs transactions locally with userPri for chainId, with
     * FastRawTransactionManager tracking the nonce itself. Gas price and limit are fixed once at
     * load time from 'data', so the limit fits the call that 'data' describes. Runs on the IO
     * dispatcher because the gas queries block on the node.
     */
    suspend fun getERC20Contract(
        web3j: Web3j,
        from: String,
        contractAddress: String,
        userPri: String,
        chainId: Long,
        data: String? = null
    ): ERC20 = withContext(Dispatchers.IO) {
        val credentials = Credentials.create(userPri)
        val txManager = FastRawTransactionManager(web3j, credentials, chainId)
        val gasProvider = getRemoteGasProvider(web3j, from, contractAddress, data)
        ERC20.load(contractAddress, web3j, txManager, gasProvider)
    }

    private suspend fun getRemoteGasProvider(
        web3j: Web3j,
        from: String,
        contractAddress: String,
        data: String?
    ): ContractGasProvider = withContext(Dispatchers.IO) {
        // Current node gas price; this and the estimate below are both blocking RPC calls.
        val gasPrice = web3j.ethGasPrice().send().gasPrice
        // The estimate is for 'data' (a transfer's) from 'from' to the contract. StaticGasProvider then
        // applies this one price and limit to every function sent through the loaded contract.
        val gasLimit = web3j.ethEstimateGas(
            Transaction.createEthCallTransaction(from, contractAddress, data)
        ).send().amountUsed
        StaticGasProvider(gasPrice, gasLimit)
    }

    /**
     * Parses the keystore JSON, decrypts it with password, then re-encrypts the key into a new
     * file under keystoreDir. A wrong password is told apart from other failures only by the
     * CipherException message text, giving PASSWORD_ERROR_TIP_STR for it and keyStoreTipStr for
     * malformed JSON or anything else. Returns null if writing the new keystore fails.
     */
    @Throws(WalletException::class)
    fun importFromKeystore(
        chainId: Long,
        walletName: String,
        password: String,
        keystore: String
    ): WalletEntity? {
        val ecKeyPair = try {
            val walletFile = ObjectMapperFactory.getObjectMapper().readValue(
                keystore, WalletFile::class.java
            )
            Wallet.decrypt(password, walletFile)
        } catch (e: Exception) {
            if (e is CipherException && "Invalid password provided".equals(
                    e.message, ignoreCase = true
                )
            ) {
                throw WalletException(AppState.language.PASSWORD_ERROR_TIP_STR)
            } else {
                throw WalletException(AppState.language.keyStoreTipStr)
            }
        }
        // A keystore import has no mnemonic, so an empty string is stored.
        return buildWalletEntity(walletName, password, ecKeyPair, chainId, "")
    }

    /**
     * Validates the phrase, derives the BIP32 master key from its seed with a null passphrase,
     * then walks the path below. The WalletException thrown inside the try is caught by the same
     * catch and rethrown with the same message, so every failure surfaces as mnemonicsTipStr.
     */
    @Throws(WalletException::class)
    fun createFromMnemonic(
        chainId: Long,
        walletName: String,
        password: String,
        mnemonic: String
    ): WalletEntity? {
        val ecKeyPair = try {
            if (!MnemonicUtils.validateMnemonic(mnemonic)) {
                throw WalletException(AppState.language.mnemonicsTipStr)
            }
            Bip32ECKeyPair.generateKeyPair(
                MnemonicUtils.generateSeed(
                    mnemonic, null
                )
            )
        } catch (e: Exception) {
            throw WalletException(AppState.language.mnemonicsTipStr)
        }
        // BIP44 path m/44'/60'/0'/0/0
        return buildWalletEntity(
            walletName, password, Bip32ECKeyPair.deriveKeyPair(
                ecKeyPair, intArrayOf(
                    Int.MIN_VALUE or 44,
                    Int.MIN_VALUE or 60,
                    Int.MIN_VALUE,
                    0,
                    0
                )
            ), chainId, mnemonic
        )
    }

    /**
     * Accepts the key with or without a 0x prefix; the prefix is added because decodeQuantity
     * parses only 0x-prefixed hex. Any parse or key error becomes privateKeyTipStr.
     */
    @Throws(WalletException::class)
    fun importFromPrivateKey(
        chainId: Long,
        walletName: String,
        password: String,
        privateKeyStr: String
    ): WalletEntity? {
        val ecKeyPair = try {
            ECKeyPair.create(Numeric.decodeQuantity(Numeric.prependHexPrefix(privateKeyStr)))
        } catch (e: java.lang.Exception) {
            throw WalletException(AppState.language.privateKeyTipStr)
        }
        return buildWalletEntity(walletName, password, ecKeyPair, chainId, "")
    }

    /**
     * 16 bytes of entropy give a 12-word BIP39 phrase, which then goes through the mnemonic path
     * so the wallet can later be restored from it. Unlike the other entry points, failures here,
     * WalletException included, are logged and reported as null instead of thrown.
     */
    fun createRandomWallet(
        chainId: Long,
        walletName: String,
        password: String
    ): WalletEntity? {
        val initialEntropy = ByteArray(16)
        secureRandom.nextBytes(initialEntropy)
        try {
            val mnemonic: String = MnemonicUtils.generateMnemonic(initialEntropy)
            return createFromMnemonic(chainId, walletName, password, mnemonic)
        } catch (e: Exception) {
            ErrorLogger.instance.log(e)
        }
        return null
    }

    /**
     * Shared final step of every create and import path.
     */
    private fun buildWalletEntity(
        walletName: String, password: String, ecKeyPair: ECKeyPair, chainId: Long, mnemonicStr: String
    ): WalletEntity? {
        return try {
            // scrypt parameters N of 8192 and p of 1.
            val wallet =
                Wallet.create(password, ecKeyPair, 8192, 1)
            val keyStoreName = generateKeystoreFileName(wallet)
            // The file is written before the entity is built, so a failed write yields null and no
            // entity.
            val outputKeystoreFile = File(keystoreDir, keyStoreName).also {
                objectMapper.writeValue(it, wallet)
            }
            WalletEntity().apply {
                name = walletName
                keystorePath = keystoreDir.absolutePath + File.separator + keyStoreName
                ePassword(password)
                eMnemonic(mnemonicStr)
                // Stored as 0x plus exactly 64 hex digits, zero-padded so keys with leading zero
                // bytes keep their full width.
                ePrivateKey(
                    Numeric.toHexStringWithPrefixZeroPadded(ecKeyPair.privateKey, 64)
                )
                // Reads the address back by decrypting the file just written, which needs
                // keystorePath assigned above; if that read-back fails, the whole method returns
                // null.
                address = WalletUtils.loadCredentials(password, keystorePath).address
                this.chainId = chainId
            }
        } catch (e: Exception) {
            // Every failure here, including a write error or a failed read-back, is logged and
            // turned into null.
            ErrorLogger.instance.log(e)
            null
        }
    }

    /**
     * Decrypts the current keystore with dPassword, writes a new keystore file under newPassword
     * and points walletEntity at it. Only the password and keystorePath of walletEntity change, in
     * place, and this method does not persist it. A failure before the new file is built returns
     * false and leaves walletEntity as it was.
     */
    fun changePassword(walletEntity: WalletEntity, newPassword: String): Boolean {
        try {
            val ecKeyPair = WalletUtils.loadCredentials(
                walletEntity.dPassword, walletEntity.keystorePath
            ).ecKeyPair
            val newEntity = buildWalletEntity(
                walletEntity.name, newPassword, ecKeyPair, walletEntity.chainId, walletEntity.dMnemonic
            ) ?: return false

            // The old keystore file is only scheduled for removal at JVM exit, not deleted now.
            File(walletEntity.keystorePath).deleteOnExit()
            walletEntity.ePassword(newPassword)
            walletEntity.keystorePath = newEntity.keystorePath
            return true
        } catch (ignored: java.lang.Exception) {
        }
        return false
    }


    object WalletHelper {
        /**
         * Shifts tokenBalance by decimals, truncates to decimalPlaces and then to at most 5
         * places, then strips trailing zeros and a trailing dot. Example: 1234500000000000000 with
         * decimals 18 and decimalPlaces 8 gives 1.23450000, then 1.23450, then "1.2345".
         * setScale(5) always leaves a dot, so integer zeros survive ("100" stays "100"), but a
         * zero balance trims down to an empty string.
         */
        fun formatTokenBalance(
            tokenBalance: BigInteger,
            decimals: BigInteger,
            decimalPlaces: Int
        ): String = BigDecimal(tokenBalance).divide(
            BigDecimal(BigInteger("10").pow(decimals.toInt())), decimalPlaces, RoundingMode.DOWN
        ).setScale(5, RoundingMode.DOWN).toString().trimEnd('0').trimEnd('.')

        /**
         * Keeps size characters from each end around "...", so size 4 turns a 42-character address
         * into 11 characters; addresses of at most 2*size characters are returned unchanged.
         */
        fun shortenAddress(size: Int, address: String): String {
            val length = address.length
            return if (length > size * 2) {
                address.subSequence(0, size).toString() + "..." + address.subSequence(
                    length - size, length
                )
            } else {
                address
            }
        }

        /**
         * Builds the EIP-191 personal message: the prefix carries the message's byte length in
         * decimal, and prefix plus message are hashed together with Keccak-256.
         */
        fun hashPersonalMessage(message: ByteArray): ByteArray {
            val prefix = "\u0019Ethereum Signed Message:\n" + message.size.toString()
            val prefixBytes = prefix.toByteArray()
            val result = ByteArray(prefixBytes.size + message.size)
            System.arraycopy(prefixBytes, 0, result, 0, prefixBytes.size)
            System.arraycopy(message, 0, result, prefixBytes.size, message.size)
            return Hash.sha3(result)
        }

        /**
         * Sets root's LinearLayout weight to level, so its share of the parent's space grows with
         * strength. Each level is paired with a label text, a text colour and a background
         * drawable, and any level outside 1 to 3 is shown as weak.
         */
        fun setStrengthIndicator(root: View, strength: TextView, @IntRange(from = 1, to = 3) level: Int) {
            val layoutParams = root.layoutParams as? LinearLayout.LayoutParams
            layoutParams?.weight = level.toFloat()
            root.layoutParams = layoutParams
            val backgroundId: Int
            when (level) {
                1 -> {
                    strength.text = AppState.language.weakStr
                    strength.setTextColor(Color.parseColor("#FFFF3030"))
                    backgroundId = R.drawable.bg_password_weak
                }
                2 -> {
                    strength.text = AppState.language.goodStr
                    strength.setTextColor(Color.parseColor("#FF6941FF"))
                    backgroundId = R.drawable.bg_password_good
                }
                3 -> {
                    strength.text = AppState.language.strongStr
                    strength.setTextColor(Color.parseColor("#FF44BE98"))
                    backgroundId = R.drawable.bg_password_strong
                }
                else -> {
                    strength.text = AppState.language.weakStr
                    strength.setTextColor(Color.parseColor("#FFFF3030"))
                    backgroundId = R.drawable.bg_password_weak
                }
            }
            root.setBackgroundResource(backgroundId)
        }

        /**
         * Returns 0 for passwords under 8 characters, otherwise one point for each character class
         * present (uppercase, lowercase, digit, other), so 1 to 4. Example: "abc12345" scores 2
         * and "Abc1234!" scores 4.
         */
        fun calculatePasswordStrength(password: String): Int {
            var complexity: Int = 0
            if (password.length < 8) return complexity
            val buffer = StringBuffer()
            if (password.contains("[A-Z]+".toRegex())) {
                buffer.append(".")
            }
            if (password.contains("[a-z]+".toRegex())) {
                buffer.append(".")
            }
            if (password.contains("[0-9]+".toRegex())) {
                buffer.append(".")
            }
            // Anything left after removing letters and digits is a special character
            val splSet = "[A-Za-z0-9]+".toRegex().replace(password, "")
            // Only ASCII letters and digits are removed above, so accented or other non-ASCII
            // letters also count as special here.
            if (splSet.isNotEmpty()) {
                buffer.append(".")
            }
            complexity = buffer.length
            return complexity
        }
    }

    companion object {
        /**
         * Cookies are kept in memory for the life of the process; connect, read and write each time
         * out after 30 s.
         */
        val okHttpClient: OkHttpClient by lazy {
            OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .cookieJar(JavaNetCookieJar(CookieManager())).build()
        }

        /**
         * Both branches yield "UTC--<time>--<address>.json" in UTC, with hyphens in place of
         * colons. API 26 and up put nanoseconds and the zone id Z after the seconds. Older
         * versions put milliseconds padded to six digits followed by a literal 000Z.
         */
        private fun generateKeystoreFileName(walletFile: WalletFile): String =
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)) {
                DateTimeFormatter.ofPattern("'UTC--'yyyy-MM-dd'T'HH-mm-ss.nVV'--'").let {
                    ZonedDateTime.now(ZoneOffset.UTC).format(it) + walletFile.address + ".json"
                }
            } else {
                SimpleDateFormat("yyyy-MM-dd'T'HH-mm-ss.SSSSSS'000Z'"
                ).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }.let {
                    "UTC--" + it.format(Date()) + "--" + walletFile.address + ".json"
                }
            }

        /**
         * Returns the count of transactions sent from 'from', pending ones included, which is the
         * nonce for its next transaction.
         */
        suspend fun fetchFromChain(ins: WalletUtil, web3j: Web3j, from: String): BigInteger {
            return withContext(Dispatchers.IO) {
                // PENDING also counts transactions that are not yet mined. The IO
                // thread blocks on the future until the node answers.
                web3j.ethGetTransactionCount(
                    from, DefaultBlockParameterName.PENDING
                ).sendAsync().get().transactionCount
            }
        }

        /**
         * Copies the receipt into a history row, replacing each null field with an empty string.
         * The Raw getters keep the node's hex strings rather than parsed numbers, and value is
         * stored in decimal.
         */
        fun buildTransferHistory(`this`: WalletUtil, transactionReceipt: TransactionReceipt, value: BigInteger) =
        TransferHistoryEntity().apply {
                this.blockNumber = transactionReceipt.blockNumberRaw ?: ""
                this.timeStamp =
                    System.currentTimeMillis() + AccountSession.lastLoadTime
                this.hash = transactionReceipt.transactionHash ?: ""
                this.blockHash = transactionReceipt.blockHash ?: ""
                this.transactionIndex = transactionReceipt.transactionIndexRaw ?: ""
                this.from = transactionReceipt.from ?: ""
                this.to = transactionReceipt.to ?: ""
                this.value = value.toString()
                this.txreceipt_status = transactionReceipt.status ?: ""
                this.cumulativeGasUsed = transactionReceipt.cumulativeGasUsedRaw ?: ""
                this.gasUsed = transactionReceipt.gasUsedRaw ?: ""
            }
    }
}
