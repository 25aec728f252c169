/* Stand-in for the internal class h9.z_2 (kotlinx.serialization's JSON string printer under R8's names; the JSON module is not served): only the members this app calls. */
package h9;

public final class z_2 {
    private z_2() {}

    /** Appends value to sb as a quoted JSON string. */
    public static void a(StringBuilder sb, String value) {
        sb.append('"');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20) sb.append(String.format("\\u%04x", (int) c)); else sb.append(c);
            }
        }
        sb.append('"');
    }
}
