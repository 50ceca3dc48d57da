/*
 * An ActionTask that NetworkReceiver.onReceive creates for each broadcast, holding the receiver,
 * the intent and the context. perform ignores the intent unless its action equals a decrypted
 * string. It then reads a boolean extra: when the extra is true it posts one closure to
 * TaskExecutor. Otherwise it posts one of two closures, depending on whether
 * NetworkReceiver.checkConnection finds a connected active network. Any Exception is reported
 * through ErrorReporter under the receiver's tag. decrypt runs a sixteen-round Feistel-style block
 * routine on FeistelState's static fields while holding its lock.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.util.TypedValue;
import android.view.ViewConfiguration;

final class NetworkChangeTask extends ActionTask {
    private static int branchState = 1;
    private static int branchSeed;
    private static int[] cipherKey = {};
    /**
     * Left package-visible, unlike the other fields.
     */
    final NetworkReceiver receiver;
    private Intent intent;
    private Context context;

    public NetworkChangeTask(NetworkReceiver receiver, Intent intent, Context context) {
        this.receiver = receiver;
        this.intent = intent;
        this.context = context;
    }

    // Decodes packed 32-bit block pairs with the class key into a string of the given length.
    private static String decrypt(int[] data, int length) {
        // FeistelState.left, right and index are static, so the lock keeps concurrent decryptions
        // from overwriting each other's block state.
        synchronized (FeistelState.LOCK) {
            char[] block = new char[4];
            // Each int yields two chars, so four ints give an eight-char buffer, holding two
            // four-char blocks.
            char[] chars = new char[data.length << 1];
            // The key is cloned because transformKey changes it in place; this keeps cipherKey the
            // same for the next call.
            int[] key = cipherKey.clone();
            FeistelState.index = 0;
            while (true) {
                int pos = FeistelState.index;
                if (pos >= data.length) {
                    // length trims the buffer. With four ints and length 7, the last char is
                    // dropped, and a length above twice the data size throws.
                    return new String(chars, 0, length);
                }
                int word = data[pos];
                char c0 = block[0] = (char) (word >> 16);
                char c1 = block[1] = (char) word;
                // Each pass reads the ints at pos and pos + 1 as one 64-bit block, so data needs
                // an even number of entries or this read goes out of bounds.
                char c2 = block[2] = (char) (data[pos + 1] >> 16);
                pos++;
                char c3 = block[3] = (char) data[pos];
                FeistelState.left = (c0 << 16) + c1;
                FeistelState.right = (c2 << 16) + c3;
                FeistelState.transformKey(key);
                // Each round XORs left with that round's key word, passes it through
                // FeistelState.round, XORs the result with right, and swaps the halves.
                for (int round = 0; round < 16; round++) {
                    int next = FeistelState.round(FeistelState.left ^= key[round]) ^ FeistelState.right;
                    int previous = FeistelState.left;
                    FeistelState.left = next;
                    FeistelState.right = previous;
                }
                int left = FeistelState.left;
                int right = FeistelState.right;
                // The last two key words, 16 and 17, whiten the halves and undo the final swap, so
                // the key needs at least eighteen entries.
                int newRight = left ^ key[16];
                FeistelState.right = newRight;
                int newLeft = right ^ key[17];
                FeistelState.left = newLeft;
                block[0] = (char) (newLeft >>> 16);
                block[1] = (char) newLeft;
                block[2] = (char) (newRight >>> 16);
                block[3] = (char) newRight;
                FeistelState.transformKey(key);
                int index = FeistelState.index;
                chars[index << 1] = block[0];
                chars[(index << 1) + 1] = block[1];
                chars[(index << 1) + 2] = block[2];
                chars[(index << 1) + 3] = block[3];
                // Advances by two ints per block; block zero fills chars 0 to 3, and the block at
                // index 2 fills chars 4 to 7.
                FeistelState.index = index + 2;
            }
        }
    }

    @Override
    public final void perform() {
        int i = branchSeed + 63;
        branchState = i % 128;
        int parity = i % 2;
        try {
            // When the action does not match, the broadcast is ignored. A null action raises
            // NullPointerException, which the catch below reports.
            if (parity == 0
                    ? !intent.getAction()
                    .equals(decrypt(new int[]{},
                    74 / (ViewConfiguration.getPressedStateDuration() >> 107)).intern())
                    : !intent.getAction()
                    .equals(decrypt(new int[]{},
                    (ViewConfiguration.getPressedStateDuration() >> 16) + 36).intern())) {
                return;
            }
            Logger2.debug(NetworkReceiver.getTag(),
                    decrypt(new int[]{},
                    Color.green(0) + 27).intern());
            // The extra defaults to false when absent, so an intent without it goes to the live
            // connection check.
            if (!intent.getBooleanExtra(decrypt(new int[]{}, 14 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern(),
                    false)) {
                // Queries the currently active network instead of relying on the intent's
                // contents.
                if (NetworkReceiver.checkConnection(receiver, context)) {
                    TaskExecutor.post(new IzClosure2x4(this));
                    return;
                }
                TaskExecutor.post(new IzClosure2x1(this));
                return;
            }
            Logger2.debug(NetworkReceiver.getTag(),
                    decrypt(new int[]{}, ImageFormat.getBitsPerPixel(0) + 32).intern());
            TaskExecutor.post(new IzClosure2x5(this));
        } catch (Exception e) {
            String tag = NetworkReceiver.getTag();
            int[] data = {};
            float complexToFloat = TypedValue.complexToFloat(0);
            ErrorReporter.report(tag, decrypt(data, 18 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)).intern(), e, false);
            return;
        }
        int next = branchState + 85;
        branchSeed = next % 128;
        if (next % 2 != 0) {
            int trap = 52 / 0;
        }
    }
}
