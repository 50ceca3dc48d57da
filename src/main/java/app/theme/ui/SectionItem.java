/*
 * Holds one row of a SectionAdapter, either a header with a title or a grid of wallpaper items.
 */
package app.theme.ui;

import java.util.ArrayList;

public final class SectionItem {
    public boolean expanded;
    public boolean isHeader;
    public ArrayList items;
    public String title;
    
    public SectionItem(){
    	expanded = false;
    }
}
