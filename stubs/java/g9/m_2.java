/* Stand-in for the internal class g9.m_2 (kotlinx.serialization's JsonElement under R8's names; the JSON module is not served): only what this app names. */
package g9;

public abstract class m_2 {
}
