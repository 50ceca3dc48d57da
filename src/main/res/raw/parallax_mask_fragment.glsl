// Parallax layer's picture on its depth mesh (the mask gave the depth).
precision mediump float;
uniform sampler2D uTexture;
varying vec2 vTexCoords;

void main() {
    gl_FragColor = texture2D(uTexture, vTexCoords);
}
