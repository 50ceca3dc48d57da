/*
 * Gson type token keeping the ArrayList<App> element type at runtime.
 */
package com.model.creative.launcher

import com.google.gson.reflect.TypeToken
import com.model.creative.launcher.hideapps.App

internal class WorkspaceClosure25x10 : TypeToken<ArrayList<App>>()
