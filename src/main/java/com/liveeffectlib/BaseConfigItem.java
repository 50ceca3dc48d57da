package com.liveeffectlib;

/**
 * An effect the user can place on the wallpaper: where it stands (positionX/Y in GL units around
 * the centre, positionZ depth), its size and turn, and how far it moves with the device's tilt.
 */
public class BaseConfigItem extends JalraRoItem {
    public float positionX;
    public float positionY;
    public float positionZ;
    public float scale = 1f;
    public float rotation;
    public boolean parallaxEnabled;
    public float parallaxX;
    public float parallaxY;
    public float parallaxZ;

    public BaseConfigItem(int iconRes, int titleRes, String name) {
        super(iconRes, titleRes, name);
    }

    public BaseConfigItem(String name) {
        super(name);
    }
}
