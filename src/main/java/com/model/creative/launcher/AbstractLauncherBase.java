/*
 * Empty abstract class; it adds no state or behavior to its subclasses.
 */
package com.model.creative.launcher;

public abstract class AbstractLauncherBase {}
