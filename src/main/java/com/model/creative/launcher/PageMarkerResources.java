/*
 * Describes one page marker: two drawable ids for its active look, alpha and scale for the active
 * and inactive states, a visible flag and an isAdd flag. By default an inactive marker is drawn at
 * 0.8 scale. The no-argument constructor uses fixed ids.
 */
package com.model.creative.launcher;

public final class PageMarkerResources {
	final int activeId;
	final int blackActiveId;
	float alphaActive = 1.0f;
	float alphaInactive = 1.0f;
	boolean isAdd;
	float scaleActive = 1.0f;
	float scaleInactive = 0.8f;
	boolean visible = true;

	public PageMarkerResources() {
		this.activeId = 2131231929;
		this.blackActiveId = 2131231932;
	}

	public PageMarkerResources(int activeId, int blackActiveId, boolean isAdd) {
		this.activeId = activeId;
		this.blackActiveId = blackActiveId;
		this.isAdd = isAdd;
	}
}
