/* Stand-in for Firebase Components' ComponentContainer (not served here): looks up a bound instance by qualified type. */
package container;

import components.QualifiedType;

public interface ComponentContainer {
    Object get(QualifiedType type);
}
