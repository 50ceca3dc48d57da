// Picture motion: the full-screen quad the two warped frames are blended on.
uniform mat4 uMVPMatrix;
attribute vec4 a_Position;
attribute vec2 a_TexCoords;
varying vec2 v_TexCoords;

void main() {
    gl_Position = uMVPMatrix * a_Position;
    v_TexCoords = a_TexCoords;
}
