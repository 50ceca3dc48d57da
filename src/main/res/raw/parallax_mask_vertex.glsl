// Parallax layer over its depth mesh: a vertex moves with the tilt (uOffset) by its depth z.
uniform mat4 uMVPMatrix;
uniform vec2 uOffset;
attribute vec4 aPosition;
attribute vec2 aTexCoords;
varying vec2 vTexCoords;

void main() {
    vTexCoords = aTexCoords;
    gl_Position = uMVPMatrix * (aPosition + vec4(uOffset * aPosition.z, 0.0, 0.0));
}
