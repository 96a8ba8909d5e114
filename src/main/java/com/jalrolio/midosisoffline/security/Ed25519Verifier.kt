/*
 * Checks Ed25519 signatures with plain BigInteger modular arithmetic on the curve over the prime
 * 2^255 - 19, holding points in extended coordinates. verify decodes the public key and the R half
 * of the signature into points. It then hashes R, the key and the message with SHA-512 into a
 * challenge and compares [S]B with R + [challenge]A through their 32-byte encodings. decodePoint
 * and BASE_POINT both rebuild x from y through recoverX. pointAdd serves for both addition and
 * doubling inside scalarMultiply, and the object holds only immutable values.
 */
package com.jalrolio.midosisoffline.security

import java.math.BigInteger
import java.security.MessageDigest

/**
 * Ed25519 signature verification implemented with [BigInteger] arithmetic
 * over extended twisted Edwards coordinates.
 */
object Ed25519Verifier {
    private val ZERO = BigInteger.ZERO
    private val ONE = BigInteger.ONE
    private val TWO = BigInteger.valueOf(2)
    private val P = ONE.shiftLeft(255).subtract(BigInteger.valueOf(19))
    private val L = ONE.shiftLeft(252).add(BigInteger("27742317777372353535851937790883648493"))
    /**
     * Curve constant d = -121665 / 121666 mod P, with the division done through a modular inverse.
     */
    private val D = BigInteger.valueOf(-121665)
        .multiply(BigInteger.valueOf(121666).modInverse(P))
        .mod(P)
    private val TWO_D = TWO.multiply(D).mod(P)
    /**
     * 2^((P-1)/4) mod P is a square root of -1, which recoverX uses when its first candidate root
     * is off by that factor.
     */
    private val SQRT_MINUS_ONE = TWO.modPow(P.subtract(ONE).shiftRight(2), P)
    private val P_MINUS_5_OVER_8 = P.subtract(BigInteger.valueOf(5)).shiftRight(3)
    /**
     * Neutral point with affine (0, 1), Z = 1 and T = 0; scalarMultiply starts from it, so a zero
     * scalar returns it.
     */
    private val IDENTITY = Point(ZERO, ONE, ONE, ZERO)
    /**
     * Base point with y = 4/5 mod P and even x (sign 0); if recoverX fails here, the object cannot
     * initialize.
     */
    private val BASE_POINT: Point = run {
        val y = BigInteger.valueOf(4)
            .multiply(BigInteger.valueOf(5).modInverse(P))
            .mod(P)
        val x = recoverX(y, sign = 0)
            ?: throw IllegalStateException("Ed25519 base point initialization failed")
        Point(x, y, ONE, x.multiply(y).mod(P))
    }

    fun verifyHexKey(
        publicKeyHex: String,
        message: ByteArray,
        signature64: ByteArray,
    ): Boolean {
        return verify(hexToBytes(publicKeyHex) ?: return false, message, signature64)
    }

    fun verify(
        publicKey32: ByteArray,
        message: ByteArray,
        signature64: ByteArray,
    ): Boolean {
        if (publicKey32.size != 32 || signature64.size != 64) return false
        val signatureR = signature64.copyOfRange(0, 32)
        val signatureS = fromLittleEndian(signature64.copyOfRange(32, 64))
        // S must be a reduced scalar; values at or above L are rejected before any point work.
        if (signatureS >= L) return false
        val publicKeyPoint = decodePoint(publicKey32) ?: return false
        val signatureRPoint = decodePoint(signatureR) ?: return false
        val challengeHash = MessageDigest.getInstance("SHA-512").apply {
            update(signatureR)
            update(publicKey32)
            update(message)
        }.digest()
        val challenge = fromLittleEndian(challengeHash).mod(L)
        val left = scalarMultiply(BASE_POINT, signatureS)
        val right = pointAdd(signatureRPoint, scalarMultiply(publicKeyPoint, challenge))
        // Equal points can carry different Z values, so they are compared by their normalized
        // encodings.
        return MessageDigest.isEqual(encodePoint(left), encodePoint(right))
    }

    /**
     * Right-to-left double-and-add: scalar 5 (binary 101) adds P at bit 0, doubles twice, then
     * adds 4P, giving 5P.
     */
    private fun scalarMultiply(point: Point, scalar: BigInteger): Point {
        var result = IDENTITY
        var addend = point
        var value = scalar
        while (value > ZERO) {
            if (value.testBit(0)) result = pointAdd(result, addend)
            addend = pointAdd(addend, addend)
            value = value.shiftRight(1)
        }
        return result
    }

    private fun pointAdd(lhs: Point, rhs: Point): Point {
        val A = (lhs.y - lhs.x).multiply(rhs.y - rhs.x).mod(P)
        val B = (lhs.y + lhs.x).multiply(rhs.y + rhs.x).mod(P)
        val C = TWO_D.multiply(lhs.t).multiply(rhs.t).mod(P)
        // This local D shadows the curve constant; the curve's d enters only through TWO_D.
        val D = TWO.multiply(lhs.z).multiply(rhs.z).mod(P)
        val E = B - A
        val F = D - C
        val G = D + C
        val H = B + A
        return Point(
            E.multiply(F).mod(P),
            G.multiply(H).mod(P),
            F.multiply(G).mod(P),
            E.multiply(H).mod(P),
        )
    }

    /**
     * Bit 255 carries the parity of x and is cleared before y is read. A y at or above P, or one
     * with no matching x, yields null.
     */
    private fun decodePoint(bytes: ByteArray): Point? {
        if (bytes.size != 32) return null
        val encoded = bytes.clone()
        val sign = (encoded[31].toInt() ushr 7) and 1
        encoded[31] = (encoded[31].toInt() and 0x7f).toByte()
        val y = fromLittleEndian(encoded)
        if (y >= P) return null
        val x = recoverX(y, sign) ?: return null
        return Point(x, y, ONE, x.multiply(y).mod(P))
    }

    /**
     * Solves x^2 = (y^2 - 1) / (d*y^2 + 1) with one exponentiation, x = u*v^3*(u*v^7)^((P-5)/8).
     * If v*x^2 equals -u instead of u, multiplying by sqrt(-1) fixes the root; any other value
     * means no point has this y.
     */
    private fun recoverX(y: BigInteger, sign: Int): BigInteger? {
        val ySquared = y.multiply(y).mod(P)
        val u = ySquared.subtract(ONE).mod(P)
        val v = D.multiply(ySquared).add(ONE).mod(P)
        val v3 = v.multiply(v).mod(P).multiply(v).mod(P)
        val uv7 = u.multiply(v3.multiply(v3).mod(P).multiply(v).mod(P)).mod(P)
        var x = u.multiply(v3).mod(P).multiply(uv7.modPow(P_MINUS_5_OVER_8, P)).mod(P)
        val check = v.multiply(x).mod(P).multiply(x).mod(P)
        if (check != u) {
            if (check != P.subtract(u).mod(P)) return null
            x = x.multiply(SQRT_MINUS_ONE).mod(P)
        }
        // x = 0 has no odd partner, so a set sign bit is invalid; otherwise x is negated when its
        // parity differs from sign.
        if (x == ZERO && sign == 1) return null
        if ((if (x.testBit(0)) 1 else 0) != sign) x = P.subtract(x)
        return x
    }

    private fun encodePoint(point: Point): ByteArray {
        val zInverse = point.z.modInverse(P)
        val x = point.x.multiply(zInverse).mod(P)
        val y = point.y.multiply(zInverse).mod(P)
        return toLittleEndian32(y).also { encoded ->
            if (x.testBit(0)) encoded[31] = (encoded[31].toInt() or 0x80).toByte()
        }
    }

    private fun fromLittleEndian(bytes: ByteArray): BigInteger =
        BigInteger(1, ByteArray(bytes.size) { bytes[bytes.size - 1 - it] })

    /**
     * Values below P fit in 32 bytes, and a leading zero sign byte from toByteArray lands past
     * index 31 and is dropped; shorter values leave the high bytes zero.
     */
    private fun toLittleEndian32(value: BigInteger): ByteArray {
        val encoded = ByteArray(32)
        val bigEndian = value.toByteArray()
        // Reverse the big-endian bytes, keeping at most the 32 low-order ones.
        var source = bigEndian.size - 1
        var target = 0
        while (source >= 0 && target < 32) {
            encoded[target] = bigEndian[source]
            source--
            target++
        }
        return encoded
    }

    /**
     * Trims whitespace and reads two hex digits per byte, high nibble first, in either case:
     * "0aFF" gives 0x0A, 0xFF, while "abc" or "0g" give null.
     */
    fun hexToBytes(hex: String): ByteArray? {
        val clean = hex.trim()
        if (clean.length % 2 != 0 || clean.isEmpty()) return null
        return ByteArray(clean.length / 2) { index ->
            val high = Character.digit(clean[index * 2], 16)
            val low = Character.digit(clean[index * 2 + 1], 16)
            if (high < 0 || low < 0) return null
            ((high shl 4) or low).toByte()
        }
    }

    /**
     * Affine x = X/Z and y = Y/Z, with T = X*Y/Z, so the addition formula needs no division.
     */
    data class Point(
        val x: BigInteger,
        val y: BigInteger,
        val z: BigInteger,
        val t: BigInteger,
    )
}
