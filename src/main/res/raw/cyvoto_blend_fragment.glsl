// Picture motion: cross-fades from frame texture_0 to frame texture_1 by alpha.
precision mediump float;
uniform sampler2D texture_0;
uniform sampler2D texture_1;
uniform float alpha;
varying vec2 v_TexCoords;

void main() {
    gl_FragColor = mix(texture2D(texture_0, v_TexCoords), texture2D(texture_1, v_TexCoords), alpha);
}
