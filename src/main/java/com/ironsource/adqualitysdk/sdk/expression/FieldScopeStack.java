/*
 * Keeps a stack of field lists for nested scopes. The constructor creates the base scope at index
 * 0, pushScope and popScope move depth, and addField and removeField touch only the list at depth.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class FieldScopeStack {
    private List<List<Field>> scopes = new ArrayList<>();
    private int depth;

    public final void pushScope() {
        scopes.add(++depth, new ArrayList<Field>());
    }

    public final void addField(Field field) {
        scopes.get(depth).add(field);
    }

    public FieldScopeStack() {
        scopes.add(depth = 0, new ArrayList<Field>());
    }

    public final void popScope() {
        scopes.remove(depth);
        --depth;
    }

    public final List<List<Field>> getScopes() {
        return scopes;
    }

    public final void removeField(Field field) {
        scopes.get(depth).remove(field);
    }
}
