package model;

import java.io.Serializable;

/** A theme of the store, handed to the theme screens under "theme_data" (AppUtils.startThemeDetail). */
public class ThemeItem implements Serializable {
}
