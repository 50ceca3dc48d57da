package com.model.creative.launcher.data;

/**
 * One row of the drawer table; each field maps to the matching underscore column.
 */
public final class SortApps {
    /**
     * <p>Type: INTEGER</p>
     */
    public int sId;
    
    /**
     * <P>Type: INTEGER</P>
     */
    public int sIndex;

    /**
     * Application's component name
     * <P>Type: STRING</P>
     */
    public String sComponentName;

    /**
     * Application's name
     * <P>Type: STRING</P>
     */
    public String sAppName;
}
