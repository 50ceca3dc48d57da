/*
 * Resolves names through a chain of resolvers, each wrapping a ClassInfo and an optional parent,
 * and searches classes by reflection for methods that fit a MatchCriteria. Instance lookups check
 * this resolver's ClassInfo first and then each parent in turn, while the list getters put this
 * level's entries before those of all ancestors. The static search gathers candidate methods,
 * optionally from superclasses up to a depth, and passes each one through a fresh MethodMatcher
 * that applies the criteria and its skip count.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MemberResolver {
    private ClassInfo classInfo;
    private MemberResolver parent;

    public final List<String> getNames() {
        List<String> names = new ArrayList<>(classInfo.getNames());
        if (parent != null)
            names.addAll(parent.getNames());
        return names;
    }

    /**
     * The nearest definition wins: a name found at this level hides the same name in any parent,
     * and null comes back when no level has it. findMethodEntry walks the methods map the same
     * way.
     */
    public final BridgeFunction findFieldEntry(String name) {
        MemberResolver current = this;
        BridgeFunction entry;
        do {
            entry = current.classInfo.getFunctions().get(name);
            if (entry != null)
                return entry;
            current = current.parent;
        } while (current != null);

        return entry;
    }

    public final MethodEntry findMethodEntry(String name) {
        MemberResolver current = this;
        MethodEntry entry;
        do {
            entry = current.classInfo.getMethods().get(name);
            if (entry != null)
                return entry;
            current = current.parent;
        } while (current != null);

        return entry;
    }

    public MemberResolver() {
    }

    public MemberResolver(ClassInfo classInfo, MemberResolver parent) {
        this.classInfo = classInfo;
        this.parent = parent;
    }

    // A depth of -1 walks every superclass.
    private static List<Method> getMethodsUpTo(Class type, boolean collectSupers, int depth) {
        Method[] methods = new Method[0];
        if (type != null) {
            methods = ArrayUtil.merge(type.getDeclaredMethods(), type.getMethods());
            if (!collectSupers)
                return Arrays.asList(methods);
            Class c = type.getSuperclass();
            // depthLeft counts the superclasses already added, and the loop stops when it equals
            // depth. Depth 1 adds only the direct superclass, depth 0 adds none, and -1 never
            // matches, so the walk runs through Object.
            for (int depthLeft = 0; c != null && depthLeft != depth; c = c.getSuperclass(), ++depthLeft) {
                methods = ArrayUtil.merge(ArrayUtil.merge(methods, c.getDeclaredMethods()), c.getMethods());
            }
        }
        return Arrays.asList(methods);
    }

    /**
     * Returns the first method the matcher accepts, or null when none is accepted; with a skip
     * count of n this is the (n+1)th match in reflection order, which Java does not specify. The
     * criteria must not be null, because setCriteria reads its skip count.
     */
    public static Method findFirstMethod(Class type, MatchCriteria criteria) {
        List<Method> result = new ArrayList<>();
        collectMethods(type, criteria, result);
        return result.isEmpty() ? null : result.get(0);
    }

    public final List<MemberDescriptor> getDescriptors() {
        List<MemberDescriptor> descriptors = new ArrayList<>(classInfo.getDescriptors());
        if (parent != null)
            descriptors.addAll(parent.getDescriptors());
        return descriptors;
    }

    private static void collectMethods(Class type, MatchCriteria criteria, List<Method> result) {
        MethodMatcher matcher = new MethodMatcher();
        matcher.setCriteria(criteria);
        collectMatching(type, matcher, result);
    }

    public static List<Method> findMethods(Class type, MatchCriteria criteria) {
        List<Method> result = new ArrayList<>();
        collectMethods(type, criteria, result);
        return result;
    }

    private static void collectMatching(Class type, MethodMatcher matcher, List<Method> result) {
        MatchCriteria criteria = matcher.getCriteria();
        List<Method> methods;
        // Superclasses are walked only when the criteria ask for it; otherwise only methods
        // declared by type itself are checked, and inherited public methods are not.
        if (criteria != null && criteria.includesSuperclasses())
            methods = getMethodsUpTo(type, criteria.includesSuperclasses(), criteria.getSuperclassDepth());
        else
            methods = Arrays.asList(type.getDeclaredMethods());
        for (Method m : methods)
            if (matcher.matches(m))
                result.add(m);
    }

    public final MemberResolver getParent() {
        return parent;
    }

    public final String getName() {
        return classInfo.getName();
    }

    public static final class MethodMatcher {
        private MatchCriteria criteria;
        // Number of matching methods still to skip before one is accepted.
        private int remaining;

        public final MatchCriteria getCriteria() {
            return criteria;
        }

        /**
         * A method passes when it has every required modifier, none of the excluded modifiers, a
         * return type not on the excluded list, and the requested parameter count (-1 means any).
         * When a type list is given, its parameter types must match that list exactly by position,
         * and its return type must fit. With no criteria, nothing passes.
         */
        public final boolean matches(Method method) {
            if (criteria != null
                && (method.getModifiers() & criteria.getRequiredModifiers()) == criteria.getRequiredModifiers()
                && (method.getModifiers() & criteria.getExcludedModifiers()) == 0) {
                if (criteria.getExcludedReturnTypes().contains(method.getReturnType()))
                    return false;

                Class[] parameterTypes = method.getParameterTypes();

                boolean parameterCountMatches = criteria.getParameterCount() == -1
                    || criteria.getParameterCount() == parameterTypes.length;
                if (!parameterCountMatches)
                    return false;
                List<Class> arguments = criteria.getParameterTypes();
                boolean matchesArgs = true;
                if (arguments != null) {
                    if (arguments.size() != parameterTypes.length)
                        return false;
                    for (int i = 0; i < arguments.size(); ++i)
                        if (!arguments.get(i).equals(parameterTypes[i])) {
                            matchesArgs = false;
                            break;
                        }
                }

                boolean returnTypeMatches = true;
                if (criteria.getReturnType() != null)
                    returnTypeMatches = criteria.isExactReturnType()
                        ? method.getReturnType().equals(criteria.getReturnType())
                        : criteria.getReturnType().isAssignableFrom(method.getReturnType());
                matchesArgs = matchesArgs && returnTypeMatches;
                if (!matchesArgs)
                    return false;
                // With a skip count of 2, the first two passing methods are rejected while
                // remaining drops to 0. Every later passing method is then accepted, not just the
                // third.
                if (remaining == 0)
                    return true;
                else
                    --remaining;
            }

            return false;
        }

        /**
         * remaining is loaded from the criteria here, so each search needs its own matcher;
         * collectMethods makes a new one every time.
         */
        public final void setCriteria(MatchCriteria criteria) {
            this.criteria = criteria;
            this.remaining = criteria.getSkipCount();
        }

        private MethodMatcher() {
        }
    }
}
