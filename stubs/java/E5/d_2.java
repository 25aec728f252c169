/* Stand-in for Firebase encoders' internal JsonDataEncoderBuilder configuration (E5.d_2, not served here): only the members this app calls. */
package E5;

public class d_2 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
}
