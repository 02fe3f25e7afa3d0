/*
 * Produces an AccountDataModel backed by an AccountNetworkDataSource, but first runs a check whose
 * inputs and results are reached by reflection on a holder class. Class, method and field names
 * are rebuilt at runtime from byte tables or from block-decrypted int arrays. A stamp field and a
 * cache field on the holder decide whether the previous result array is reused or a fresh checksum
 * is computed, passed to the holder and stored. The returned model never depends on the results;
 * only a mismatch between two result values changes control flow, and any reflection failure
 * propagates to the caller.
 */
package o

import android.widget.Toast

import com.prirero.android.activation.account.AccountDataModel
import com.prirero.android.activation.account.AccountDataSource
import com.prirero.android.activation.account.AccountNetworkDataSource

/**
 * Implementing the function type lets this object be passed straight to lazy() in ModelRegistry,
 * so the check runs once per registry.
 */
object AccountModelFactory : () -> AccountDataModel<AccountDataSource> {
    private val nameTable = byteArrayOf()
    private const val NAME_BASE = 24
    private val verifierTable = byteArrayOf()
    private var keyTable: IntArray = intArrayOf()

    init {
        // Runs before any invoke, so keyTable is set before decryptBlocks reads it.
        initTables()
    }

    override fun invoke(): AccountDataModel<AccountDataSource> {
        return buildAccountModel()
    }

    private fun buildAccountModel(): AccountDataModel<AccountDataSource> {
        // The cached values are reused unless the stored stamp is unset or out of date.
        val refresh = try {
            // The stamp is a static Long; -1 marks it as never set.
            val stamp = holderClass().getField(stampFieldName()).getLong(null)
            // Example: stamp 1000 with current 2914 gives 2914 < 2914 false, so the cache is
            // reused; current 2915 forces a refresh.
            stamp == -1L || stamp + 1914L < currentStamp()
        } catch (e: Exception) {
            // Every reflection failure here becomes a bare RuntimeException, dropping the original
            // cause.
            throw RuntimeException()
        }
        val results: Array<*>
        if (!refresh) {
            results = holderClass().getField(cacheFieldName()).get(null) as Array<*>
        } else {
            val checksum = try {
                val first = (verifierTable[5] + 1).toByte().toInt()
                // The verifier's class and method names are both rebuilt from verifierTable; the
                // method is static, takes this factory as its only argument and must return an
                // Int.
                val verifier = Class.forName(decodeVerifierName(first, first, (-verifierTable[5]).toByte().toInt()))
                val second = (-verifierTable[5]).toByte()
                val third = (second - 1).toByte().toInt()
                verifier.getMethod(decodeVerifierName(second.toInt(), third, third), Any::class.java)
                    .invoke(null, this) as Int
            } catch (e: Throwable) {
                // Unwraps the InvocationTargetException so the callee's own exception reaches the
                // caller.
                throw e.cause ?: e
            }
            results = try {
                // The checksum feeds a static holder method whose array must hold IntArrays at 0
                // and 1 and a String? at 2.
                holderClass().getMethod(
                    decodeMemberName(nameTable[11].toInt(), nameTable[10].toInt(), nameTable[10].toInt()),
                    Int::class.javaPrimitiveType
                ).invoke(null, checksum) as Array<*>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Results are stored before the stamp, so later calls inside the window read this
            // array.
            holderClass().getField(cacheFieldName()).set(null, results)
            val stamp = try {
                currentStamp()
            } catch (e: Exception) {
                throw RuntimeException()
            }
            holderClass().getField(stampFieldName()).set(null, stamp)
        }
        // Only the first element of each IntArray is compared.
        val expected = (results[1] as IntArray)[0]
        val actual = (results[0] as IntArray)[0]
        // Differing values end in a deliberate failure.
        if (actual != expected) {
            ArrayList<String?>().add(results[2] as String?)
            // Example: actual 5 gives size 5, last 4 and index 5*4%2-1 = -1, so the read throws;
            // the product of two consecutive ints is always even, so the index is always -1, and a
            // negative actual already throws on allocation.
            val trap = IntArray(actual)
            val last = actual - 1
            trap[last] = 1
            Toast.makeText(null, trap[actual * last % 2 - 1], Toast.LENGTH_LONG).show()
        }
        return AccountDataModel(AccountNetworkDataSource())
    }

    private fun holderClass(): Class<*> {
        // The holder class is resolved again on every call, with fixed arguments.
        return ClassResolver.resolve(26, Char(20256), 111) as Class<*>
    }

    private fun stampFieldName(): String {
        return decodeMemberName(
            (-nameTable[17]).toByte().toInt(),
            (-nameTable[4]).toByte().toInt(),
            (-nameTable[47]).toByte().toInt()
        )
    }

    private fun cacheFieldName(): String {
        val base = (NAME_BASE - 2).toByte()
        return decodeMemberName(base.toInt(), (base + 5).toByte().toInt(), nameTable[0].toInt())
    }

    private fun currentStamp(): Long {
        // Calls a no-argument static method on a decrypted class name; its result must be a Long.
        return Class.forName(decryptBlocks(intArrayOf(), 22))
            .getDeclaredMethod(decryptBlocks(intArrayOf(), 15))
            .invoke(null) as Long
    }

    // Feistel-style block decryption of packed char pairs, keyed by keyTable.
    private fun decryptBlocks(input: IntArray, length: Int): String {
        // Each int packs two 16-bit chars and each pair of ints is one block, so the input length
        // must be even and the output holds twice as many chars.
        val gen = CipherState()
        val blockBuf = CharArray(4)
        val out = CharArray(input.size shl 1)
        // Narrowing to Int keeps only the low 32 bits of each xor, so only the constant's low half
        // affects the keys.
        val resolvedKeys = keyTable.map { it.toLong() xor 0x3aa80b0f629f5588L }.map { it.toInt() }.toIntArray()
        // rotateKeys changes keys in place; rotating before and after every block advances the
        // schedule from block to block.
        val keys = resolvedKeys.copyOf()
        gen.index = 0
        while (gen.index < input.size) {
            blockBuf[0] = (input[gen.index] shr 16).toChar()
            blockBuf[1] = input[gen.index].toChar()
            blockBuf[2] = (input[gen.index + 1] shr 16).toChar()
            blockBuf[3] = input[gen.index + 1].toChar()
            // Example: chars 0x0001 and 0x0002 give left 0x00010002.
            gen.left = (blockBuf[0].code shl 16) + blockBuf[1].code
            gen.right = (blockBuf[2].code shl 16) + blockBuf[3].code
            CipherState.rotateKeys(keys)
            for (idx in 0 until 16) {
                gen.left = gen.left xor keys[idx]
                gen.right = CipherState.mix(gen.left) xor gen.right
                val swp = gen.left
                gen.left = gen.right
                gen.right = swp
            }
            // The extra swap undoes the last round's swap before whitening with keys[16] and
            // keys[17], so keys needs at least 18 entries.
            val swpFinal = gen.left
            gen.left = gen.right
            gen.right = swpFinal
            gen.right = gen.right xor keys[16]
            gen.left = gen.left xor keys[17]
            val left = gen.left
            val right = gen.right
            // ushr keeps sign bits out of the high char; toChar keeps only the low 16 bits.
            blockBuf[0] = (gen.left ushr 16).toChar()
            blockBuf[1] = gen.left.toChar()
            blockBuf[2] = (gen.right ushr 16).toChar()
            blockBuf[3] = gen.right.toChar()
            CipherState.rotateKeys(keys)
            // Block n starts at int 2n and writes chars 4n to 4n+3.
            out[gen.index shl 1] = blockBuf[0]
            out[(gen.index shl 1) + 1] = blockBuf[1]
            out[(gen.index shl 1) + 2] = blockBuf[2]
            out[(gen.index shl 1) + 3] = blockBuf[3]
            gen.index += 2
        }
        return String(out, 0, length)
    }

    // Builds a name byte by byte from running differences stored in nameTable.
    private fun decodeMemberName(start: Int, seed: Int, size: Int): String {
        // Example: size 0 gives 5 bytes, the first being 119 - 2*seed; each later byte subtracts
        // nameTable[index] and adds 3, reading indices start+5 through start+size+8.
        val length = size + 5
        var index = start + 4
        var value = 119 - seed * 2
        val out = ByteArray(length)
        val last = length - 1
        var pos = 0
        while (true) {
            index++
            out[pos] = value.toByte()
            if (pos == last) {
                return String(out, Charsets.ISO_8859_1)
            }
            pos++
            value = value - nameTable[index] + 3
        }
    }

    // Builds a name byte by byte from running differences stored in verifierTable.
    private fun decodeVerifierName(start: Int, size: Int, seed: Int): String {
        // The first byte is seed + 105; each later byte adds verifierTable[index] + 2, with reads
        // starting at index 19 - 15*start.
        val length = size * 4 + 16
        var value = seed + 105
        var index = 18 - start * 15
        val out = ByteArray(length)
        val last = length - 1
        var pos = 0
        while (true) {
            out[pos] = value.toByte()
            index++
            if (pos == last) {
                return String(out, Charsets.ISO_8859_1)
            }
            pos++
            value = value + verifierTable[index] + 2
        }
    }

    private fun initTables() {
        keyTable = intArrayOf()
    }
}
