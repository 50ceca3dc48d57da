package com.ironsource.adqualitysdk.sdk.expression;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MemberResolver {
    private ClassInfo classInfo;
    private MemberResolver parent;

    public MemberResolver() {
    }

    public MemberResolver(ClassInfo classInfo, MemberResolver memberResolver) {
        this.classInfo = classInfo;
        this.parent = memberResolver;
    }

    public final String getName() {
        return this.classInfo.getName();
    }

    public static List<Method> findMethods(Class cls, MatchCriteria matchCriteria) {
        ArrayList arrayList = new ArrayList();
        collectMethods(cls, matchCriteria, arrayList);
        return arrayList;
    }

    public static Method findFirstMethod(Class cls, MatchCriteria matchCriteria) {
        ArrayList arrayList = new ArrayList();
        collectMethods(cls, matchCriteria, arrayList);
        if (arrayList.isEmpty()) {
            return null;
        }
        return (Method) arrayList.get(0);
    }

    private static void collectMethods(Class cls, MatchCriteria matchCriteria, List<Method> list) {
        MethodMatcher methodMatcher = new MethodMatcher((byte) 0);
        methodMatcher.setCriteria(matchCriteria);
        collectMatching(cls, methodMatcher, list);
    }

    private static void collectMatching(Class cls, MethodMatcher methodMatcher, List<Method> list) {
        List<Method> candidates;
        BaseFilter baseFilter = methodMatcher.getCriteria();
        if (baseFilter != null && baseFilter.isInheritance()) {
            candidates = getMethodsUpTo(cls, baseFilter.isInheritance(), baseFilter.getInheritanceDepth());
        } else {
            candidates = Arrays.asList(cls.getDeclaredMethods());
        }
        for (Method method : candidates) {
            if (methodMatcher.matches(method)) {
                list.add(method);
            }
        }
    }

    // Merges declared and public methods, optionally walking up to maxDepth superclasses.
    private static List<Method> getMethodsUpTo(Class cls, boolean includeSuperclasses, int maxDepth) {
        Method[] methods = new Method[0];
        if (cls != null) {
            Method[] declaredMethods = cls.getDeclaredMethods();
            methods = MethodLookup.merge(declaredMethods, cls.getMethods());
            if (includeSuperclasses) {
                int depth = 0;
                for (Class superclass = cls.getSuperclass(); superclass != null && depth != maxDepth; superclass = superclass.getSuperclass()) {
                    Method[] merge = MethodLookup.merge(methods, superclass.getDeclaredMethods());
                    methods = MethodLookup.merge(merge, superclass.getMethods());
                    depth++;
                }
            }
        }
        return Arrays.asList(methods);
    }

    public final MemberResolver getParent() {
        return this.parent;
    }

    public final List<String> getNames() {
        ArrayList arrayList = new ArrayList(this.classInfo.getNames());
        MemberResolver memberResolver = this.parent;
        if (memberResolver != null) {
            arrayList.addAll(memberResolver.getNames());
        }
        return arrayList;
    }

    public final BridgeFunction findFieldEntry(String str) {
        BridgeFunction bridgeFunction;
        MemberResolver memberResolver = this;
        do {
            bridgeFunction = (BridgeFunction) memberResolver.classInfo.getFunctions().get(str);
            if (bridgeFunction != null) {
                break;
            }
            memberResolver = memberResolver.parent;
        } while (memberResolver != null);
        return bridgeFunction;
    }

    public final MethodEntry findMethodEntry(String str) {
        MethodEntry methodEntry;
        MemberResolver memberResolver = this;
        do {
            methodEntry = (MethodEntry) memberResolver.classInfo.getMethodEntries().get(str);
            if (methodEntry != null) {
                break;
            }
            memberResolver = memberResolver.parent;
        } while (memberResolver != null);
        return methodEntry;
    }

    public final List<MemberDescriptor> getDescriptors() {
        ArrayList arrayList = new ArrayList(this.classInfo.getDescriptors());
        MemberResolver memberResolver = this.parent;
        if (memberResolver != null) {
            arrayList.addAll(memberResolver.getDescriptors());
        }
        return arrayList;
    }

    public static final class MethodMatcher {
        private MatchCriteria criteria;
        private int remaining;

        private MethodMatcher() {
        }

        public MethodMatcher(byte b) {
            this();
        }

        public final void setCriteria(MatchCriteria matchCriteria) {
            this.criteria = matchCriteria;
            this.remaining = matchCriteria.getMatchLimit();
        }

        public final MatchCriteria getCriteria() {
            return this.criteria;
        }

        public final boolean matches(Method method) {
            MatchCriteria matchCriteria = this.criteria;
            if (matchCriteria == null) {
                return false;
            }
            if ((method.getModifiers() & matchCriteria.getRequiredModifiers()) == this.criteria.getRequiredModifiers() && (this.criteria.getExcludedModifiers() & method.getModifiers()) == 0) {
                if (this.criteria.getExcludedReturnTypes().contains(method.getReturnType())) {
                    return false;
                }
                Class<?>[] parameterTypes = method.getParameterTypes();
                if (this.criteria.getParameterCount() != -1 && this.criteria.getParameterCount() != parameterTypes.length) {
                    return false;
                }
                List<Class> expectedTypes = this.criteria.getParameterTypes();
                if (expectedTypes != null) {
                    if (expectedTypes.size() != parameterTypes.length) {
                        return false;
                    }
                    for (int i = 0; i < expectedTypes.size(); i++) {
                        if (!expectedTypes.get(i).equals(parameterTypes[i])) {
                            return false;
                        }
                    }
                }
                if (this.criteria.getReturnType() != null) {
                    if (this.criteria.isExactReturnType()) {
                        if (!method.getReturnType().equals(this.criteria.getReturnType())) {
                            return false;
                        }
                    } else if (!this.criteria.getReturnType().isAssignableFrom(method.getReturnType())) {
                        return false;
                    }
                }
                // The first matchLimit matching methods are skipped.
                int left = this.remaining;
                if (left == 0) {
                    return true;
                }
                this.remaining = left - 1;
            }
            return false;
        }
    }
}
