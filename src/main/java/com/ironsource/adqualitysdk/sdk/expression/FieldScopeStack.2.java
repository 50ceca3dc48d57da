package com.ironsource.adqualitysdk.sdk.expression;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class FieldScopeStack {
    private int depth;
    private List<List<Field>> scopes = new ArrayList();

    public FieldScopeStack() {
        this.depth = 0;
        this.scopes.add(0, new ArrayList());
    }

    public final void pushScope() {
        int i = this.depth + 1;
        this.depth = i;
        this.scopes.add(i, new ArrayList());
    }

    public final void popScope() {
        this.scopes.remove(this.depth);
        this.depth--;
    }

    public final void addField(Field field) {
        this.scopes.get(this.depth).add(field);
    }

    public final void removeField(Field field) {
        this.scopes.get(this.depth).remove(field);
    }

    public final List<List<Field>> getScopes() {
        return this.scopes;
    }
}
