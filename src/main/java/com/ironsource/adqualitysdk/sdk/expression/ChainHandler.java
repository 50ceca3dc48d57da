package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.PointF;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.View;

import com.ironsource.adapters.ironsource.FireflyParticle;

import java.util.List;

public final class ChainHandler extends AbstractHandler {
    private AbstractHandler[] children;
    private static int counter = 1;
    private static int shadowCounter;

    public ChainHandler(List<AbstractHandler> children) {
        this.children = new AbstractHandler[children.size()];
        children.toArray(this.children);
    }

    @Override
    public final Value execute(Scope scope, BridgeContext context) {
        Value result = new Value(null);
        Scope innerScope = new Scope(scope);

        // Runs the children in order and stops at the first result that ends the chain
        for (AbstractHandler child : this.children) {
            result = child.execute(innerScope, context);
            if (result.getEnabled()) {
                break;
            }
            counter = (shadowCounter + 9) % 128;
            if (result.getFlagged()) {
                break;
            }
            counter = (shadowCounter + 47) % 128;
            if (result.getSealed()) {
                break;
            }
            shadowCounter = (counter + 89) % 128;
        }

        return result;
    }

    @Override
    public final String toString() {
        StringBuilder output = new StringBuilder();
        float length = PointF.length(0.0F, 0.0F);
        output.append(decode((byte) (42 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)), "", 2 - TextUtils.getOffsetBefore("", 0)).intern());

        for (AbstractHandler child : this.children) {
            shadowCounter = (counter + 73) % 128;

            output
                    .append(decode(((byte) (13 - TextUtils.indexOf("", ""))), "----", 4 - TextUtils.indexOf("", "", 0)).intern())
                    .append(child.toString());
            float maxVolume = AudioTrack.getMaxVolume();
            output.append(decode(((byte) (75 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1))), "", View.resolveSizeAndState(0, 0, 0) + 1).intern());
        }

        String ret = FireflyParticle.appendAndBuild(
                decode(((byte) (38 + View.resolveSizeAndState(0, 0, 0))), "", -TextUtils.indexOf("", '0')),
                output);

        shadowCounter = (counter + 21) % 128;
        return ret;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null) {
            int i = counter + 71;
            shadowCounter = i % 128;
            if (i % 2 != 0) {
                obj.getClass();
                throw null;
            }
            if (ChainHandler.class == obj.getClass()) {
                ChainHandler chain = ((ChainHandler) obj);
                if (this.children != null) {
                    return this.children.equals(chain.children);
                }
                if (chain.children == null) {
                    shadowCounter = (counter + 13) % 128;
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = counter + 119;
        int next = i % 128;
        shadowCounter = next;
        if (i % 2 != 0) {
            AbstractHandler[] current = children;
            int trap = 32 / 0;
            if (current == null) {
                return 0;
            }
        } else if (children == null) {
            return 0;
        }

        next += 47;
        counter = next % 128;
        return this.children.hashCode();
    }

    // Decodes an obfuscated string literal with a grid substitution over pairs of characters
    private static String decode(byte offset, String s, int length) {
        char[] input = (char[]) (s != null ? s.toCharArray() : s);
        String result;
        int j, k;
        synchronized (DecodeState.lock) {
            char[] table = keyTable;
            char size = gridSize;
            char[] output = new char[length];
            if (length % 2 != 0) {
                length--;
                output[length] = (char) (input[length] - offset);
            }
            if (length > 1) {
                for (DecodeState.index = 0; DecodeState.index < length; DecodeState.index += 2) {
                    DecodeState.first = input[DecodeState.index];
                    DecodeState.second = input[DecodeState.index + 1];
                    if (DecodeState.first == DecodeState.second) {
                        output[DecodeState.index] = (char) (DecodeState.first - offset);
                        output[DecodeState.index + 1] = (char) (DecodeState.second - offset);
                    } else {
                        DecodeState.row1 = DecodeState.first / size;
                        DecodeState.col1 = DecodeState.first % size;
                        DecodeState.row2 = DecodeState.second / size;
                        DecodeState.col2 = DecodeState.second % size;
                        if (DecodeState.col1 == DecodeState.col2) {
                            DecodeState.row1 = androidx.constraintlayout.core.a_2.z(DecodeState.row1, size, 1, size);
                            DecodeState.row2 = androidx.constraintlayout.core.a_2.z(DecodeState.row2, size, 1, size);
                            j = DecodeState.row1 * size + DecodeState.col1;
                            k = DecodeState.row2 * size + DecodeState.col2;
                            output[DecodeState.index] = table[j];
                            output[DecodeState.index + 1] = table[k];
                        } else if (DecodeState.row1 == DecodeState.row2) {
                            DecodeState.col1 = androidx.constraintlayout.core.a_2.z(DecodeState.col1, size, 1, size);
                            DecodeState.col2 = androidx.constraintlayout.core.a_2.z(DecodeState.col2, size, 1, size);
                            j = DecodeState.row1 * size + DecodeState.col1;
                            k = DecodeState.row2 * size + DecodeState.col2;
                            output[DecodeState.index] = table[j];
                            output[DecodeState.index + 1] = table[k];
                        } else {
                            j = DecodeState.row1 * size + DecodeState.col2;
                            k = DecodeState.row2 * size + DecodeState.col1;
                            output[DecodeState.index] = table[j];
                            output[DecodeState.index + 1] = table[k];
                        }
                    }
                }
            }
            result = new String(output);
        }

        return result;
    }

    private static char[] keyTable = {};
    private static char gridSize = '\u0002';
}
