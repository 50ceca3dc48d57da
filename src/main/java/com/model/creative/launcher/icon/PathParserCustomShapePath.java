/*
 * Wraps raw path data given at construction and returns it unchanged from asPathString, without
 * parsing or checking it.
 */
package com.model.creative.launcher.icon;

public final class PathParserCustomShapePath implements CustomShapePath {

    @Override
    public String asPathString() {
        return pathString;
    }

    private final String pathString;

    public PathParserCustomShapePath(String pathString) {
        super();
        this.pathString = pathString;
    }
}
