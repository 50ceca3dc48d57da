package com.model.creative.widget.flip;

/**
 * Declares no methods, so implementing it adds no behavior.
 */
public interface FlipListener {

}
