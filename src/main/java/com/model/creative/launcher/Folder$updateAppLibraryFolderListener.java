/*
 * Empty interface with no methods, so implementers have nothing to provide.
 */
package com.model.creative.launcher;

interface Folder$updateAppLibraryFolderListener {
}
