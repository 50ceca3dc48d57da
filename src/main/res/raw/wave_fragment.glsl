// Ripple heights shown as they are (texture_0).
precision mediump float;
uniform sampler2D texture_0;
varying vec2 v_texCoord0;

void main() {
    gl_FragColor = texture2D(texture_0, v_texCoord0);
}
