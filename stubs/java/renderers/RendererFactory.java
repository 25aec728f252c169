/* Stand-in for the colour picker library's ColorWheelRendererBuilder (QuadFlask colorpicker, not served) under the name some files give it (renderers.RendererFactory); same as L3.a_2.j. */
package renderers;

public class RendererFactory {
    public static Object createRenderer(int wheelType) {
        return L3.a_2.j(wheelType);
    }
}
