/*
 * Comparison node whose isNonNegative hook accepts an int only when it is zero or greater; how
 * that int is produced from the operands is left to the ComparisonExpression base. Its operator
 * symbol is decoded from a fixed two-int pair by a private copy of the Feistel-style block
 * decoder, which holds BlockCipher.LOCK because its position and halves live in static BlockCipher
 * fields.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.text.TextUtils;

public final class IndexedExpression extends ComparisonExpression {

    private static int flowCounter = 1;
    private static int flowIndex;
    private static int[] cipherKey = {};

    public IndexedExpression(Expression left, Expression right, EvalContext context) {
        super(left, right, context);
    }

    @Override
    public final boolean isNonNegative(int value) {
        int step = flowCounter + 53;
        int next = step % 128;
        flowIndex = next;
        if (step % 2 != 0) {
            int trap = 25 / 0;
        }
        // Zero counts as non-negative: 0 returns true and -1 returns false.
        if (value < 0) {
            return false;
        }
        next += 17;
        flowCounter = next % 128;
        return true;
    }

    @Override
    public final String getOperatorSymbol() {
        flowIndex = (flowCounter + 87) % 128;
        // TextUtils.indexOf over the empty range 0..0 finds nothing and returns -1, so the decoder
        // keeps two chars.
        String s = decodeString(new int[]{242588460, 632900173}, TextUtils.indexOf("", '0', 0, 0) + 3).intern();
        flowCounter = (flowIndex + 113) % 128;
        return s;
    }

    // Decodes an obfuscated string constant with a 16-round Feistel block cipher.
    private static String decodeString(int[] messages, int length) {
        synchronized (BlockCipher.LOCK) {
            char[] block = new char[4];
            // The two-int input pair becomes one four-char block, and only the requested length of
            // it is returned.
            char[] out = new char[messages.length << 1];
            // The key is cloned because reverseKeys is handed this array, which keeps the static
            // cipherKey apart from each call.
            int[] key = (int[]) cipherKey.clone();
            BlockCipher.index = 0;
            while (true) {
                int pos = BlockCipher.index;
                if (pos >= messages.length) {
                    return new String(out, 0, length);
                }
                int word = messages[pos];
                char c0 = block[0] = (char) (word >> 16);
                char c1 = block[1] = (char) word;
                char c2 = block[2] = (char) (messages[pos + 1] >> 16);
                pos++;
                char c3 = block[3] = (char) messages[pos];
                BlockCipher.left = (c0 << 16) + c1;
                BlockCipher.right = (c2 << 16) + c3;
                BlockCipher.reverseKeys(key);
                // Each round XORs the left half with key[round], runs it through roundFunction,
                // XORs in the right half, and swaps the halves.
                for (int round = 0; round < 16; round++) {
                    int mixed = BlockCipher.roundFunction(BlockCipher.left ^= key[round]) ^ BlockCipher.right;
                    int previous = BlockCipher.left;
                    BlockCipher.left = mixed;
                    BlockCipher.right = previous;
                }
                int lastLeft = BlockCipher.left;
                int lastRight = BlockCipher.right;
                // The final halves are swapped back and mixed with key[16] and key[17] before
                // being split into four chars, high half first.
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
                // Moving on by two ints per block keeps the read position in step with the four
                // chars written per block.
                BlockCipher.index = outPos + 2;
            }
        }
    }

}
