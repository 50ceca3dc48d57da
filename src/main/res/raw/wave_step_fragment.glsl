// One step of the ripple: heights (red, 0.5 = flat) from the last two steps, texture_0 the older
// and texture_1 the newer, on a size grid. point.z > 0 drops a ripple at point.xy this step.
precision mediump float;
uniform sampler2D texture_0;
uniform sampler2D texture_1;
uniform vec2 size;
uniform vec3 point;
varying vec2 v_texCoord0;

float heightAt(sampler2D heights, vec2 uv) {
    return texture2D(heights, uv).r - 0.5;
}

void main() {
    vec2 texel = 1.0 / size;
    float around = heightAt(texture_1, v_texCoord0 + vec2(texel.x, 0.0))
            + heightAt(texture_1, v_texCoord0 - vec2(texel.x, 0.0))
            + heightAt(texture_1, v_texCoord0 + vec2(0.0, texel.y))
            + heightAt(texture_1, v_texCoord0 - vec2(0.0, texel.y));
    float height = (around * 0.5 - heightAt(texture_0, v_texCoord0)) * 0.97;
    if (point.z > 0.0) {
        float away = length(v_texCoord0 * size - point.xy);
        height += 0.4 * max(0.0, 1.0 - away / 12.0);
    }
    gl_FragColor = vec4(clamp(height + 0.5, 0.0, 1.0), 0.0, 0.0, 1.0);
}
