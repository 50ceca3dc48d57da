/*
 * Abstract base for expression nodes with two operands: it stores the left and right children,
 * hands them to subclasses through getLeft and getRight, and builds value equality, hashing and a
 * printable form from them. Subclasses supply getOperatorSymbol, which toString places between the
 * operands, with a string decoded from the same fixed pair on each side. That decoder runs a
 * Feistel-style block pass over the static BlockCipher fields, so it holds BlockCipher.LOCK for
 * the whole pass.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.view.ViewConfiguration;

public abstract class BinaryExpression extends Expression {

    private static int flowCounter = 1;
    private static int flowIndex;
    private static int[] cipherKey = {};
    private Expression left;
    private Expression right;

    public BinaryExpression(Expression left, Expression right, EvalContext context) {
        super(context);
        this.left = left;
        this.right = right;
    }

    // Decodes an obfuscated string constant with a 16-round Feistel block cipher.
    private static String decodeString(int[] data, int length) {
        synchronized (BlockCipher.LOCK) {
            char[] block = new char[4];
            // Each pair of input ints yields four chars, so the buffer is twice the input length.
            // The returned String keeps only the first length chars.
            char[] out = new char[data.length << 1];
            // The key is cloned so the reverseKeys calls below act on a per-call copy and not on
            // the static cipherKey.
            int[] key = (int[]) cipherKey.clone();
            BlockCipher.index = 0;
            while (true) {
                int pos = BlockCipher.index;
                if (pos >= data.length) {
                    return new String(out, 0, length);
                }
                int word = data[pos];
                char c0 = block[0] = (char) (word >> 16);
                char c1 = block[1] = (char) word;
                // Input is read in pairs of ints, so data must have even length or the last read
                // runs past the array.
                char c2 = block[2] = (char) (data[pos + 1] >> 16);
                pos++;
                char c3 = block[3] = (char) data[pos];
                BlockCipher.left = (c0 << 16) + c1;
                BlockCipher.right = (c2 << 16) + c3;
                BlockCipher.reverseKeys(key);
                // Each of the sixteen rounds XORs the left half with a round key, passes it
                // through roundFunction, XORs that into the right half, and then swaps the halves.
                for (int round = 0; round < 16; round++) {
                    int mixed = BlockCipher.roundFunction(BlockCipher.left ^= key[round]) ^ BlockCipher.right;
                    int previous = BlockCipher.left;
                    BlockCipher.left = mixed;
                    BlockCipher.right = previous;
                }
                int lastLeft = BlockCipher.left;
                int lastRight = BlockCipher.right;
                // After the rounds, the halves are swapped back and mixed with key[16] and
                // key[17], so the key needs at least eighteen entries.
                int newRight = lastLeft ^ key[16];
                BlockCipher.right = newRight;
                int newLeft = lastRight ^ key[17];
                BlockCipher.left = newLeft;
                block[0] = (char) (newLeft >>> 16);
                block[1] = (char) newLeft;
                block[2] = (char) (newRight >>> 16);
                block[3] = (char) newRight;
                BlockCipher.reverseKeys(key);
                int outPos = BlockCipher.index;
                out[outPos << 1] = block[0];
                out[(outPos << 1) + 1] = block[1];
                out[(outPos << 1) + 2] = block[2];
                out[(outPos << 1) + 3] = block[3];
                // The index moves on by two ints per block, matching the four chars written
                // starting at outPos * 2.
                BlockCipher.index = outPos + 2;
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            flowIndex = (flowCounter + 109) % 128;
            return true;
        }
        if (o != null) {
            flowIndex = (flowCounter + 115) % 128;
            // The exact runtime class must match, so two different subclasses with equal operands
            // are never equal.
            if (this.getClass() == o.getClass()) {
                BinaryExpression other = (BinaryExpression) o;
                // Left children are compared null-safely: two nulls count as equal, while a single
                // null does not.
                if (this.left != null ? !this.left.equals(other.left) : other.left != null) {
                    return false;
                }
                // With a non-null right child, the answer rests on right.equals alone. When both
                // right children are null, the nodes are equal.
                if (this.right != null) {
                    return this.right.equals(other.right);
                }
                if (other.right == null) {
                    flowIndex = (flowCounter + 65) % 128;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        int step = flowCounter + 45;
        flowIndex = step % 128;
        if (step % 2 != 0) {
            int trap = 80 / 0;
        }
        int leftHash = this.left != null ? this.left.hashCode() : 0;
        int rightHash = 0;
        if (this.right != null) {
            int next = flowIndex + 105;
            flowCounter = next % 128;
            if (next % 2 == 0) {
                this.right.hashCode();
                throw null;
            }
            rightHash = this.right.hashCode();
        } else {
            flowIndex = (flowCounter + 43) % 128;
        }
        // Uses the usual 31-multiplier combination, where a null child contributes 0; for example,
        // a left hash of 2 with a null right gives 62.
        return 31 * leftHash + rightHash;
    }

    public abstract String getOperatorSymbol();

    @Override
    public String toString() {
        // Builds left, decoded text, the operator symbol, decoded text, then right. String
        // concatenation prints a null child as null rather than throwing.
        String s = this.left + decodeString(new int[]{-63842335, -2109043621}, 1 - (ViewConfiguration.getTapTimeout() >> 16)).intern() + this.getOperatorSymbol() + decodeString(new int[]{-63842335, -2109043621}, 1 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern() + this.right;
        flowIndex = (flowCounter + 1) % 128;
        return s;
    }

    public final Expression getRight() {
        int current = flowIndex;
        Expression result = this.right;
        int step = current + 95;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return result;
    }

    public final Expression getLeft() {
        int current = flowCounter;
        Expression result = this.left;
        int step = current + 93;
        flowIndex = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return result;
    }
}
