// Particle texture, premultiplied by the particle's alpha; with blurRadius > 0 a 5x5 Gaussian
// blur (gaussianWeights, texel steps widthOfset/heightOfset) softens particles far from the eye.
precision mediump float;
uniform sampler2D u_Texture;
uniform float widthOfset;
uniform float heightOfset;
uniform float gaussianWeights[25];
uniform int blurRadius;
varying vec2 v_TexCoords;
varying float v_Alpha;

void main() {
    vec4 color;
    if (blurRadius > 0) {
        color = vec4(0.0);
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 5; j++) {
                vec2 offset = vec2(float(i - 2) * widthOfset, float(j - 2) * heightOfset);
                color += texture2D(u_Texture, v_TexCoords + offset) * gaussianWeights[i * 5 + j];
            }
        }
    } else {
        color = texture2D(u_Texture, v_TexCoords);
    }
    gl_FragColor = color * v_Alpha;
}
