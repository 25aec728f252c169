/* Stand-in for the colour picker library's ColorWheelRendererBuilder (QuadFlask colorpicker, not served) under the obfuscated name L3.a_2: j(type) gives the renderer for a wheel type; the stand-in view draws one grid whatever the renderer. */
package L3;

public class a_2 {
    public static Object j(int wheelType) {
        return wheelType;
    }
}
