/*
 * A Gson TypeToken that captures the generic type ArrayList<App> for deserialization.
 */
package com.model.creative.launcher;

import com.google.gson.reflect.TypeToken;
import com.model.creative.launcher.hideapps.App;

import java.util.ArrayList;

class OSAppLibraryOuterFolderClosure1x1 extends TypeToken<ArrayList<App>> {
}
