/*
 * Finds views of a given class in Android view trees and appends them to a list the caller
 * supplies. Filters can require an id from a list, reject exact class names, or require a
 * class-name prefix. Activity-level searches may check one view by id and then scan the whole
 * window from its topmost ViewGroup. All tree walks recurse through collectViews, which stops
 * early for firstOnly and descends into matched views only when asked. Other helpers walk up to a
 * root view or find the Activity behind a view, and one reports on-screen visibility.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class ViewFinder {
    /**
     * Scratch rectangle shared by every call to isVisibleOnScreen.
     */
    private static Rect tempRect = new Rect();

    private static boolean isNullOrEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    private static boolean isExcluded(List<String> excludeClassNames, View view) {
        return excludeClassNames != null && excludeClassNames.contains(view.getClass().getName());
    }

    /**
     * The view found by viewId is tested with no id list, so viewIds applies only to its
     * descendants. A missing view is tolerated because matchesFilter and collectViews both reject
     * null. The later window scan starts above that view, so with firstOnly false its matching
     * descendants can be added a second time.
     */
    public static <E extends View> void searchActivityViews(Activity activity, Class<E> viewClass, int viewId, String classNamePrefix, boolean firstOnly, boolean searchInsideMatches, List<Integer> viewIds, List<String> excludedClassNames, List<E> result) {
        View findViewById;
        if (viewId != -1) {
            findViewById = activity.findViewById(viewId);
            if (matchesFilter(findViewById, viewClass, classNamePrefix, null, excludedClassNames)) {
                result.add((E) findViewById);
                if (firstOnly) {
                    return;
                }
            }
            collectViews(findViewById, viewClass, classNamePrefix, firstOnly, searchInsideMatches, viewIds, excludedClassNames, result);
            if (result.size() > 0 && firstOnly) {
                return;
            }
        }
        findViewById = activity.findViewById(android.R.id.content);
        if (findViewById != null) {
            collectViewsFrom(findViewById, viewClass, classNamePrefix, firstOnly, searchInsideMatches, viewIds, excludedClassNames, result);
        }
    }

    public static <E extends View> void collectViewsInActivity(Activity activity, Class<E> viewClass, boolean searchInsideMatches, List<Integer> viewIds, List<String> excludedClassNames, List<E> result) {
        searchActivityViews(activity, viewClass, -1, null, false, searchInsideMatches, viewIds, excludedClassNames, result);
    }

    /**
     * Tests only the descendants of view, never view itself, and a non-ViewGroup adds nothing.
     * With firstOnly, the early return after an unmatched subtree checks whether result is
     * non-empty. A caller passing a list that already has items therefore stops after the first
     * such subtree.
     */
    public static <E extends View> void collectViews(View view, Class<E> viewClass, String classNamePrefix, boolean firstOnly, boolean searchInsideMatches, List<Integer> viewIds, List<String> excludedClassNames, List<E> result) {
        ViewGroup viewGroup;
        if (view instanceof ViewGroup) {
            viewGroup = (ViewGroup) view;
        } else {
            return;
        }

        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = viewGroup.getChildAt(i);
            if (matchesFilter(childAt, viewClass, classNamePrefix, viewIds, excludedClassNames)) {
                result.add((E) childAt);
                if (firstOnly) {
                    return;
                }
                if (searchInsideMatches) {
                    collectViews(childAt, viewClass, classNamePrefix, firstOnly, searchInsideMatches, viewIds, excludedClassNames, result);
                }
            } else {
                collectViews(childAt, viewClass, classNamePrefix, firstOnly, searchInsideMatches, viewIds, excludedClassNames, result);
                if (!(result == null || result.size() <= 0 || !firstOnly)) {
                    return;
                }
            }
        }
    }

    /**
     * Climbs while the parent is a ViewGroup and stops at the first parent that is not. The search
     * then covers the whole window hierarchy above startPoint.
     */
    private static <E extends View> void collectViewsFrom(View startPoint, Class<E> viewClass, String classNamePrefix, boolean firstOnly, boolean searchInsideMatches, List<Integer> viewIds, List<String> excludedClassNames, List<E> result) {
        View parent = startPoint;

        while (parent.getParent() != null && (parent.getParent() instanceof ViewGroup)) {
            parent = (View) parent.getParent();
        }

        collectViews(parent, viewClass, classNamePrefix, firstOnly, searchInsideMatches, viewIds, excludedClassNames, result);
    }

    public static <E extends View> E findFirstViewIn(View view, Class<E> viewClass, boolean searchInsideMatches) {
        List<E> arrayList = new ArrayList<>();
        collectViewsInTree(view, viewClass, true, searchInsideMatches, null, null, arrayList);
        if (arrayList.isEmpty()) {
            return null;
        }
        return arrayList.get(0);
    }

    public static <E extends View> void collectViewsInTree(View view, Class<E> viewClass, boolean firstOnly, boolean searchInsideMatches, List<Integer> viewIds, List<String> excludedClassNames, List<E> result) {
        collectViews(view, viewClass, null, firstOnly, searchInsideMatches, viewIds, excludedClassNames, result);
    }

    /**
     * A null or empty viewIds accepts any id, and a null prefix accepts any class name. Exclusion
     * compares full class names exactly.
     */
    public static <E extends View> boolean matchesFilter(View view, Class<E> viewClass, String classNamePrefix, List<Integer> viewIds, List<String> excludedClassNames) {
        return viewClass.isInstance(view) && (isNullOrEmpty(viewIds) || viewIds.contains(Integer.valueOf(view.getId()))) && !isExcluded(excludedClassNames, view) && (classNamePrefix == null || view.getClass().getName().startsWith(classNamePrefix));
    }

    /**
     * getGlobalVisibleRect overwrites the hit rectangle just stored. The result is true when any
     * part of the view is visible on screen.
     */
    public static boolean isVisibleOnScreen(View view) {
        view.getHitRect(tempRect);
        return view.getGlobalVisibleRect(tempRect);
    }

    public static <E extends View> E findFirstView(Activity activity, Class<E> viewClass, int viewId, List<String> excludedClassNames, String classNamePrefix) {
        List<E> arrayList = new ArrayList<>();
        searchActivityViews(activity, viewClass, viewId, classNamePrefix, true, false, null, excludedClassNames, arrayList);
        return arrayList.size() > 0 ? arrayList.get(0) : null;
    }

    public static View getContentView(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    public static View getRootView(View view) {
        View view2 = view;
        while (view2.getParent() instanceof View) {
            view2 = (View) view2.getParent();
        }
        return view2;
    }

    /**
     * First climbs to the content view, or to the top if there is none, and unwraps that view's
     * ContextWrapper chain until an Activity appears. If that fails, it looks up the content view
     * under the original view and accepts its context only when it is an Activity itself.
     */
    public static Activity getActivity(View view) {
        if (view == null) {
            return null;
        }
        View view2 = view;
        while (view2.getId() != android.R.id.content && (view2.getParent() instanceof View)) {
            view2 = (View) view2.getParent();
        }
        Context context = view2.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        view2 = view.findViewById(android.R.id.content);
        return (view2 == null || !(view2.getContext() instanceof Activity)) ? null : (Activity) view2.getContext();
    }
}
