package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class CallExpression extends FunctionCall {
    private static int sequenceStep = 0;
    private static int sequenceState = 1;
    private static char xorKeyChar;
    private static long xorKeyLong;
    private static int xorKeyInt = -1891578488;
    private Expression[] arguments;
    private Expression function;

    private String formatArgs() {
        if (this.arguments != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(decodeStream(View.MeasureSpec.getMode(0) - 112945020, (char) (22203 - AndroidCharacter.getMirror('0')), "", "", "\u0000\u0000\u0000\u0000").intern());
            sb.append(Expression.joinValues(this.arguments));
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            String result = com.ironsource.adapters.ironsource.a_2.f(decodeStream((currentThreadTimeMillis < -1 ? -1 : currentThreadTimeMillis == -1 ? 0 : 1) - 682783218, (char) (20749 - (zoomControlsTimeout < 0 ? -1 : zoomControlsTimeout == 0 ? 0 : 1)), "", "", "\u0000\u0000\u0000\u0000"), sb);
            sequenceState = (sequenceStep + 31) % 128;
            return result;
        }
        sequenceStep = (sequenceState + 49) % 128;
        return "";
    }

    @Override // com.ironsource.adqualitysdk.sdk.expression.Expression
    public final Value evaluate(Scope scope, BridgeContext context) {
        List<Object> args = evaluateArgs(scope, context);
        if ((this.function instanceof StringLiteral) && ((StringLiteral) this.function).getValue().equals(decodeStream(View.resolveSize(0, 0) + 579516372, (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 53322), "", "", "\u0000\u0000\u0000\u0000").intern())) {
            return context.getRuntime().getRegistry().lookup(getName()).invoke(scope, context, args).wrap(false);
        }
        Object value = this.function.resolve(scope, context).getValue();
        if (value instanceof Invocable) {
            return new Value(((Invocable) value).invoke(getName(), args, context.getOptions()));
        }
        if (value instanceof NativeFunction) {
            NativeFunction nativeFunction = (NativeFunction) value;
            String name = getName();
            context.getOptions();
            return new Value(nativeFunction.call(context, name, args, scope));
        }
        if (value instanceof BridgeContext) {
            synchronized (value) {
                BridgeContext bridgeContext = (BridgeContext) value;
                BridgeFunction function = bridgeContext.getFunction(getName());
                if (function != null) {
                    return function.invoke(bridgeContext.getTarget(), bridgeContext, args).wrap(false);
                }
                BridgeLogger.log(context.getTag(), decodeStream(Color.blue(0) + 270451464, (char) (ViewConfiguration.getWindowTouchSlop() >> 8), "", "", "\u0000\u0000\u0000\u0000").intern() + getName(), new NoSuchMethodException());
            }
        }
        try {
            Method method = this.arguments != null ? MethodLookup.findMethodByTypes(value, getName(), resolveArgTypes(this.arguments, scope, context)) : MethodLookup.findMethod(value, getName(), args);
            if (method == null) {
                args.add(0, value);
                String name = getName();
                context.getOptions();
                return new Value(context.getInvoker().call(context, name, args, scope));
            }
            return new Value(method.invoke(value, args.toArray()));
        } catch (IllegalAccessException e2) {
            float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
            BridgeLogger.log(context.getTag(), decodeStream(270451464 - TextUtils.getOffsetBefore("", 0), (char) (complexToFraction > 0.0f ? 1 : (complexToFraction == 0.0f ? 0 : -1)), "", "", "\u0000\u0000\u0000\u0000").intern() + this, e2);
            return null;
        } catch (IllegalArgumentException e3) {
            BridgeLogger.log(context.getTag(), decodeStream(270451464 - TextUtils.getTrimmedLength(""), (char) KeyEvent.getDeadChar(0, 0), "", "", "\u0000\u0000\u0000\u0000").intern() + this, e3);
            return null;
        } catch (Exception e4) {
            throw new RuntimeException(e4);
        }
    }

    @Override // com.ironsource.adqualitysdk.sdk.expression.FunctionCall
    public final String describe(Object[] values) {
        StringBuilder sb = new StringBuilder();
        sb.append(this.function);
        sb.append(decodeStream(464346693 + ImageFormat.getBitsPerPixel(0), (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 36009), "", "", "\u0000\u0000\u0000\u0000").intern());
        sb.append(getName());
        sb.append(formatArgs());
        sb.append(decodeStream(Color.blue(0) - 957114864, (char) (48544 - ExpandableListView.getPackedPositionType(0L)), "", "", "\u0000\u0000\u0000\u0000").intern());
        sb.append(Expression.joinValues(values));
        double complexToFloat = TypedValue.complexToFloat(0);
        String result = com.ironsource.adapters.ironsource.a_2.f(decodeStream(360654155 + (complexToFloat > 0.0d ? 1 : (complexToFloat == 0.0d ? 0 : -1)), (char) ((KeyEvent.getMaxKeyCode() >> 16) + 62094), "", "", "\u0000\u0000\u0000\u0000"), sb);
        int i = sequenceStep;
        sequenceState = (i + 103) % 128;
        if (i % 2 == 0) {
            return result;
        }
        throw null;
    }

    private static List<Class> resolveArgTypes(Expression[] expressions, Scope scope, BridgeContext bridgeContext) {
        ArrayList types = new ArrayList();
        for (Expression expression : expressions) {
            sequenceStep = (sequenceState + 41) % 128;
            types.add((Class) expression.resolve(scope, bridgeContext).getValue());
            sequenceStep = (sequenceState + 111) % 128;
        }
        int i = sequenceStep + 29;
        sequenceState = i % 128;
        if (i % 2 == 0) {
            int fault = 75 / 0;
        }
        return types;
    }

    public CallExpression(Expression expression, String name, List<Expression> argumentList, List<Expression> parameterList, EvalContext evalContext) {
        super(name, parameterList, evalContext);
        this.function = expression;
        if (argumentList != null) {
            this.arguments = new Expression[argumentList.size()];
            argumentList.toArray(this.arguments);
        }
    }

    // Decodes an obfuscated string with a keyed character stream
    private static String decodeStream(int shift, char mask, String seedText, String dataText, String keyText) {
        char[] keyChars = (char[]) (keyText != null ? keyText.toCharArray() : keyText);
        char[] dataChars = (char[]) (dataText != null ? dataText.toCharArray() : dataText);
        char[] seedChars = (char[]) (seedText != null ? seedText.toCharArray() : seedText);
        synchronized (StreamCipherState.lock) {
            char[] seed = (char[]) seedChars.clone();
            char[] key = (char[]) keyChars.clone();
            seed[0] = (char) (mask ^ seed[0]);
            key[2] += (char) shift;
            int length = dataChars.length;
            char[] output = new char[length];
            StreamCipherState.position = 0;
            while (true) {
                int position = StreamCipherState.position;
                if (position >= length) {
                    return new String(output);
                }
                int carryIndex = (position + 2) % 4;
                int targetIndex = (position + 3) % 4;
                int product = seed[position % 4] * 32718;
                char carry = key[carryIndex];
                char next = (char) ((product + carry) % 65535);
                StreamCipherState.last = next;
                key[targetIndex] = (char) ((seed[targetIndex] * 32718 + carry) / 65535);
                seed[targetIndex] = next;
                int index = StreamCipherState.position;
                output[index] = (char) (int) (next ^ dataChars[index] ^ xorKeyLong ^ xorKeyInt ^ xorKeyChar);
                StreamCipherState.position = index + 1;
            }
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            sequenceState = (sequenceStep + 77) % 128;
            return true;
        }
        if (o != null && CallExpression.class == o.getClass()) {
            if (!super.equals(o)) {
                return false;
            }
            CallExpression callExpression = (CallExpression) o;
            Expression expression = this.function;
            if (expression != null) {
                if (!expression.equals(callExpression.function)) {
                    return false;
                }
            } else if (callExpression.function != null) {
                return false;
            }
            Expression[] argumentArray = this.arguments;
            if (argumentArray != null) {
                int i = sequenceState + 17;
                sequenceStep = i % 128;
                if (i % 2 != 0) {
                    boolean equal = argumentArray.equals(callExpression.arguments);
                    int fault = 26 / 0;
                    return equal;
                }
                return argumentArray.equals(callExpression.arguments);
            }
            if (callExpression.arguments == null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = sequenceStep + 55;
        sequenceState = i % 128;
        int hash = i % 2 == 0 ? super.hashCode() - 46 : super.hashCode() * 31;
        Expression expression = this.function;
        if (expression != null) {
            int i2 = sequenceState + 125;
            sequenceStep = i2 % 128;
            if (i2 % 2 != 0) {
                expression.hashCode();
                throw null;
            }
        }
        int combined = (hash + (expression != null ? expression.hashCode() : 0)) * 31;
        Expression[] argumentArray = this.arguments;
        return combined + (argumentArray != null ? argumentArray.hashCode() : 0);
    }

    @Override
    public final String toString() {
        sequenceState = (sequenceStep + 31) % 128;
        String description = describe(getArgs());
        sequenceState = (sequenceStep + 71) % 128;
        return description;
    }
}
